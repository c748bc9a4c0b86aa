// Stand-in for the CC live SDK: the room's chat and Q&A callbacks.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.Question;

public interface DWLiveListener {
    void onPublicChatMessage(ChatMessage msg);

    void onQuestion(Question question);

    void onAnswer(Answer answer);

    void onException(DWLiveException e);
}
