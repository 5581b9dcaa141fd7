/*
 * One shared bus instance, separate from the library's own default bus, so registering and posting
 * must both go through this getDefault.
 */
package com.jh.eventControler;

import de.greenrobot.event.EventBus;

/**
 * The app's event bus: subscribers get events in their onEventMainThread methods.
 */
public class EventControler extends EventBus {
	private static final EventControler instance = new EventControler();

	public static EventControler getDefault() {
		return instance;
	}
}
