/*
 * Carries a list of Q&A experts; unlike the sibling message types, its list field is private, so
 * it is reachable only through the getter and setter.
 */
package com.elvovo.edu.ucenter.common.messages.qanda;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.base.QaExperts;

import java.util.List;

public class ExpertMessage extends Message {

    private List<QaExperts> experts;


    public ExpertMessage(String result) {
        super(result);
    }

    public List<QaExperts> getExperts() {
        return experts;
    }

    public void setExperts(List<QaExperts> experts) {
        this.experts = experts;
    }

    public ExpertMessage() {
    }
}
