package com.brivero.app.newui.bean;

/**
 * A town (street) of a district, as listed by search_screentown_list.
 */
public class TownEntity {
    /**
     * Unlike the other entities, this one has setters, so it can also be built by hand.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
