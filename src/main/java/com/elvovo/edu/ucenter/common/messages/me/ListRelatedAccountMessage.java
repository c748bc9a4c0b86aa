/*
 * Adds a list of users, each bundled with profile and relation data, to the result held by
 * Message; the list is null until setUsers assigns it.
 */
package com.elvovo.edu.ucenter.common.messages.me;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.user.UserWithUserProfileAndRelation;

import java.util.List;

public class ListRelatedAccountMessage extends Message
{

    List<UserWithUserProfileAndRelation> users;

    public ListRelatedAccountMessage(String result) {
        super(result);
    }

    public List<UserWithUserProfileAndRelation> getUsers() {
        return users;
    }

    public void setUsers(List<UserWithUserProfileAndRelation> users) {
        this.users = users;
    }

    public ListRelatedAccountMessage() {
    }

}
