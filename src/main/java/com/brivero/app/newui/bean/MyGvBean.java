/*
 * Bare record of a title, long id and int type, used through public fields.
 */
package com.brivero.app.newui.bean;

public class MyGvBean {
    public String title;
    public long id;
    public int type;
}
