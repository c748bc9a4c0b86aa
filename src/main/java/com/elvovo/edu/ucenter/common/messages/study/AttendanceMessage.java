/*
 * Response envelope whose payload is a list of AttendanceVO, read from the vos property.
 */
package com.elvovo.edu.ucenter.common.messages.study;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.vo.AttendanceVO;

import java.util.List;

public class AttendanceMessage extends Message {
    private List<AttendanceVO> vos;

    public List<AttendanceVO> getVos() {
        return vos;
    }

    public void setVos(List<AttendanceVO> vos) {
        this.vos = vos;
    }
}
