package com.jh.template.menu.clickbinder;

/**
 * Posted when the menu's home entry is clicked, so the home screen refreshes. Its message and
 * type are not read by any subscriber here.
 */
public class HomeRefreshingEvent {
	public HomeRefreshingEvent(String msg, int type) {
	}
}
