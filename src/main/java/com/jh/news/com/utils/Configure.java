/*
 * Static flags that any screen can read and change.
 */
package com.jh.news.com.utils;

/**
 * Scroll state flags of the news lists.
 */
public class Configure {
	public static boolean isHeaderRefreshBoolean = false;
	public static boolean hotSpotVisible = true;
	public static boolean isQieHuan = false;
}
