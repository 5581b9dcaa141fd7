/*
 * A singleton fan-out that is itself an ISendCommentCallback. A sender calls sendCommentSuccess
 * once on it, and every registered listener receives the same call in registration order.
 */
package com.jh.news.forum.callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells every registered screen that a comment was sent on a post.
 */
public class ForumSendCommentListenerManager implements ISendCommentCallback {
	private static final ForumSendCommentListenerManager instance = new ForumSendCommentListenerManager();
	/**
	 * Copy-on-write lets a listener add or remove listeners while being notified, without a
	 * ConcurrentModificationException. A listener added twice is kept twice and notified twice.
	 */
	private final List<ISendCommentCallback> listeners = new CopyOnWriteArrayList<ISendCommentCallback>();

	public static ForumSendCommentListenerManager getInstance() {
		return instance;
	}

	public void addListener(ISendCommentCallback listener) {
		listeners.add(listener);
	}

	public void removeListener(ISendCommentCallback listener) {
		listeners.remove(listener);
	}

	@Override
	public void sendCommentSuccess(String newsId, String partId) {
		for (ISendCommentCallback listener : listeners) {
			listener.sendCommentSuccess(newsId, partId);
		}
	}
}
