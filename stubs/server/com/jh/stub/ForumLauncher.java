package com.jh.stub;

import android.app.Activity;

import com.jh.news.start.activity.InitAcitivity;
import com.jinher.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start under Robolectric, which plays Android: starts the stub news server, launches
 * InitAcitivity, waits for its tasks and prints what the screen shows (tabs and post rows).
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ForumLauncher {
	@Test
	public void start() throws Exception {
		NewsServer server = new NewsServer().start();
		try {
			final Activity activity = Robolectric.buildActivity(InitAcitivity.class).setup().get();
			Host.waitFor(() -> Host.texts(activity.findViewById(R.id.home_main_pager_newslistview)).contains("张三"));
			System.out.println("Tabs:\n" + Host.texts(activity.findViewById(R.id.horizontalScrollView)));
			System.out.println("Posts:\n" + Host.texts(activity.findViewById(R.id.home_main_pager_newslistview)));
		} finally {
			server.stop();
		}
	}
}
