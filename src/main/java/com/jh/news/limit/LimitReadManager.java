/*
 * Passes a post tap straight to the callback, with no check.
 */
package com.jh.news.limit;

import android.content.Context;

import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;

/**
 * Decides whether a post may be read. The forum sets no reading limit, so every post opens.
 */
public class LimitReadManager {
	private NewsLimitReadCallbackImpl callback;

	public LimitReadManager(Context context) {
	}

	public void setNewsLimitReadCallback(NewsLimitReadCallbackImpl callback) {
		this.callback = callback;
	}

	public void clickToReadNews(ReturnNewsDTO news, PartDTO part) {
		// setNewsLimitReadCallback must be called first, because the callback is used here without
		// a null check.
		callback.readNews(news, part);
	}
}
