/*
 * Returns the list of system subjects; a Message built from a result string alone has a null
 * subject list until setSubjects supplies one.
 */
package com.elvovo.edu.ucenter.common.messages.study;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.base.SysSubject;

import java.util.List;

public class SubjectListMessage extends Message {

    private static final long serialVersionUID = 1L;

    List<SysSubject> subjects;

    public SubjectListMessage(String result) {
        super(result);
    }

    public List<SysSubject> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SysSubject> subjects) {
        this.subjects = subjects;
    }

    public SubjectListMessage() {
    }

}
