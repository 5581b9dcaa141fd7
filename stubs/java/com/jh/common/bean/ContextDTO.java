package com.jh.common.bean;

/**
 * Stand-in for the sign-in component's session: signed out until a test's or a run's own call
 * to signIn.
 */
public class ContextDTO {
	private static String userId;
	private static String sessionId;

	/** Signs a user in; null signs out. */
	public static void signIn(String user, String session) {
		userId = user;
		sessionId = session;
	}

	public static String getCurrentUserId() {
		return userId;
	}

	public static String getUserId() {
		return userId;
	}

	public static String getCurrentSessionId() {
		return sessionId;
	}
}
