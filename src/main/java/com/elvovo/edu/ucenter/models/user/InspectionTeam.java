/*
 * Serializable inspection-team member with a selection flag, full name, introduction, a
 * checked-course count and a list of UserIntroduceImages. Jackson binds the private fields through
 * their accessors.
 */
package com.elvovo.edu.ucenter.models.user;

import com.brivero.app.dynamicstate_old.domain.entity.UserIntroduceImages;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InspectionTeam implements Serializable {
    /**
     * Public field with no accessor; Jackson's default visibility reads and writes it as isSelect,
     * and it starts false.
     */
    public boolean isSelect;
    private String fullname;
    private String introduce;
    /**
     * Boxed count, null when absent; nothing here derives it.
     */
    private Integer checkCourseNum;
    /**
     * The setter keeps the caller's list itself; null when the JSON has no imgList.
     */
    private List<UserIntroduceImages> imgList;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public Integer getCheckCourseNum() {
        return checkCourseNum;
    }

    public void setCheckCourseNum(Integer checkCourseNum) {
        this.checkCourseNum = checkCourseNum;
    }

    public List<UserIntroduceImages> getImgList() {
        return imgList;
    }

    public void setImgList(List<UserIntroduceImages> imgList) {
        this.imgList = imgList;
    }
}
