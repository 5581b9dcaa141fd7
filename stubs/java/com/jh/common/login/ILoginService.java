package com.jh.common.login;

import com.jh.common.bean.ContextDTO;

/**
 * Stand-in for the sign-in service: a user is signed in only after ContextDTO.signIn.
 */
public class ILoginService {
	private static final ILoginService instance = new ILoginService();

	public static ILoginService getIntance() {
		return instance;
	}

	public boolean isUserLogin() {
		return ContextDTO.getCurrentUserId() != null;
	}

	public String getLoginUserId() {
		return ContextDTO.getCurrentUserId();
	}
}
