package com.jh.news.v4;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;

import java.util.Date;

/**
 * Refresh times of the parts and modify times of the papers, kept in SharedPreferences.
 */
public class HomeSharedPrefreshUtil {
	private static final HomeSharedPrefreshUtil instance = new HomeSharedPrefreshUtil();

	public static HomeSharedPrefreshUtil getInstance() {
		return instance;
	}

	private SharedPreferences preferences() {
		return AppSystem.getInstance().getContext().getSharedPreferences("home_refresh", Context.MODE_PRIVATE);
	}

	/** The last refresh of a part in milliseconds, 0 before the first. */
	public long getColumnRefreshTime(String partId) {
		return preferences().getLong("refresh_" + partId, 0);
	}

	public void setColumnRefreshTime(Date date, String partId) {
		preferences().edit().putLong("refresh_" + partId, date.getTime()).apply();
	}

	public void setLastModifyTime(String paperId, long time) {
		preferences().edit().putLong("modify_" + paperId, time).apply();
	}

	/**
	 * The forum's hot-spot row does not rotate, so there is no carousel position to reset.
	 */
	public void resetTurnAD() {
	}
}
