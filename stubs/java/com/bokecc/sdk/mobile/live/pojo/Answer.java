// Stand-in for the CC live SDK: an answer in a live room.
package com.bokecc.sdk.mobile.live.pojo;

public class Answer {
    private String answerUserName;
    private String content;

    public Answer(String answerUserName, String content) {
        this.answerUserName = answerUserName;
        this.content = content;
    }

    public String getAnswerUserName() {
        return answerUserName;
    }

    public String getContent() {
        return content;
    }
}
