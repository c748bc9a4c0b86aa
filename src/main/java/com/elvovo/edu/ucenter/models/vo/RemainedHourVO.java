/*
 * Carries a class name, a type, and the all and surplus values as plain strings with paired
 * accessors. Nothing parses or checks them, so null or any text passes through unchanged.
 */
package com.elvovo.edu.ucenter.models.vo;

public class RemainedHourVO {
    String type;
    String all;
    String surplus;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    String className;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
