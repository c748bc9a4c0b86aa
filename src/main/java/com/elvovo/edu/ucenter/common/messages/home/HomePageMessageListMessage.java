/*
 * Carries a list of home-page messages paired with user profiles, plus a timestamp string, along
 * with the result held by the Message base type. Both fields start null and are filled through the
 * setters after construction.
 */
package com.elvovo.edu.ucenter.common.messages.home;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.home.HomePageMessageWithUserProfile;

import java.util.List;

public class HomePageMessageListMessage extends Message {

    List<HomePageMessageWithUserProfile> homePageMessageList;

    /**
     * Stored and returned exactly as given, since no format is checked here.
     */
    private String timestamp;

    public HomePageMessageListMessage(String result) {
        super(result);
    }

    public List<HomePageMessageWithUserProfile> getHomePageMessageList() {
        return homePageMessageList;
    }

    public void setHomePageMessageList(List<HomePageMessageWithUserProfile> homePageMessageList) {
        this.homePageMessageList = homePageMessageList;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public HomePageMessageListMessage() {
    }
}
