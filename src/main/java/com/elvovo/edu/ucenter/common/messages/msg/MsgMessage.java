/*
 * Carries a single model-layer message in a response Message; it is null until setMessage runs.
 */
package com.elvovo.edu.ucenter.common.messages.msg;

import com.elvovo.edu.ucenter.common.messages.Message;

public class MsgMessage extends Message
{
    /**
     * The qualified name avoids a clash with the imported base class that has the same simple
     * name.
     */
    com.elvovo.edu.ucenter.models.msg.Message message;

    public MsgMessage(String result) {
        super(result);
    }

    public com.elvovo.edu.ucenter.models.msg.Message getMessage() {
        return message;
    }

    public void setMessage(com.elvovo.edu.ucenter.models.msg.Message message) {
        this.message = message;
    }

    public MsgMessage() {
    }
}
