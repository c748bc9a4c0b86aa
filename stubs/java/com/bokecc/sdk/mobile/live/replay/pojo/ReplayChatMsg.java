// Stand-in for the CC live SDK: a chat line of a replay, ordered by time (seconds into the replay).
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayChatMsg implements Comparable<ReplayChatMsg> {
    private final int time;
    private final String userName;
    private final String content;

    public ReplayChatMsg(int time, String userName, String content) {
        this.time = time;
        this.userName = userName;
        this.content = content;
    }

    public int getTime() {
        return time;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int compareTo(ReplayChatMsg o) {
        int c = Integer.compare(time, o.time);
        return c != 0 ? c : (userName + content).compareTo(o.userName + o.content);
    }
}
