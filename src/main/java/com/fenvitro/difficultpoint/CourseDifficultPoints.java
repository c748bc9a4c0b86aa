/*
 * Wraps the list of classes, one Points entry each, that supplies the attendance tabs.
 */
package com.fenvitro.difficultpoint;

import com.elvovo.edu.ucenter.common.messages.Message;

import java.util.List;

public class CourseDifficultPoints extends Message {
    private List<Points> classes;

    public List<Points> getClasses() {
        return classes;
    }

    public void setClasses(List<Points> classes) {
        this.classes = classes;
    }
}
