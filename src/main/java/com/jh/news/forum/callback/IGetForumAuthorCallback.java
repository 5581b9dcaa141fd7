/*
 * Signals that author names were written into the posts.
 */
package com.jh.news.forum.callback;

public interface IGetForumAuthorCallback {
	void getForumAuthorInfo();
}
