/*
 * Formats comment and reply times without the year.
 */
package com.jh.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	/**
	 * Formats a time in milliseconds as "MM-dd HH:mm" (with ":ss" when withSecond); 0, for no time
	 * yet, gives "".
	 */
	public static String setCommentReplyTime_NoYear(long time, boolean withSecond) {
		if (time == 0) {
			return "";
		}
		// A new SimpleDateFormat is built on each call, so no formatter is shared between threads;
		// the device's default time zone applies.
		return new SimpleDateFormat(withSecond ? "MM-dd HH:mm:ss" : "MM-dd HH:mm", Locale.CHINA).format(new Date(time));
	}
}
