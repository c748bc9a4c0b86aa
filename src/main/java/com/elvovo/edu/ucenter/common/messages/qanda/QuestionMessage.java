/*
 * Response envelope whose payload is a list of Question objects, read from the questions property.
 */
package com.elvovo.edu.ucenter.common.messages.qanda;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.qanda.Question;

import java.util.List;

public class QuestionMessage extends Message {
    private List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }
}
