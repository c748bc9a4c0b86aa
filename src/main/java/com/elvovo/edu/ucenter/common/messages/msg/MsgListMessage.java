/*
 * Holds a list of model-layer messages inside a response Message.
 */
package com.elvovo.edu.ucenter.common.messages.msg;

import com.elvovo.edu.ucenter.common.messages.Message;

import java.util.List;

public class MsgListMessage extends Message {

    /**
     * Fully qualified because the simple name Message in this file already refers to the imported
     * base response type.
     */
    List<com.elvovo.edu.ucenter.models.msg.Message> messageList;

    public MsgListMessage(String result) {
        super(result);
    }

    public List<com.elvovo.edu.ucenter.models.msg.Message> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<com.elvovo.edu.ucenter.models.msg.Message> messageList) {
        this.messageList = messageList;
    }

    public MsgListMessage() {
    }
}
