package com.brivero.app.model;

import java.io.Serializable;

public class Coures implements Serializable {
    public long courId;
    public int type;
    public long schoolId;
    public String teacher;
    public String courName;
    public String agencyName;
    public String school;
    public String userSendSchoolName;
    public String userSendSchoolAddress;
    public String courImag;
    public String studentName;
    public double actual_price;
    public double price;
    public long studentId;
    public long itemId;
    public long sendlocid;
}
