/*
 * Called with the post and part ids after a comment is sent.
 */
package com.jh.news.forum.callback;

public interface ISendCommentCallback {
	void sendCommentSuccess(String newsId, String partId);
}
