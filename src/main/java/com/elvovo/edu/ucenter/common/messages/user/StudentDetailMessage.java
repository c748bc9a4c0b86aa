/*
 * Response message wrapping one student's detailed profile. The result-string constructor and the
 * no-argument constructor both delegate to Message, and the detail starts null.
 */
package com.elvovo.edu.ucenter.common.messages.user;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;

public class StudentDetailMessage extends Message {
	
	UserProfileWithOther studentDetail;
	
	public StudentDetailMessage(String result) {
		super(result);
	}

	public UserProfileWithOther getStudentDetail() {
		return studentDetail;
	}

	public void setStudentDetail(UserProfileWithOther studentDetail) {
		this.studentDetail = studentDetail;
	}

	public StudentDetailMessage() {
		super();
	}
}
