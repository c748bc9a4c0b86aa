/*
 * Pairs a list of schedule view objects with the result in Message; the list is null until setVos
 * is called.
 */
package com.elvovo.edu.ucenter.common.messages.study;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.vo.ScheduleVO;

import java.util.List;

public class ScheduleMessage extends Message 
{
    /**
     * A pinned serialization id that replaces the one Java would compute from the class shape.
     */
    private static final long serialVersionUID = 1L;
    List<ScheduleVO> vos;

    public ScheduleMessage(String result)
    {
        super(result);
    }

    public List<ScheduleVO> getVos() {
        return vos;
    }

    public void setVos(List<ScheduleVO> vos) {
        this.vos = vos;
    }

    public ScheduleMessage() 
    {
    }
}
