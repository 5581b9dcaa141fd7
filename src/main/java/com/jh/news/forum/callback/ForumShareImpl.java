/*
 * Keeps the post chosen for sharing and fills a share view with its title and a link built from
 * the NewsAddress setting. showShareLayout and dismissShareLayout are empty hooks that a subclass
 * can override.
 */
package com.jh.news.forum.callback;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IshareView;

/**
 * The share control of a post row; the screen shows and hides the share view.
 */
public class ForumShareImpl {
	private ReturnNewsDTO news;

	public ForumShareImpl(Context context) {
	}

	public void share(ReturnNewsDTO news) {
		this.news = news;
		showShareLayout();
	}

	protected void showShareLayout() {
	}

	protected void dismissShareLayout() {
	}

	/** Gives the share view the post's title and link; once shared, the view is dismissed. */
	public void setView(IshareView view) {
		// Reads the post stored by share, so share must run first. Example: newsId 42 gives the
		// NewsAddress value followed directly by post?newsId=42.
		view.setShareContent(news.getTitle(), AddressConfig.getInstance().getAddress("NewsAddress") + "post?newsId="
				+ news.getNewsId(), new cancleButton() {
			@Override
			public void click() {
				dismissShareLayout();
			}
		});
	}
}
