package com.jh.template.menu.clickbinder;

/**
 * Posted when the menu's home entry is clicked, so the home screen refreshes.
 */
public class HomeRefreshingEvent {
	private final String msg;
	private final int type;

	public HomeRefreshingEvent(String msg, int type) {
		this.msg = msg;
		this.type = type;
	}

	public String getMsg() {
		return msg;
	}

	public int getType() {
		return type;
	}
}
