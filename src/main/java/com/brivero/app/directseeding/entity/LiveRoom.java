/*
 * Holds one reply of the live list in fields that are only read through getters. It has no setters
 * or constructors, so its fields are set from outside the shown code. ScreenEntity is
 * Serializable, so a room can be put in a Bundle or Intent as a Serializable extra.
 */
package com.brivero.app.directseeding.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the live list: result "0"/"1", the error text, and one page of live rooms.
 */
public class LiveRoom {
    private String result;
    private String errorMessage;
    private List<ScreenEntity> screen;

    public String getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns the stored list itself, so callers share it with this object.
     */
    public List<ScreenEntity> getScreen() {
        return screen;
    }

    /**
     * One live room or replay; liveId "10" marks a room that is live now.
     */
    public static class ScreenEntity implements Serializable {
        private String liveId;
        private String roomId;
        private String userProfileId;
        private String desc;
        private String photoPath;
        private String nickName;
        private String userNickName;
        private String imgPath;
        private String name;

        public String getLiveId() {
            return liveId;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getUserProfileId() {
            return userProfileId;
        }

        public String getDesc() {
            return desc;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getName() {
            return name;
        }
    }
}
