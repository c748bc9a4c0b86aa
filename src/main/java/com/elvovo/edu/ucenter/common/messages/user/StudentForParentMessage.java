/*
 * Response envelope whose payload is a list of UserProfileWithOther entries, read from the
 * childList property.
 */
package com.elvovo.edu.ucenter.common.messages.user;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;

import java.util.List;

public class StudentForParentMessage extends Message {
    private List<UserProfileWithOther> childList;

    public List<UserProfileWithOther> getChildList() {
        return childList;
    }

    public void setChildList(List<UserProfileWithOther> childList) {
        this.childList = childList;
    }
}
