/*
 * Loads one post by newsID on a one-thread ConcurrenceExcutor and shows its title and content in a
 * single TextView.
 */
package com.jh.news.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.exception.JHException;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.HttpRequestUtil;

/**
 * Shows a post from the server. When the server says it is gone, it returns RESULT_OK with the
 * post's newsID and newsPosition, so the list drops it.
 */
public class NewsContentActivity extends Activity {
	private TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		text = new TextView(this);
		setContentView(text);
		// newsID is read once and captured here, so the background task never touches the intent.
		final String newsId = getIntent().getStringExtra("newsID");
		new ConcurrenceExcutor(1).appendTask(new BaseTask() {
			private ReturnNewsDTO post;

			@Override
			public void doTask() throws JHException {
				try {
					post = HttpRequestUtil.getPost(newsId);
				} catch (Exception e) {
					throw new JHException(String.valueOf(e.getMessage()));
				}
			}

			@Override
			public void success() {
				if (post == null) {
					// putExtras(getIntent()) copies every extra the screen was started with,
					// newsID and newsPosition included, into the result.
					setResult(RESULT_OK, new Intent().putExtras(getIntent()));
					finish();
				} else {
					text.setText(post.getTitle() + "\n\n" + post.getContent());
				}
			}

			@Override
			public void fail(String result) {
				// Any failure, including no network, shows the same fixed message and leaves the
				// screen open.
				text.setText("获取数据失败");
			}
		});
	}
}
