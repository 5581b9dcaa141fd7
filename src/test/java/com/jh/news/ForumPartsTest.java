package com.jh.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commercia.event.RedPointEvent;
import com.jh.eventControler.EventControler;
import com.jh.news.forum.ui.ForumFragment;
import com.jh.news.imageandtest.bean.PartCurrentIndexDto;
import com.jh.news.v4.newui.RedPointManagement;
import com.jh.stub.Host;
import com.jinher.commonlib.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Switching parts, pull down to refresh, pull up to load more, keeping the place. */
public class ForumPartsTest extends ForumTestBase {
	private View tabs() {
		return activity.findViewById(R.id.horizontalScrollView);
	}

	/** A real drag on the page's PullToRefreshView, from y to toY. */
	private void drag(int page, float y, float toY) {
		View pull = page(page).findViewById(R.id.home_main_pull_refresh_view);
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void tabsAndSwipesSwitchPartsAndAnUnreadTabRefreshesWhenSelected() throws Exception {
		open();
		assertTrue(tap(tabs(), "求助"));
		assertEquals(1, pager().getCurrentItem());
		pager().setCurrentItem(0);
		assertEquals(0xFF1565C0, ((TextView) ((ViewGroup) ((ViewGroup) tabs()).getChildAt(0))
				.getChildAt(0)).getCurrentTextColor());

		server.addPost("part-help", "打印机卡纸", "u2");
		RedPointManagement.getInstance().setNoReadByLevelTwo("part-help", server.unreadCount("part-help", "h3"));
		EventControler.getDefault().post(new RedPointEvent("part-help"));
		assertTrue(Host.texts(tabs()).contains("求助 ●1"));

		assertTrue(tap(tabs(), "求助"));
		assertTrue(Host.waitFor(() -> shown(1).contains("打印机卡纸\n李四")));
		assertFalse(Host.texts(tabs()).contains("●"));
	}

	@Test
	public void dragDownAtTheTopRefreshesAndShowsTheLastRefreshTime() throws Exception {
		open();
		server.addPost("part-talk", "刚发的帖", "u1");
		drag(0, 20, 250);
		assertTrue(Host.waitFor(() -> shown(0).contains("刚发的帖")));
		View header = refreshHeader(0);
		assertTrue(((TextView) header).getText().toString()
				.contains(new SimpleDateFormat("MM-dd").format(new Date())));

		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		drag(0, 20, 250);
		assertEquals("当前网络连接不可用", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, header.getVisibility());
	}

	@Test
	public void dragUpAtTheBottomAppendsOlderPostsAndFailuresToast() throws Exception {
		open();
		list(0).setSelection(10);
		Host.waitFor(() -> list(0).getLastVisiblePosition() == 10);
		int first = list(0).getFirstVisiblePosition();
		server.stop();
		drag(0, 250, 20);
		assertTrue(Host.waitFor(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast())));
		ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		drag(0, 250, 20);
		assertTrue(Host.waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast())));

		shadowOf(network).setActiveNetworkInfo(info);
		server.start();
		drag(0, 250, 20);
		assertTrue(Host.waitFor(() -> list(0).getCount() == 13));
		assertTrue(list(0).getFirstVisiblePosition() >= first && first > 0);
	}

	@Test
	public void aFragmentMadeWithTheCurrentPlaceReopensThere() throws Exception {
		open();
		list(0).setSelection(4);
		Host.waitFor(() -> list(0).getFirstVisiblePosition() == 4);
		reopen(fragment().getCurrentPart());
		assertTrue(Host.waitFor(() -> list(0).getFirstVisiblePosition() == 4));

		pager().setCurrentItem(1);
		PartCurrentIndexDto place = fragment().getCurrentPart();
		assertEquals("part-help", place.getPartDTO().getPartId());
		reopen(place);
		assertTrue(Host.waitFor(() -> pager().getCurrentItem() == 1 && shown(1).contains("电脑开不了机")));
	}

	private void reopen(PartCurrentIndexDto place) throws Exception {
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.init_content, new ForumFragment("paper-1", place, "论坛", 0, 0, true)).commit();
		Host.waitFor(() -> fragment().getView() != null);
	}
}
