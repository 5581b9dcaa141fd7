/*
 * Post model in which only authorName and commentCount can be changed from outside.
 */
package com.jh.news.news.model;

/**
 * A forum post. authorName is filled in by GetForumAuthorInfoTask; content only comes with a single post.
 */
public class ReturnNewsDTO {
	private String newsId;
	private String title;
	private String authorId;
	private String authorName;
	private int commentCount;
	private String content;

	public String getNewsId() {
		return newsId;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthorId() {
		return authorId;
	}

	public String getAuthorName() {
		// Null until a name is set; the list shows null as an empty string.
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public String getContent() {
		return content;
	}
}
