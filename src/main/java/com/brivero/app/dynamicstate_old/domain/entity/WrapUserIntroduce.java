/*
 * Pairs a raw String with a UserIntroduce object; unlike the neighbouring entities, it does not
 * implement Serializable.
 */
package com.brivero.app.dynamicstate_old.domain.entity;

public class WrapUserIntroduce {
    private String data;

    private UserIntroduce mainData;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public UserIntroduce getMainData() {
        return mainData;
    }

    public void setMainData(UserIntroduce mainData) {
        this.mainData = mainData;
    }
}
