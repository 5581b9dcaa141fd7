/*
 * Called when a post row's image is tapped, with the row's part.
 */
package com.jh.news.forum.callback;

import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;

public interface IForumImageItemClick {
	void forumImageClick(PartDTO partDto, ReturnNewsDTO dto);
}
