package com.jh.news.v4.newui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unread post counts per part.
 */
public class RedPointManagement {
	private static final RedPointManagement instance = new RedPointManagement();
	private final Map<String, Integer> noRead = new ConcurrentHashMap<String, Integer>();

	public static RedPointManagement getInstance() {
		return instance;
	}

	public int getNoReadByLevelTwo(String partId) {
		Integer count = noRead.get(partId);
		return count == null ? 0 : count;
	}

	public void setNoReadByLevelTwo(String partId, int count) {
		noRead.put(partId, count);
	}

	public void removeState(String partId) {
		noRead.remove(partId);
	}

	/** Clears the counts of every part of the paper. */
	public void removeStateByOne(String paperId) {
		noRead.clear();
	}
}
