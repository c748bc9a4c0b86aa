package com.brivero.app.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderClassCard implements Serializable {
    private String studentName;
    private String studentGender;
    private String className;
    private String semesterName;
    private Date openClassTime;
    private String giveTime;
    private Integer sempriceNumber;
    private Integer siterow;
    private Integer sitecolumn;
    private Float itemsDiscount;
    private Float itemsReducePrice;
    private Float itemsSpecialPrice;
    private Float itemsCouponsPrice;
    private Float coursePrice;
    private Float itemsPrice;
    private String schoolName;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentGender() {
        return studentGender;
    }

    public void setStudentGender(String studentGender) {
        this.studentGender = studentGender;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSemesterName() {
        return semesterName;
    }

    public void setSemesterName(String semesterName) {
        this.semesterName = semesterName;
    }

    public Date getOpenClassTime() {
        return openClassTime;
    }

    public void setOpenClassTime(Date openClassTime) {
        this.openClassTime = openClassTime;
    }

    public String getGiveTime() {
        return giveTime;
    }

    public void setGiveTime(String giveTime) {
        this.giveTime = giveTime;
    }

    public Integer getSempriceNumber() {
        return sempriceNumber;
    }

    public void setSempriceNumber(Integer sempriceNumber) {
        this.sempriceNumber = sempriceNumber;
    }

    public Integer getSiterow() {
        return siterow;
    }

    public void setSiterow(Integer siterow) {
        this.siterow = siterow;
    }

    public Integer getSitecolumn() {
        return sitecolumn;
    }

    public void setSitecolumn(Integer sitecolumn) {
        this.sitecolumn = sitecolumn;
    }

    public Float getItemsDiscount() {
        return itemsDiscount;
    }

    public void setItemsDiscount(Float itemsDiscount) {
        this.itemsDiscount = itemsDiscount;
    }

    public Float getItemsReducePrice() {
        return itemsReducePrice;
    }

    public void setItemsReducePrice(Float itemsReducePrice) {
        this.itemsReducePrice = itemsReducePrice;
    }

    public Float getItemsSpecialPrice() {
        return itemsSpecialPrice;
    }

    public void setItemsSpecialPrice(Float itemsSpecialPrice) {
        this.itemsSpecialPrice = itemsSpecialPrice;
    }

    public Float getItemsCouponsPrice() {
        return itemsCouponsPrice;
    }

    public void setItemsCouponsPrice(Float itemsCouponsPrice) {
        this.itemsCouponsPrice = itemsCouponsPrice;
    }

    public Float getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(Float coursePrice) {
        this.coursePrice = coursePrice;
    }

    public Float getItemsPrice() {
        return itemsPrice;
    }

    public void setItemsPrice(Float itemsPrice) {
        this.itemsPrice = itemsPrice;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
