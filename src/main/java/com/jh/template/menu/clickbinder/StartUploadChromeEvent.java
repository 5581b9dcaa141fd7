package com.jh.template.menu.clickbinder;

import android.content.Context;

/**
 * Asks the host to open the contribute page (a CusTomTable in mObject) in the web component. Its
 * message and type are not read by any subscriber here.
 */
public class StartUploadChromeEvent {
	private Context mContext;
	private Object mObject;

	public StartUploadChromeEvent(String msg, int type) {
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	public Object getmObject() {
		return mObject;
	}

	public void setmObject(Object mObject) {
		this.mObject = mObject;
	}
}
