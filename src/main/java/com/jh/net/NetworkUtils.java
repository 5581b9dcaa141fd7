/*
 * Same answer as NetStatus.hasNet, under another name.
 */
package com.jh.net;

import android.content.Context;

public class NetworkUtils {
	public static boolean isNetworkAvailable(Context context) {
		return NetStatus.hasNet(context);
	}
}
