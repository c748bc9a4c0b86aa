/*
 * Second-level course search criterion that holds a subject object and a subject name, the name of
 * its level one, and the nested list of third-level entries, so a criterion and the level below it
 * can be passed around as one object.
 */
package com.elvovo.edu.ucenter.models.searchcriteria;

import com.elvovo.edu.ucenter.models.base.CourseSearchCriteriaLevelTwo;
import com.elvovo.edu.ucenter.models.course.CouresSubject;

import java.util.List;

public class CourseSearchCriteriaLevelTwoWithOthers extends CourseSearchCriteriaLevelTwo{
    /**
     * 阶段
     */
    private CouresSubject subject;
    /**
     * 阶段名称
     */
    private String subjectname;
    
	/**
	 * 第三级
	 */
	private List<CourseSearchCriteriaLevelThreeWithOthers> threes;
	
	/**
	 * Only a name string is kept for level one, not a level-one object or id.
	 */
	private String levelOneName;

	public CouresSubject getSubject() {
		return subject;
	}

	public void setSubject(CouresSubject subject) {
		this.subject = subject;
	}

	public String getSubjectname() {
		return subjectname;
	}

	public void setSubjectname(String subjectname) {
		this.subjectname = subjectname;
	}

	/**
	 * Returns the stored list as is: null when no third level was set, not an empty list.
	 */
	public List<CourseSearchCriteriaLevelThreeWithOthers> getThrees() {
		return threes;
	}

	public void setThrees(List<CourseSearchCriteriaLevelThreeWithOthers> threes) {
		this.threes = threes;
	}

	public String getLevelOneName() {
		return levelOneName;
	}

	public void setLevelOneName(String levelOneName) {
		this.levelOneName = levelOneName;
	}
}
