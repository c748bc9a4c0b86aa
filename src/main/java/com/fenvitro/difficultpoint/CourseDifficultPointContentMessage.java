/*
 * Wraps a list of lesson records, carried in the field named times.
 */
package com.fenvitro.difficultpoint;

import com.elvovo.edu.ucenter.common.messages.Message;

import java.util.List;

public class CourseDifficultPointContentMessage extends Message {
    private List<CourseDifficultPointContent> times;

    public List<CourseDifficultPointContent> getTimes() {
        return times;
    }

    public void setTimes(List<CourseDifficultPointContent> times) {
        this.times = times;
    }
}
