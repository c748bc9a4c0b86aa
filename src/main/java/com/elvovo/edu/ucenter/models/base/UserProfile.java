/*
 * Serializable user profile with identity, contact and personal fields, used standalone and
 * embedded in Answer. Jackson binds it by property name through the getter and setter pairs, and
 * keys it does not know are skipped.
 */
package com.elvovo.edu.ucenter.models.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * ignoreUnknown keeps deserialization from failing when the source sends more profile fields than
 * these ten.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserProfile implements Serializable {
    private Long id;
    private String name;
    private String nickName;
    private String photoPath;
    private String mobilePhone;
    private String address;
    /**
     * Integer code, boxed so it is null when absent; nothing here limits its range.
     */
    private Integer gender;
    /**
     * The setter keeps the caller's Date reference, so mutating that Date afterwards changes this
     * profile.
     */
    private Date birthday;
    /**
     * Held as a String under the name xuedouId; no format is checked here.
     */
    private String xuedouId;
    /**
     * Held as a String rather than a Boolean, so callers must compare it as text and handle null.
     */
    private String isAuthent;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getXuedouId() {
        return xuedouId;
    }

    public void setXuedouId(String xuedouId) {
        this.xuedouId = xuedouId;
    }

    public String getIsAuthent() {
        return isAuthent;
    }

    public void setIsAuthent(String isAuthent) {
        this.isAuthent = isAuthent;
    }
}
