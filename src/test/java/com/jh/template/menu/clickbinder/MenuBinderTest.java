/*
 * These tests bind single JHMenuItem values to a plain View with MenuBinder, click them, and check
 * where each route leads. The result is read from the intent the Activity started, the latest
 * toast, the static called that Entry's methods set, or an event this test receives through
 * EventControler. The expected route depends on the item's id, type, moreentry, invokeClassName
 * with its constructor, invokeActivity and package. DefaultMenuClickHandler.click is also called
 * directly to read its boolean. The After method signs out and unregisters, so neither carries
 * into the next test.
 */
package com.jh.template.menu.clickbinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.jh.common.bean.ContextDTO;
import com.jh.common.login.LoginActivity;
import com.jh.eventControler.EventControler;
import com.jh.paymentcomponentinterface.model.CusTomTable;
import com.jh.templateinterface.model.SideiItemDto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Menu items bound with MenuBinder, as a menu screen binds them, and clicked. */
@RunWith(RobolectricTestRunner.class)
public class MenuBinderTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets its own activity and its own
	 * record of started intents.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final DefaultMenuClickHandler handler = new DefaultMenuClickHandler();
	private Object event;
	/**
	 * It is static so that Entry's static methods can write it. Tests that append to it set it
	 * first.
	 */
	static String called;

	/** A class that a menu item names in invokeClassName. */
	public static class Entry {
		/**
		 * A discover item is expected to call this static method with the item's name, giving
		 * "discover 菜单".
		 */
		public static void viewDiscover(Context context, String name) {
			called = "discover " + name;
		}

		/**
		 * This is the factory that an item's constructor field names. It overwrites called, so a
		 * later viewActivity gives "create activity".
		 */
		public static Entry create() {
			called = "create";
			return new Entry();
		}

		/**
		 * This is the instance method that an entry item calls. When the instance comes from the
		 * plain constructor, called keeps what the test set, so "new" becomes "new activity".
		 */
		public void viewActivity(Context context) {
			called += " activity";
		}
	}

	/**
	 * This method and the next receive events only while the test is registered, which only
	 * eventAndSignInRoutes does.
	 */
	public void onEventMainThread(HomeRefreshingEvent e) {
		event = e;
	}

	public void onEventMainThread(StartUploadChromeEvent e) {
		event = e;
	}

	@After
	public void signOut() {
		ContextDTO.signIn(null, null);
		EventControler.getDefault().unregister(this);
	}

	/**
	 * Every field starts empty, with moreentry "0", so each test sets only what its route needs.
	 */
	private static JHMenuItem item(String id, String url) {
		JHMenuItem item = new JHMenuItem();
		item.setId(id);
		item.setName("菜单");
		item.setType("");
		item.setMoreentry("0");
		item.setURL(url);
		item.setInvokeClassName("");
		item.setConstructor("");
		item.setInvokeActivity("");
		return item;
	}

	/**
	 * A fresh View is bound for each click. The result is null when the click started nothing.
	 */
	private Intent click(JHMenuItem item) {
		View view = new View(activity);
		new MenuBinder(activity).setClickListener(view, item);
		view.performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void aBoundViewRoutesItsItemAndASideItemGivesFalse() {
		Intent intent = click(item("free", "http://127.0.0.1:18089/free"));
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://127.0.0.1:18089/free", intent.getDataString());
		// A SideiItemDto is not a menu item of this kind, and the handler answers false.
		assertFalse(handler.click(activity, new SideiItemDto()));
	}

	@Test
	public void inAppRoutes() {
		JHMenuItem profession = item("x", "");
		profession.setType("profession");
		assertFalse(handler.click(activity, profession));
		// A profession item without its component answers false and says so in a toast.
		assertEquals("没有集成相关组件", ShadowToast.getTextOfLatestToast());

		JHMenuItem discover = item("discover", "");
		discover.setInvokeClassName(Entry.class.getName());
		click(discover);
		assertEquals("discover 菜单", called);
		JHMenuItem more = item("a", "");
		more.setMoreentry("1");
		more.setInvokeClassName(Entry.class.getName());
		// moreentry "1" makes the handler answer true.
		assertTrue(handler.click(activity, more));
		JHMenuItem entry = item("a", "");
		entry.setInvokeClassName(Entry.class.getName());
		called = "new";
		click(entry);
		assertEquals("new activity", called);
		entry.setConstructor("create");
		assertTrue(handler.click(activity, entry));
		assertEquals("create activity", called);
		// A class name that can't be loaded makes the handler answer false.
		entry.setInvokeClassName("com.example.Missing");
		assertFalse(handler.click(activity, entry));

		JHMenuItem screen = item("a", "");
		screen.setInvokeActivity(LoginActivity.class.getName());
		assertEquals(LoginActivity.class.getName(), click(screen).getComponent().getClassName());
	}

	@Test
	public void webRoutes() {
		JHMenuItem custom = item("custom1", "http://127.0.0.1:18089/page");
		// Custom values go on to the web page as extras of the same names.
		custom.getCustomValues().put("relationId", "r1");
		Intent web = click(custom);
		assertEquals("http://127.0.0.1:18089/page", web.getStringExtra("url"));
		assertEquals("r1", web.getStringExtra("relationId"));

		// While signed out, the quality url carries the text null for the user and session, and
		// isAnnon=true.
		assertEquals("http://127.0.0.1:18089/ads/GoodsWall/Index?userId=null&appId=paper-1&sessionId=null"
				+ "&isAnnon=true&changeOrg=00000000-0000-0000-0000-000000000000",
				click(item("quality", "")).getStringExtra("url"));

		JHMenuItem trade = item("trade1", "http://127.0.0.1:18089/shop?a=1");
		trade.setPackage("com.example.shop");
		trade.setRelationId("r2");
		// A package that is not installed answers false but still opens a web page. The item's
		// url, which already has a query, gets the listed parameters joined with &, and an empty
		// user because no one is signed in.
		assertFalse(handler.click(activity, trade));
		assertEquals("http://127.0.0.1:18089/shop?a=1&type=tuwen&user=&SrcType=35&SrcTagId=paper-1",
				shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

		assertEquals(Intent.ACTION_VIEW, click(item("plain", "http://127.0.0.1:18089/x")).getAction());
		assertFalse(handler.click(activity, item("none", "")));
	}

	@Test
	public void eventAndSignInRoutes() {
		EventControler.getDefault().register(this);
		click(item("home", ""));
		assertTrue(event instanceof HomeRefreshingEvent);

		// Both contribute and luck need sign-in, so while signed out each opens LoginActivity.
		assertEquals(LoginActivity.class.getName(), click(item("contribute", "")).getComponent().getClassName());
		assertEquals(LoginActivity.class.getName(), click(item("luck", "")).getComponent().getClassName());
		ContextDTO.signIn("u1", "s1");
		// Signed in, contribute posts a StartUploadChromeEvent instead of starting a screen; its
		// CusTomTable carries the url with fm=1.
		click(item("contribute", ""));
		assertEquals("http://127.0.0.1:18089/MApp/FromApp?orgId=00000000-0000-0000-0000-000000000000&paperId=paper-1"
				+ "&userId=u1&sessionId=s1&fm=1", ((CusTomTable) ((StartUploadChromeEvent) event).getmObject()).getHrefUrl());

		// The luck url includes the device id, so the phone-state permission and a device id are
		// set before the click.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("d1");
		assertEquals("http://127.0.0.1:18089/game/lottInfo/list?appId=paper-1&sessionId=s1&deviceId=d1",
				click(item("luck", "")).getStringExtra("url"));
	}

	@Test
	public void packageRoutes() {
		JHMenuItem installed = item("app", "");
		installed.setPackage(activity.getPackageName());
		assertTrue(handler.click(activity, installed));
		assertEquals("com.jh.news.start.activity.InitAcitivity",
				shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
		JHMenuItem missing = item("app", "http://127.0.0.1:18089/get-app");
		missing.setPackage("com.example.missing");
		// A missing package answers false and opens the item's url with a view intent instead.
		assertFalse(handler.click(activity, missing));
		assertEquals("http://127.0.0.1:18089/get-app", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
