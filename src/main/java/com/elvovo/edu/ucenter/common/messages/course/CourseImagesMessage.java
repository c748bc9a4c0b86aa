/*
 * Carries a list of CourseImagesVo entries on top of the inherited Message state.
 */
package com.elvovo.edu.ucenter.common.messages.course;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.courseimages.CourseImagesVo;

import java.util.List;

/**
 * 课程图片形象对象
 */
public class CourseImagesMessage extends Message {

	private List<CourseImagesVo> images;

	/**
	 * Passes result to the Message constructor. images stays null until setImages is called.
	 */
	public CourseImagesMessage(String result) {
		super(result);
	}

	public CourseImagesMessage() {
		
	}

	public List<CourseImagesVo> getImages() {
		return images;
	}

	public void setImages(List<CourseImagesVo> images) {
		this.images = images;
	}
}
