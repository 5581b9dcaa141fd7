package com.jh.template.menu.clickbinder;

import android.content.Context;

/**
 * Asks the host to open the contribute page (a CusTomTable in mObject) in the web component.
 */
public class StartUploadChromeEvent {
	private final String msg;
	private final int type;
	private Context mContext;
	private Object mObject;

	public StartUploadChromeEvent(String msg, int type) {
		this.msg = msg;
		this.type = type;
	}

	public String getMsg() {
		return msg;
	}

	public int getType() {
		return type;
	}

	public Context getmContext() {
		return mContext;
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
