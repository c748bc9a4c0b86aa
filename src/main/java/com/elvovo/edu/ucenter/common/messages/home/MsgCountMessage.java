/*
 * Wraps a list of MsgCount entries in a Message built either from a result string or with no
 * arguments; the list stays null until setMsgCountList is called.
 */
package com.elvovo.edu.ucenter.common.messages.home;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.home.MsgCount;

import java.util.List;

public class MsgCountMessage extends Message {

    List<MsgCount> msgCountList;

    public MsgCountMessage(String result) {
        super(result);
    }

    public List<MsgCount> getMsgCountList() {
        return msgCountList;
    }

    public void setMsgCountList(List<MsgCount> msgCountList) {
        this.msgCountList = msgCountList;
    }

    public MsgCountMessage() {
    }
}
