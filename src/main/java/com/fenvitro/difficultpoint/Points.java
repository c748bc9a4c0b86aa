/*
 * Plain data holder for four strings, classname, orderinfooaid, oaid and agencyid, each read and
 * written through its own getter and setter.
 */
package com.fenvitro.difficultpoint;

public class Points {
    private String classname;
    private String orderinfooaid;
    private String oaid;
    private String agencyid;
    public String getClassname() {
        return classname;
    }
    public void setClassname(String classname) {
        this.classname = classname;
    }
    public String getOrderinfooaid() {
        return orderinfooaid;
    }
    public void setOrderinfooaid(String orderinfooaid) {
        this.orderinfooaid = orderinfooaid;
    }
    public String getOaid() {
        return oaid;
    }
    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
    public String getAgencyid() {
        return agencyid;
    }
    public void setAgencyid(String agencyid) {
        this.agencyid = agencyid;
    }
    
    
}
