/*
 * Creates the share view by reflection and passes the cancel-button setup on to it. Null stands
 * for a missing share component throughout.
 */
package com.DependencyManage;

import android.app.Activity;
import android.content.Context;

import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IshareView;

/**
 * Finds the share component's view by class name, so the app builds without it.
 */
public class ShareReflection {
	public static String shareViewClass = "com.jh.publicshare.view.ShareView";

	public static IshareView reflectShareView(Activity activity) {
		try {
			return (IshareView) Class.forName(shareViewClass).getConstructor(Context.class).newInstance(activity);
		} catch (Exception e) {
			return null;
		}
	}

	public static void executeSetGridViewAndSetCancleButton(IshareView view, cancleButton button) {
		// The null check lets callers pass reflectShareView's result straight in.
		if (view != null) {
			view.setGridViewAndSetCancleButton(button);
		}
	}
}
