/*
 * Jackson-bound course record holding text details, integer codes, prices, a begin date and
 * coordinates. Every field is a reference type, so any property the JSON omits reads as null.
 * Unknown properties are dropped instead of failing the whole response.
 */
package com.elvovo.edu.ucenter.models.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Courses implements Serializable {
    private Long id;
    private String name;
    private String teacher;
    private String thumbnail;
    private String objective;
    private String arrangement;
    private String teachingResults;
    private String briveroRecommend;
    private String giveTime;
    /**
     * type, status and teachingMethod are read as raw integers; no code here gives them meaning or
     * checks their range.
     */
    private Integer type;
    private Integer status;
    private Integer teachingMethod;
    /**
     * Boxed Integer, so null when absent; unboxing without a check throws.
     */
    private Integer courseTimeLength;
    /**
     * Both prices are Float, so JSON decimals are stored with float precision.
     */
    private Float coursePrice;
    /**
     * actualPrice is read independently of coursePrice, and nothing here relates the two.
     */
    private Float actualPrice;
    /**
     * Under Jackson's default settings, a numeric JSON value is read as epoch milliseconds.
     */
    private Date beginDate;
    private Double latitude;
    /**
     * Jackson binds this under the JSON property name longtitude, so renaming the field or its
     * accessors changes which property is read.
     */
    private Double longtitude;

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

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getObjective() {
        return objective;
    }

    public void setObjective(String objective) {
        this.objective = objective;
    }

    public String getArrangement() {
        return arrangement;
    }

    public void setArrangement(String arrangement) {
        this.arrangement = arrangement;
    }

    public String getTeachingResults() {
        return teachingResults;
    }

    public void setTeachingResults(String teachingResults) {
        this.teachingResults = teachingResults;
    }

    public String getBriveroRecommend() {
        return briveroRecommend;
    }

    public void setBriveroRecommend(String briveroRecommend) {
        this.briveroRecommend = briveroRecommend;
    }

    public String getGiveTime() {
        return giveTime;
    }

    public void setGiveTime(String giveTime) {
        this.giveTime = giveTime;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTeachingMethod() {
        return teachingMethod;
    }

    public void setTeachingMethod(Integer teachingMethod) {
        this.teachingMethod = teachingMethod;
    }

    public Integer getCourseTimeLength() {
        return courseTimeLength;
    }

    public void setCourseTimeLength(Integer courseTimeLength) {
        this.courseTimeLength = courseTimeLength;
    }

    public Float getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(Float coursePrice) {
        this.coursePrice = coursePrice;
    }

    public Float getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(Float actualPrice) {
        this.actualPrice = actualPrice;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(Double longtitude) {
        this.longtitude = longtitude;
    }
}
