package com.jh.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the news server, on 127.0.0.1:18089 (the addresses of assets/appId.xml), serving
 * stubs/server/news-data.json: GET parts?paperId= (a paper's parts with their newest posts),
 * news?partId=[&before=newsId] (a page of a part's posts, older than before), authors?ids=a,b
 * (names by id) and post?newsId= (a post, or 404 when it is gone). Posts are kept newest first;
 * addPost and removePost change them for a test's or a run's own call.
 */
public class NewsServer implements HttpHandler {
	public static final int PORT = 18089;
	static final int PAGE = 10;
	private final JsonObject data;
	private HttpServer server;
	private int added;

	public NewsServer() throws IOException {
		data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/news-data.json")),
				StandardCharsets.UTF_8)).getAsJsonObject();
	}

	public NewsServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", this);
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		String path = exchange.getRequestURI().getPath();
		JsonElement answer = null;
		if (path.equals("/parts")) {
			answer = parts(query.get("paperId"));
		} else if (path.equals("/news")) {
			answer = page(part(query.get("partId")), query.get("before"));
		} else if (path.equals("/authors")) {
			answer = authors(query.get("ids"));
		} else if (path.equals("/post")) {
			answer = post(query.get("newsId"));
		}
		byte[] body = (answer == null ? "{\"gone\":true}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private JsonObject parts(String paperId) {
		JsonObject answer = new JsonObject();
		JsonArray list = new JsonArray();
		for (JsonElement paper : data.getAsJsonArray("papers")) {
			if (paper.getAsJsonObject().get("paperId").getAsString().equals(paperId)) {
				answer.addProperty("paperId", paperId);
				answer.add("modifyTime", paper.getAsJsonObject().get("modifyTime"));
				for (JsonElement part : paper.getAsJsonObject().getAsJsonArray("parts")) {
					list.add(page(part.getAsJsonObject(), null));
				}
			}
		}
		answer.add("partList", list);
		return answer;
	}

	private JsonObject part(String partId) {
		for (JsonElement paper : data.getAsJsonArray("papers")) {
			for (JsonElement part : paper.getAsJsonObject().getAsJsonArray("parts")) {
				if (part.getAsJsonObject().get("partId").getAsString().equals(partId)) {
					return part.getAsJsonObject();
				}
			}
		}
		return null;
	}

	private static int indexOf(JsonArray posts, String newsId) {
		for (int i = 0; i < posts.size(); i++) {
			if (posts.get(i).getAsJsonObject().get("newsId").getAsString().equals(newsId)) {
				return i;
			}
		}
		return -1;
	}

	/** The part with the PAGE posts after before (from the newest when before is null). */
	private JsonObject page(JsonObject part, String before) {
		if (part == null) {
			return null;
		}
		JsonObject answer = new JsonObject();
		answer.add("partId", part.get("partId"));
		answer.add("partName", part.get("partName"));
		if (part.has("hotSpot")) {
			answer.add("hotSpot", part.get("hotSpot"));
		}
		JsonArray posts = part.getAsJsonArray("posts");
		int from = before == null ? 0 : indexOf(posts, before) + 1;
		if (before != null && from == 0) {
			from = posts.size();
		}
		JsonArray news = new JsonArray();
		for (int i = from; i < Math.min(from + PAGE, posts.size()); i++) {
			news.add(posts.get(i));
		}
		answer.add("defaultNews", news);
		return answer;
	}

	private JsonObject authors(String ids) {
		JsonObject names = new JsonObject();
		for (String id : ids.split(",")) {
			if (data.getAsJsonObject("authors").has(id)) {
				names.add(id, data.getAsJsonObject("authors").get(id));
			}
		}
		return names;
	}

	/** The posts of the part that holds the post newsId, or null. */
	private JsonArray postsWith(String newsId) {
		for (JsonElement paper : data.getAsJsonArray("papers")) {
			for (JsonElement part : paper.getAsJsonObject().getAsJsonArray("parts")) {
				JsonArray posts = part.getAsJsonObject().getAsJsonArray("posts");
				if (indexOf(posts, newsId) >= 0) {
					return posts;
				}
			}
		}
		return null;
	}

	private JsonObject post(String newsId) {
		JsonArray posts = postsWith(newsId);
		return posts == null ? null : posts.get(indexOf(posts, newsId)).getAsJsonObject();
	}

	/** Adds a new post on top of a part and gives its id. */
	public synchronized String addPost(String partId, String title, String authorId) {
		JsonObject post = new JsonObject();
		post.addProperty("newsId", "new" + ++added);
		post.addProperty("title", title);
		post.addProperty("authorId", authorId);
		post.addProperty("commentCount", 0);
		post.addProperty("content", title);
		JsonObject part = part(partId);
		JsonArray posts = new JsonArray();
		posts.add(post);
		posts.addAll(part.getAsJsonArray("posts"));
		part.add("posts", posts);
		return post.get("newsId").getAsString();
	}

	public synchronized void removePost(String newsId) {
		JsonArray posts = postsWith(newsId);
		if (posts != null) {
			posts.remove(indexOf(posts, newsId));
		}
	}

	/** How many posts of a part are newer than the post newsId. */
	public synchronized int unreadCount(String partId, String newsId) {
		return Math.max(0, indexOf(part(partId).getAsJsonArray("posts"), newsId));
	}
}
