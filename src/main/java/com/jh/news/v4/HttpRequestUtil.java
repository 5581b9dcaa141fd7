package com.jh.news.v4;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jh.common.app.application.AddressConfig;
import com.jh.news.news.model.ReturnNewsDTO;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

/**
 * Calls the news server at the NewsAddress of assets/appId.xml.
 */
public class HttpRequestUtil {
	private static final Gson gson = new Gson();

	public static PartListDTO getPartListDTO(String paperId, int partType) throws IOException {
		return gson.fromJson(get("parts?paperId=" + encode(paperId) + "&partType=" + partType), PartListDTO.class);
	}

	/**
	 * A page of a part's posts, older than the post before (the newest page with hot spots when
	 * before is null).
	 */
	public static PartDTO getPart(String partId, String before) throws IOException {
		return gson.fromJson(get("news?partId=" + encode(partId) + (before == null ? "" : "&before=" + encode(before))),
				PartDTO.class);
	}

	/** Names of the given authors (ids joined by ","), by id. */
	public static Map<String, String> getAuthors(String userIds) throws IOException {
		return gson.fromJson(get("authors?ids=" + encode(userIds)), new TypeToken<Map<String, String>>() {
		}.getType());
	}

	/** A post with its content, or null when the server says it is gone. */
	public static ReturnNewsDTO getPost(String newsId) throws IOException {
		return gson.fromJson(get("post?newsId=" + encode(newsId)), ReturnNewsDTO.class);
	}

	private static String encode(String value) throws IOException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}

	private static String get(String path) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(AddressConfig.getInstance().getAddress(
				"NewsAddress") + path).openConnection();
		int code = connection.getResponseCode();
		if (code == HttpURLConnection.HTTP_NOT_FOUND) {
			return null;
		}
		if (code != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + code);
		}
		InputStream in = connection.getInputStream();
		try {
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			return scanner.hasNext() ? scanner.next() : "";
		} finally {
			in.close();
		}
	}
}
