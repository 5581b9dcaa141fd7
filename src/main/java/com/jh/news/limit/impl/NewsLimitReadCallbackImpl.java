/*
 * Starts NewsContentActivity through the fragment, so the result comes back to the fragment's
 * onActivityResult under ForumFragment's request code.
 */
package com.jh.news.limit.impl;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.jh.news.forum.ui.ForumFragment;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;

/**
 * Opens a post in the content screen, whose result comes back to the fragment.
 */
public class NewsLimitReadCallbackImpl {
	private final Fragment fragment;

	public NewsLimitReadCallbackImpl(Fragment fragment) {
		this.fragment = fragment;
	}

	public void readNews(ReturnNewsDTO news, PartDTO part) {
		Intent intent = new Intent(fragment.getActivity(), NewsContentActivity.class);
		intent.putExtra("newsID", news.getNewsId());
		// The post's index in the part's list, found by equals, or -1 when the post is not in it.
		intent.putExtra("newsPosition", part.getDefaultNews().indexOf(news));
		fragment.startActivityForResult(intent, ForumFragment.REQUEST_CODE_GO_TO_NEWS_CONTENT);
	}
}
