/*
 * Response envelope whose payload is a list of Activities, read from the activitiesList property
 * next to the inherited result and error fields.
 */
package com.elvovo.edu.ucenter.common.messages.activity;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.base.Activities;

import java.util.List;

public class ActivityListMessage extends Message {
    private List<Activities> activitiesList;

    public List<Activities> getActivitiesList() {
        return activitiesList;
    }

    public void setActivitiesList(List<Activities> activitiesList) {
        this.activitiesList = activitiesList;
    }
}
