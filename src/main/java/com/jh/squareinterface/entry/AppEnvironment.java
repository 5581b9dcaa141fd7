package com.jh.squareinterface.entry;

public class AppEnvironment {
	/** The process-wide message callback; screens clear it when they pause. */
	public static Object messageCallback;
}
