/*
 * Data holder that is read-only from outside; only title and order have getters.
 */
package com.jh.news.news.model;

/**
 * A hot spot of a part, shown in the list's first row; order is its place among them.
 */
public class HotSpotNewsDTO {
	private String newsId;
	private String title;
	private int order;

	public String getTitle() {
		return title;
	}

	public int getOrder() {
		return order;
	}
}
