/*
 * This base class gives the forum tests one setup. Before each test the stub server starts and the
 * static partHasInit is cleared. After each test the server stops, the user is signed out and
 * uploads are cancelled, so static state never carries over between tests. open() builds the
 * launcher activity; the helpers reach its ViewPager, a page's ListView and its pull-to-refresh
 * header by resource id. shown and tap read and press views by their text.
 */
package com.jh.news;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.bean.ContextDTO;
import com.jh.common.upload.UpLoadService;
import com.jh.news.forum.ui.ForumFragment;
import com.jh.news.news.adapter.ViewPagerAdapter;
import com.jh.news.start.activity.InitAcitivity;
import com.jh.stub.Host;
import com.jh.stub.NewsServer;
import com.jinher.commonlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the stub news server and opens the app from its launcher, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class ForumTestBase {
	protected NewsServer server;
	protected InitAcitivity activity;

	@Before
	public void startServer() throws Exception {
		// partHasInit is static and would otherwise keep what an earlier test put in it.
		InitAcitivity.partHasInit.clear();
		server = new NewsServer().start();
	}

	@After
	public void stopServer() {
		server.stop();
		ContextDTO.signIn(null, null);
		UpLoadService.getInstance().cancelAll();
	}

	/**
	 * Launches the app and waits until the first part's posts or the retry panel show, and the
	 * refresh that the first load starts by itself is over, so it can't scroll the list back later.
	 */
	protected void open() throws Exception {
		activity = Robolectric.buildActivity(InitAcitivity.class).setup().get();
		Host.waitFor(() -> shown(0).contains("版规") || activity.findViewById(R.id.netnotdate) != null
				&& activity.findViewById(R.id.netnotdate).getVisibility() == View.VISIBLE);
		// An empty shown(0) is the retry-panel case, where there is no refresh to wait for.
		Host.waitFor(() -> shown(0).isEmpty() || refreshHeader(0).getVisibility() == View.GONE);
	}

	protected ForumFragment fragment() {
		return (ForumFragment) activity.getSupportFragmentManager().findFragmentById(R.id.init_content);
	}

	protected ViewPager pager() {
		return (ViewPager) activity.findViewById(R.id.mainViewPager);
	}

	protected View page(int index) {
		return ((ViewPagerAdapter) pager().getAdapter()).getView(index);
	}

	protected ListView list(int index) {
		return (ListView) page(index).findViewById(R.id.home_main_pager_newslistview);
	}

	/** The "refreshing" header of the page's PullToRefreshView, shown while a pull down loads. */
	protected View refreshHeader(int index) {
		return ((ViewGroup) page(index).findViewById(R.id.home_main_pull_refresh_view)).getChildAt(0);
	}

	/** What the page's list shows, or "" while the page is not built. */
	protected String shown(int index) {
		// The checks run in this order because page() needs both the pager and its adapter.
		return pager() == null || pager().getAdapter() == null || page(index) == null ? "" : Host.texts(list(index));
	}

	/** Taps the shown view with the given text under root. */
	protected static boolean tap(View root, String text) {
		// A hidden view and everything under it are skipped, so a tap never reaches something the
		// user can't see.
		if (root.getVisibility() != View.VISIBLE) {
			return false;
		}
		// Matching is by prefix, so a label with extra text after it still matches.
		if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
			root.performClick();
			// Idling the main looper runs what the click posted before the caller checks the
			// result.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			return true;
		}
		// The search is depth-first in child order, and the first match wins.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			if (tap(((ViewGroup) root).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}
}
