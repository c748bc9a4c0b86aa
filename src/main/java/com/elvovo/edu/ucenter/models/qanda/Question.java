/*
 * Question record extended with a list of answers, an expert object and a user profile; all three
 * start null and are only stored and returned.
 */
package com.elvovo.edu.ucenter.models.qanda;

import com.elvovo.edu.ucenter.models.base.QaExperts;
import com.elvovo.edu.ucenter.models.base.QaQuestions;
import com.elvovo.edu.ucenter.models.base.UserProfile;

import java.util.List;

public class Question extends QaQuestions {
	/**
	 * Package-private; holds the caller's list reference as is, so a question whose answers were
	 * never set returns null rather than an empty list.
	 */
	List<Answer> answers;

	private QaExperts expert;
	
    private UserProfile userProfile;
	
    public QaExperts getExpert() {
        return expert;
    }

    public void setExpert(QaExperts expert) {
        this.expert = expert;
    }

	public void setAnswers(List<Answer> answer) {
		this.answers = answer;
	}

	public List<Answer> getAnswers() {
		return answers;
	}

	public UserProfile getUserProfile() {
		return userProfile;
	}

	public void setUserProfile(UserProfile userProfile) {
		this.userProfile = userProfile;
	}

}
