package com.jh.news.start.preferences;

import android.content.Context;

/**
 * The reader's start-up preference.
 */
public class LoadingHelper {
	public static int getUserPreferences(Context context) {
		return context.getSharedPreferences("loading", Context.MODE_PRIVATE).getInt("userPreferences", 0);
	}

	public static void setUserPreferences(Context context, int value) {
		context.getSharedPreferences("loading", Context.MODE_PRIVATE).edit().putInt("userPreferences", value).apply();
	}
}
