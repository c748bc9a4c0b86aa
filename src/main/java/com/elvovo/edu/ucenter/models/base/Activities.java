/*
 * Jackson-bound record of an activity: id, title, page URL, address, start date and registration
 * due date. Unknown JSON properties are ignored, and every field is a reference type, so any
 * property the JSON omits stays null.
 */
package com.elvovo.edu.ucenter.models.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Activities implements Serializable {
    private Long id;
    private String title;
    private String activityPageUrl;
    private String activityAddress;
    /**
     * Jackson fills Date fields from the JSON value; under default settings a number is read as
     * epoch milliseconds.
     */
    private Date activityStartDate;
    /**
     * This is a separate Date from activityStartDate, and either one may be null on its own.
     */
    private Date registerDueDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActivityPageUrl() {
        return activityPageUrl;
    }

    public void setActivityPageUrl(String activityPageUrl) {
        this.activityPageUrl = activityPageUrl;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public Date getActivityStartDate() {
        return activityStartDate;
    }

    public void setActivityStartDate(Date activityStartDate) {
        this.activityStartDate = activityStartDate;
    }

    public Date getRegisterDueDate() {
        return registerDueDate;
    }

    public void setRegisterDueDate(Date registerDueDate) {
        this.registerDueDate = registerDueDate;
    }
}
