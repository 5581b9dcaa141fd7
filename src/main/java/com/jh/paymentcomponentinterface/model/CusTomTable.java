package com.jh.paymentcomponentinterface.model;

/**
 * A page for the web component: its URL, title and relation id.
 */
public class CusTomTable {
	private String hrefUrl;
	private String name;
	private String relationId;

	public String getHrefUrl() {
		return hrefUrl;
	}

	public void setHrefUrl(String hrefUrl) {
		this.hrefUrl = hrefUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRelationId() {
		return relationId;
	}

	public void setRelationId(String relationId) {
		this.relationId = relationId;
	}
}
