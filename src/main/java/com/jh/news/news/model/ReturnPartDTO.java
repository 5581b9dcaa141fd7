/*
 * Id and display name of a part, both settable and both null until set.
 */
package com.jh.news.news.model;

/**
 * A part as its tab shows it.
 */
public class ReturnPartDTO {
	private String partId;
	private String partName;

	public String getPartId() {
		return partId;
	}

	public void setPartId(String partId) {
		this.partId = partId;
	}

	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}
}
