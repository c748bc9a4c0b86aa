package com.brivero.app.model.qanda;

import java.io.Serializable;

public class P2PMessage implements Serializable {
    public String portraitUrl;
    public String username;
    public String message;
    public String time;
    public long userProfileId;
    public boolean isExpert;
}
