/*
 * Carries schools with related data; the list is package-private, so code in this package can
 * assign it without the setter.
 */
package com.elvovo.edu.ucenter.common.messages.sys;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.sys.school.SchoolWithOther;

import java.util.List;

public class SchoolMessage extends Message {
    List<SchoolWithOther> schools;

    public SchoolMessage(String result) {
        super(result);
    }

    public List<SchoolWithOther> getSchools() {
        return schools;
    }

    public void setSchools(List<SchoolWithOther> schools) {
        this.schools = schools;
    }

    public SchoolMessage() {
    }
}
