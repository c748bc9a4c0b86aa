/*
 * Response message that carries a single agency teacher alongside whatever result fields the
 * inherited Message base class provides.
 */
package com.elvovo.edu.ucenter.common.messages.user;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.user.AgencyTeacher;

public class AgencyTeacherMessage extends Message{
	
	private AgencyTeacher teacher;

	public AgencyTeacher getTeacher() {
		return teacher;
	}

	public void setTeacher(AgencyTeacher teacher) {
		this.teacher = teacher;
	}
}
