// Stand-in for the CC live SDK: a question of a replay and its answer, ordered by time (seconds into the replay).
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayQAMsg implements Comparable<ReplayQAMsg> {
    private final int time;
    private final String questionUserName;
    private final String question;
    private final String answer;

    public ReplayQAMsg(int time, String questionUserName, String question, String answer) {
        this.time = time;
        this.questionUserName = questionUserName;
        this.question = question;
        this.answer = answer;
    }

    public int getTime() {
        return time;
    }

    public String getQuestionUserName() {
        return questionUserName;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public int compareTo(ReplayQAMsg o) {
        int c = Integer.compare(time, o.time);
        return c != 0 ? c : (questionUserName + question).compareTo(o.questionUserName + o.question);
    }
}
