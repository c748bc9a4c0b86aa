// Stand-in for the Baidu location SDK: request options (kept; the stand-in always gives one fix).
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean openGps;
    String coorType;
    int priority;
    String prodName;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }
}
