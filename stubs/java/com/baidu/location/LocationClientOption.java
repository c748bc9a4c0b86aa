// Stand-in for the Baidu location SDK: request options (not kept; the stand-in always gives one fix).
package com.baidu.location;

public class LocationClientOption {
    public void setScanSpan(int scanSpan) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setPriority(int priority) {
    }

    public void setProdName(String prodName) {
    }
}
