package com.brivero.app.dynamicstate_old.domain.entity;

/**
 * Banner entry. type 1 activity (refId), 2 course (refId), 3 web page (pageUrl), 4 rich text
 * (pageContent).
 */
public class AdvInfo {
	private int type;
	/**
	 * Boxed, so it is null when the server omits it. Unboxing it for types 3 and 4 would throw.
	 */
	private Long refId;
	private String pageUrl;
	private String pageContent;
	private String imgPath;

	public int getType() {
		return type;
	}

	public Long getRefId() {
		return refId;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public String getPageContent() {
		return pageContent;
	}

	public String getImgPath() {
		return imgPath;
	}
}
