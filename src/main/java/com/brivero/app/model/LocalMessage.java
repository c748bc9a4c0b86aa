package com.brivero.app.model;

import java.io.Serializable;
import java.util.Date;

public class LocalMessage implements Serializable {
    public static final int MSG_TYPE_COMMON = 0;
    public static final int MSG_TYPE_SYSTEM = 1;
    public static final int MSG_TYPE_OA = 2;
    private long userId;
    private long messageId;
    private String title;
    private String content;
    private int channel;
    private Date createTime;
    private int status;
    private int isSystemMessage;
    private String agencyName;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsSystemMessage() {
        return isSystemMessage;
    }

    public void setIsSystemMessage(int isSystemMessage) {
        this.isSystemMessage = isSystemMessage;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }
}
