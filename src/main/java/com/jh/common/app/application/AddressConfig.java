/*
 * Looks up a server address by element name, rereading and parsing the asset file through
 * AppSystem on every call.
 */
package com.jh.common.app.application;

/**
 * Server addresses (NewsAddress, Advertisement, GameAddress) from assets/appId.xml.
 */
public class AddressConfig {
	private static final AddressConfig instance = new AddressConfig();

	public static AddressConfig getInstance() {
		return instance;
	}

	public String getAddress(String key) {
		return AppSystem.getInstance().readXMLFromAssets("appId.xml", key);
	}
}
