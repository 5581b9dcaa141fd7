/*
 * Checks for the share view class by name and reports the result through a callback, without
 * building an instance.
 */
package com.jh.common.utils;

import com.DependencyManage.ShareReflection;

/**
 * Tells whether an optional component is built into the app.
 */
public class ElementJudgeUtil {
	public static final int ELEMENT_SHARE = 1;

	public interface IElementJudgeBack {
		void success();

		void faild(int elementType, String msg);
	}

	public static void shareElement(IElementJudgeBack back) {
		try {
			// Only the class's presence is checked here; no constructor is looked up.
			Class.forName(ShareReflection.shareViewClass);
			back.success();
		} catch (ClassNotFoundException e) {
			back.faild(ELEMENT_SHARE, "no share component");
		}
	}
}
