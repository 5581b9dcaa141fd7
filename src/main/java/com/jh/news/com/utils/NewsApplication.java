package com.jh.news.com.utils;

import android.app.Application;

import com.jh.common.app.application.AppSystem;
import com.jh.news.favor.controller.IAddResult;

/**
 * The application: gives AppSystem its context and keeps the screens' shared hooks.
 */
public class NewsApplication extends Application {
	private static NewsApplication instance;
	private Object faceTheme;
	private boolean homeShown;
	private IAddResult newsAddResult;
	private Object dotImpl;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		AppSystem.getInstance().setContext(this);
	}

	public static NewsApplication getInstance() {
		return instance;
	}

	public void setfaceTheme(Object faceTheme) {
		this.faceTheme = faceTheme;
	}

	public void showHome() {
		homeShown = true;
	}

	/** The callback that reloads the news list after a like, favourite or follow. */
	public void setNewsAddResult(IAddResult newsAddResult) {
		this.newsAddResult = newsAddResult;
	}

	public void setDotImpl(Object dotImpl) {
		this.dotImpl = dotImpl;
	}
}
