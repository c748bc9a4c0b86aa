/*
 * Mutable holder for a two-string pair with an optional parent key, two selection flags and
 * references to level-one, level-two and level-three course search criteria. The factories just
 * call the matching constructors, leaving the flags false and the criteria null.
 */
package com.brivero.app.data;

import com.elvovo.edu.ucenter.models.course.CourseSearchCriteriaLevelOneWithOthers;
import com.elvovo.edu.ucenter.models.searchcriteria.CourseSearchCriteriaLevelThreeWithOthers;
import com.elvovo.edu.ucenter.models.searchcriteria.CourseSearchCriteriaLevelTwoWithOthers;

public class Pair {
	/**
	 * checked and selected are independent flags, both false on every new instance.
	 */
	public boolean checked = false;
	public boolean selected = false;
	public String first;
	public String second;
	public String parent;
	public CourseSearchCriteriaLevelOneWithOthers one;
	public CourseSearchCriteriaLevelTwoWithOthers two;
	public CourseSearchCriteriaLevelThreeWithOthers three;

	public Pair() {
	}

	public Pair(String first, String second) {
		this.first = first;
		this.second = second;
	}

	public Pair(String first, String second, String parent) {
		this.first = first;
		this.second = second;
		this.parent = parent;
	}

	public static Pair makePair(String f, String s) {

		return new Pair(f, s);
	}

	public static Pair makePair(String f, String s, String p) {

		return new Pair(f, s, p);
	}
}
