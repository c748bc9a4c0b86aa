/*
 * Pairs a list of AgencySchoolImages with the Message base type; it can be built empty or with a
 * result string passed to the base constructor.
 */
package com.elvovo.edu.ucenter.common.messages.course;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.base.AgencySchoolImages;

import java.util.List;

/**
 * 描述：机构环境
 */
public class SchoolImagesMessage extends Message {
    private List<AgencySchoolImages> images;


    /**
     * Passes result straight to the Message constructor; images stays null until setImages is
     * called.
     */
    public SchoolImagesMessage(String result){
        super(result);
    }

    public SchoolImagesMessage(){

    }

    public List<AgencySchoolImages> getImages() {
        return images;
    }

    public void setImages(List<AgencySchoolImages> images) {
        this.images = images;
    }
}
