package com.jh.news.usercenter.model;

import android.content.Context;

/**
 * The reader's image-loading settings.
 */
public class UserSettingHelper {
	private static int get(Context context, String key) {
		return context.getSharedPreferences("user_setting", Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static int getLoadImageType_noAlways(Context context) {
		return get(context, "noAlways");
	}

	public static int getLoadImageType_onlywifi(Context context) {
		return get(context, "onlywifi");
	}

	public static void setLoadPicWhenReadNews_always(Context context, int value) {
		context.getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit().putInt("always", value).apply();
	}
}
