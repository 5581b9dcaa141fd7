/*
 * Carries one part id through the event bus; the id cannot change after construction.
 */
package com.jh.commercia.event;

/**
 * Tells the forum that a part has unread posts; the count is in RedPointManagement.
 */
public class RedPointEvent {
	private final String partId;

	public RedPointEvent(String partId) {
		this.partId = partId;
	}

	public String getPartId() {
		return partId;
	}
}
