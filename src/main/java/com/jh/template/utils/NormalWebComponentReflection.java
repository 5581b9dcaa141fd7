package com.jh.template.utils;

import android.content.Context;
import android.content.Intent;

import com.jh.paymentcomponentinterface.model.CusTomTable;

/**
 * Opens pages in the web component, found by class name so the app builds without it.
 */
public class NormalWebComponentReflection {
	static final String WEB_ACTIVITY = "com.jh.web.WebActivity";

	static Class<?> webActivity() {
		try {
			return Class.forName(WEB_ACTIVITY);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	public static boolean hasNormalWeb() {
		return webActivity() != null;
	}

	public static void executeStartHtmlActivity(Context context, CusTomTable table) {
		Intent intent = new Intent(context, webActivity());
		intent.putExtra("url", table.getHrefUrl());
		intent.putExtra("name", table.getName());
		intent.putExtra("relationId", table.getRelationId());
		context.startActivity(intent);
	}
}
