/*
 * ClazzActivity toggles selected on these objects and sends them with an Expose-only Gson, so only
 * id and name reach the server, while its plain-Gson preference copy keeps selected too.
 */
package com.brivero.app.dynamicstate_old.domain.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 年级. selected is screen state only.
 */
public class Grade implements Serializable {
	@Expose
	private long id;
	@Expose
	private String name;
	private boolean selected;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
