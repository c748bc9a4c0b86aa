/*
 * Serializable holder keyed by its own id and a user profile id, with nine Integer settings named
 * nickname through forward; every getter and setter only stores or returns the boxed value.
 */
package com.elvovo.edu.ucenter.models.user;

import java.io.Serializable;

public class UserSecret implements Serializable{
    /**
     * Boxed Long, so the id is null until set rather than 0.
     */
    private Long id;

    private Long userProfileId;

    /**
     * All nine settings are boxed Integers: an unset one is null, not 0, and unboxing it into an
     * int throws NullPointerException, so callers need a null check or a default before comparing
     * values.
     */
    private Integer nickname;

    private Integer realname;

    private Integer usercode;

    private Integer becommented;

    private Integer beliked;

    private Integer beattentioned;

    private Integer systemnotice;

    private Integer courses;

	private Integer forward;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserProfileId() {
        return userProfileId;
    }

    public void setUserProfileId(Long userProfileId) {
        this.userProfileId = userProfileId;
    }

    public Integer getNickname() {
        return nickname;
    }

    public void setNickname(Integer nickname) {
        this.nickname = nickname;
    }

    public Integer getRealname() {
        return realname;
    }

    public void setRealname(Integer realname) {
        this.realname = realname;
    }

    public Integer getUsercode() {
        return usercode;
    }

    public void setUsercode(Integer usercode) {
        this.usercode = usercode;
    }

    public Integer getBecommented() {
        return becommented;
    }

    public void setBecommented(Integer becommented) {
        this.becommented = becommented;
    }

    public Integer getBeliked() {
        return beliked;
    }

    public void setBeliked(Integer beliked) {
        this.beliked = beliked;
    }

    public Integer getBeattentioned() {
        return beattentioned;
    }

    public void setBeattentioned(Integer beattentioned) {
        this.beattentioned = beattentioned;
    }

    public Integer getSystemnotice() {
        return systemnotice;
    }

    public void setSystemnotice(Integer systemnotice) {
        this.systemnotice = systemnotice;
    }

    public Integer getCourses() {
        return courses;
    }

    public void setCourses(Integer courses) {
        this.courses = courses;
    }

	public Integer getForward() {
		return forward;
	}

	public void setForward(Integer forward) {
		this.forward = forward;
	}
}
