/*
 * Adds a list of Q&A questions to the result held by Message; constructing the object does not
 * fill the list, which stays null until setQuestions.
 */
package com.elvovo.edu.ucenter.common.messages.qanda;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.base.QaQuestions;

import java.util.List;

public class BasicQuestionMessage extends Message {

    List<QaQuestions> questions;

    public List<QaQuestions> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QaQuestions> questions) {
        this.questions = questions;
    }

    public BasicQuestionMessage(String result) {
        super(result);
    }

    public BasicQuestionMessage() {
    }
}
