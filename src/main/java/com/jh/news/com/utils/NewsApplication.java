/*
 * Records the application instance and hands its context to AppSystem at startup, before any asset
 * read can run.
 */
package com.jh.news.com.utils;

import android.app.Application;

import com.jh.common.app.application.AppSystem;
import com.jh.news.favor.controller.IAddResult;

/**
 * The application: gives AppSystem its context. The theme, home, red-dot and like/favourite
 * hooks that the screens hand it have no reader in this app, so they are not kept.
 */
public class NewsApplication extends Application {
	private static NewsApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line has run.
		instance = this;
		// The application context lives as long as the process, so AppSystem can keep it.
		AppSystem.getInstance().setContext(this);
	}

	public static NewsApplication getInstance() {
		return instance;
	}

	public void setfaceTheme(Object faceTheme) {
	}

	public void showHome() {
	}

	/** The callback that would reload the news list after a like, favourite or follow. */
	public void setNewsAddResult(IAddResult newsAddResult) {
	}

	public void setDotImpl(Object dotImpl) {
	}
}
