/*
 * Holds a single student wrong topic together with its image list. The two are set independently,
 * so either one may be null while the other is present.
 */
package com.elvovo.edu.ucenter.common.messages.study;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.base.WorStudentWrongTopic;
import com.elvovo.edu.ucenter.models.base.WorWrongTopicImage;

import java.util.List;

public class WrongMessage extends Message {


    private static final long serialVersionUID = 1L;
    WorStudentWrongTopic wrongTopic;

    /**
     * The images sit in a separate list next to the topic and stay null unless setImages is
     * called.
     */
    List<WorWrongTopicImage> images;

    public WrongMessage(String result) {
        super(result);
    }

    public WorStudentWrongTopic getWrongTopic() {
        return wrongTopic;
    }

    public void setWrongTopic(WorStudentWrongTopic wrongTopic) {
        this.wrongTopic = wrongTopic;
    }

    public List<WorWrongTopicImage> getImages() {
        return images;
    }

    public void setImages(List<WorWrongTopicImage> images) {
        this.images = images;
    }

    public WrongMessage() {
    }

}
