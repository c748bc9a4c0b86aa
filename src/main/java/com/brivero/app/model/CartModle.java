package com.brivero.app.model;

import java.io.Serializable;
import java.util.List;

public class CartModle implements Serializable {
    public Long schoolId;
    public long itemId;
    public String agencyNmae;
    public String userSendSchoolName;
    public String userSendAddress;
    public String teacher;
    public String schoolName;
    public Long sendlocid;
    public List<Coures> couresList;
}
