/*
 * Wraps a list of CourseSearchCriteriaLevelOneWithOthers entries in a Message subclass, using only
 * the implicit default constructor.
 */
package com.elvovo.edu.ucenter.common.messages.course;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.course.CourseSearchCriteriaLevelOneWithOthers;

import java.util.List;

public class CourseSearchCriteriaLevelOneWithOthersMessage extends Message {

	/**
	 * The field is package-private and starts null, so same-package code can reach it directly.
	 */
	List<CourseSearchCriteriaLevelOneWithOthers> searchs;

	public List<CourseSearchCriteriaLevelOneWithOthers> getSearchs() {
		return searchs;
	}

	public void setSearchs(List<CourseSearchCriteriaLevelOneWithOthers> searchs) {
		this.searchs = searchs;
	}
	
}
