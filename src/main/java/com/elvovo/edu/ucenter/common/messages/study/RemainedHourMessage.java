/*
 * Returns a list of remaining-hour view objects in a response Message; the list is null until
 * setVos is called.
 */
package com.elvovo.edu.ucenter.common.messages.study;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.vo.RemainedHourVO;

import java.util.List;

public class RemainedHourMessage extends Message {

    /**
     * If the Message hierarchy is serializable, Java serialization uses this fixed id instead of
     * computing one.
     */
    private static final long serialVersionUID = 1L;

    List<RemainedHourVO> vos;

    public RemainedHourMessage(String result) {
        super(result);
    }

    public List<RemainedHourVO> getVos() {
        return vos;
    }

    public void setVos(List<RemainedHourVO> vos) {
        this.vos = vos;
    }

    public RemainedHourMessage() {
    }
}
