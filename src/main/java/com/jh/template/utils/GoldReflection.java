package com.jh.template.utils;

/**
 * The gold (lottery) pages run in the same web component.
 */
public class GoldReflection {
	public static boolean hasGold() {
		return NormalWebComponentReflection.hasNormalWeb();
	}

	public static Class<?> BaseWebContentActivityClass() {
		return NormalWebComponentReflection.webActivity();
	}
}
