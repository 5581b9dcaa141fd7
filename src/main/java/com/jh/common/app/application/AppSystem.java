/*
 * Singleton that keeps the context NewsApplication hands it and uses it to read single values from
 * XML asset files. setContext must run before any read, because readXMLFromAssets opens the asset
 * through that context.
 */
package com.jh.common.app.application;

import android.content.Context;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

/**
 * Holds the application context and reads the app's settings from assets/appId.xml.
 */
public class AppSystem {
	private static final AppSystem instance = new AppSystem();
	private Context context;

	public static AppSystem getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getAppId() {
		return readXMLFromAssets("appId.xml", "appId");
	}

	/**
	 * The text of the first element named key in the asset file, or null when there is none.
	 */
	public String readXMLFromAssets(String file, String key) {
		try {
			// Every call opens and parses the whole file. Any failure, including a missing file or
			// a null context, ends in the catch below and returns null.
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(context.getAssets().open(file)).getElementsByTagName(key);
			return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
