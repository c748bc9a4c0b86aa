/*
 * Response envelope whose payload is a list of AdvInfo entries, read from the advInfoList
 * property.
 */
package com.elvovo.edu.ucenter.common.messages.home;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.base.AdvInfo;

import java.util.List;

public class AdvInfoListMessage extends Message {
    private List<AdvInfo> advInfoList;

    public List<AdvInfo> getAdvInfoList() {
        return advInfoList;
    }

    public void setAdvInfoList(List<AdvInfo> advInfoList) {
        this.advInfoList = advInfoList;
    }
}
