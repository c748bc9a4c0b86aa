package com.fenvitro.difficultpoint;

import java.io.Serializable;

/**
 * One attachment of a lesson: its file name and its storage url on the server.
 */
public class CourseDifficultPointSubContent implements Serializable {
    /**
     * Both fields stay null until set; Serializable lets the object travel in an Intent or Bundle.
     */
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
