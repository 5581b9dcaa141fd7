/*
 * These tests check the first launch against the stub server. Tabs follow the served parts in
 * order, and part 0 shows the hot-spot line and then its posts with author and comment count. A
 * second launch with the server stopped still shows the same tabs and posts from the cache. A
 * failed first load shows the retry panel until a tap reloads, and each pager page loads only its
 * own part.
 */
package com.jh.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jh.stub.Host;
import com.jh.stub.NewsServer;
import com.jinher.commonlib.R;

import org.junit.Test;

/** Opening the forum, each page loading its part, authors. */
public class ForumStartTest extends ForumTestBase {
	@Test
	public void firstOpenShowsServedPartsAndPostsWithAuthorsThenTheCacheServes() throws Exception {
		open();
		String tabs = Host.texts(activity.findViewById(R.id.horizontalScrollView));
		assertEquals("闲聊\n求助\n公告\n", tabs);
		assertTrue(Host.waitFor(() -> shown(0).contains("热点：版规 | 本周热帖\n版规\n张三\n评论 8")));

		server.stop();
		open();
		assertEquals(tabs, Host.texts(activity.findViewById(R.id.horizontalScrollView)));
		assertTrue(shown(0).contains("版规"));
		// A new server is started because stopServer stops server after every test.
		server = new NewsServer().start();
	}

	@Test
	public void serverDownShowsTheRetryPanelAndATapRetries() throws Exception {
		server.stop();
		open();
		View retry = activity.findViewById(R.id.netnotdate);
		assertEquals(View.VISIBLE, retry.getVisibility());

		server = new NewsServer().start();
		retry.performClick();
		// Once the reload after the tap shows posts, the retry panel must be gone.
		assertTrue(Host.waitFor(() -> shown(0).contains("张三")));
		assertEquals(View.GONE, retry.getVisibility());
	}

	@Test
	public void eachPageLoadsItsOwnPartAndAnEmptyPartShowsNoData() throws Exception {
		open();
		pager().setCurrentItem(1);
		assertTrue(Host.waitFor(() -> shown(1).contains("电脑开不了机")));
		assertFalse(shown(1).contains("版规"));

		pager().setCurrentItem(2);
		assertTrue(Host.waitFor(() -> page(2).findViewById(R.id.ll_partnodata).getVisibility() == View.VISIBLE));
	}
}
