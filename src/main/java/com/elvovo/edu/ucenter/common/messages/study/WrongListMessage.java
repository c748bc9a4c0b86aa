/*
 * Carries wrong-topic entries with their extra info, set through setWrongList after the Message is
 * built from a result string or with no arguments.
 */
package com.elvovo.edu.ucenter.common.messages.study;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.wor.WrongTopicWithInfo;

import java.util.List;

public class WrongListMessage extends Message {

    private static final long serialVersionUID = 1L;
    List<WrongTopicWithInfo> wrongList;

    public WrongListMessage(String result) {
        super(result);
    }

    public List<WrongTopicWithInfo> getWrongList() {
        return wrongList;
    }

    public void setWrongList(List<WrongTopicWithInfo> wrongList) {
        this.wrongList = wrongList;
    }

    public WrongListMessage() {
    }
}
