package com.brivero.app.dynamicstate_old.domain.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 关注类型 (interest / subject) with the grades it applies to. selected is screen state only.
 */
public class AttentionType implements Serializable {
	@Expose
	private long id;
	@Expose
	private String name;
	@Expose
	private List<Grade> gradeList;
	/**
	 * The plain Gson in ClazzActivity.save still stores this flag, and it is true for every saved
	 * entry.
	 */
	private boolean selected;

	public String getName() {
		return name;
	}

	public List<Grade> getGradeList() {
		return gradeList;
	}

	public void setGradeList(List<Grade> gradeList) {
		this.gradeList = gradeList;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
