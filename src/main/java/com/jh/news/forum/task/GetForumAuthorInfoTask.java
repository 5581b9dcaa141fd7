/*
 * Runs on ConcurrenceExcutor. doTask collects the posts' author ids and fetches id-to-name pairs
 * off the main thread. success writes the names into the posts on the main thread and then calls
 * back, so views only ever see the change on that thread.
 */
package com.jh.news.forum.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;
import com.jh.news.forum.callback.IGetForumAuthorCallback;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.news.v4.PartDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fetches the names of the posts' authors and puts them into the posts.
 */
public class GetForumAuthorInfoTask extends BaseTask {
	private final Context context;
	private final List<ReturnNewsDTO> news;
	private IGetForumAuthorCallback callback;
	private Map<String, String> names;

	public GetForumAuthorInfoTask(Context context, PartDTO part, List<ReturnNewsDTO> news) {
		this.context = context;
		// Copies the list, so posts added or removed later are not visited; the post objects
		// themselves are shared and get updated.
		this.news = new ArrayList<ReturnNewsDTO>(news);
	}

	public void setCallback(IGetForumAuthorCallback callback) {
		this.callback = callback;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(context)) {
			throw new JHException("no_net");
		}
		List<String> ids = new ArrayList<String>();
		for (ReturnNewsDTO dto : news) {
			// Repeated ids are joined as they are; posts by a, a and b give "a,a,b".
			ids.add(dto.getAuthorId());
		}
		try {
			names = HttpRequestUtil.getAuthors(TextUtils.join(",", ids));
		} catch (Exception e) {
			throw new JHException(String.valueOf(e.getMessage()));
		}
	}

	@Override
	public void success() {
		for (ReturnNewsDTO dto : news) {
			// A post whose author is missing from the reply keeps its current name.
			if (names.containsKey(dto.getAuthorId())) {
				dto.setAuthorName(names.get(dto.getAuthorId()));
			}
		}
		if (callback != null) {
			callback.getForumAuthorInfo();
		}
	}
}
