/*
 * These tests drive the forum screen that open() launches against the stub news server, and check
 * what a user would see. A tapped post opens, and a post the server no longer has leaves its list.
 * A sent comment updates both the list row and the PartListDBHelper cache. The share view shows,
 * sends and hides. Back-press guards pending uploads, and the title bar's first button leads
 * somewhere that depends on sign-in. Started activities are read one at a time through
 * nextStarted, so each test takes them in the same order as its clicks.
 */
package com.jh.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.DependencyManage.ShareReflection;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.LoginActivity;
import com.jh.common.upload.UpLoadService;
import com.jh.news.forum.callback.ForumSendCommentListenerManager;
import com.jh.news.forum.ui.ForumFragment;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.v4.PartListDBHelper;
import com.jh.stub.Host;
import com.jh.web.WebActivity;
import com.jinher.commonlib.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Opening a post, comments, sharing, leaving with uploads, the contributor button. */
public class ForumPostsTest extends ForumTestBase {
	/**
	 * Each call takes the oldest intent the forum activity started that no earlier call has read;
	 * when none is left, Robolectric gives null, which the contributor test relies on.
	 */
	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void aTappedPostOpensAndAGonePostLeavesTheList() throws Exception {
		open();
		// The row's image and a list tap both open a post. The image of the top row opens t12,
		// while a list tap at position 2 lands on t11.
		list(0).findViewById(R.id.forum_item_image).performClick();
		assertEquals("t12", nextStarted().getStringExtra("newsID"));
		shadowOf(list(0)).performItemClick(2);
		Intent open = nextStarted();
		assertEquals("t11", open.getStringExtra("newsID"));
		// The content screen is built from the very intent the forum sent, so it reads the same
		// newsID; its text arrives asynchronously, hence the wait.
		Activity content = Robolectric.buildActivity(NewsContentActivity.class, open).setup().get();
		assertTrue(Host.waitFor(() -> Host.texts(content.getWindow().getDecorView()).contains("本周最热的帖子。")));

		// The post is removed on the server before it is opened again, so the stub answers 404 for
		// it. The forum must then drop that row and keep the first one.
		server.removePost("t11");
		returnGone(open);
		assertTrue(Host.waitFor(() -> !shown(0).contains("本周热帖\n李四")));
		assertTrue(shown(0).contains("版规\n张三"));

		pager().setCurrentItem(1);
		Host.waitFor(() -> shown(1).contains("求推荐路由器"));
		// The ids go in list order, newest first, because every tap hits whatever row is at
		// position 0. After the third removal the part is empty and its no-data panel must show.
		for (String id : new String[] { "h3", "h2", "h1" }) {
			server.removePost(id);
			shadowOf(list(1)).performItemClick(0);
			returnGone(nextStarted());
		}
		assertTrue(Host.waitFor(() -> page(1).findViewById(R.id.ll_partnodata).getVisibility() == View.VISIBLE));
	}

	/** Opens the post as the content screen and hands its "gone" result back to the forum. */
	private void returnGone(Intent open) throws Exception {
		// A second content screen for a post the server no longer has is expected to finish by
		// itself with RESULT_OK.
		Activity gone = Robolectric.buildActivity(NewsContentActivity.class, open).setup().get();
		assertTrue(Host.waitFor(gone::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(gone).getResultCode());
		// Handing that result back to the forum activity, as if the content screen had returned,
		// is what makes the forum drop the row; without this call the list would keep the post.
		shadowOf(activity).receiveResult(open, Activity.RESULT_OK, shadowOf(gone).getResultIntent());
	}

	@Test
	public void aSentCommentCountsOnScreenAndInTheCache() throws Exception {
		open();
		// The id is given as T12 while the row holds t12, yet the count is expected to rise: the 8
		// that was served becomes 9.
		ForumSendCommentListenerManager.getInstance().sendCommentSuccess("T12", "part-talk");
		assertTrue(Host.waitFor(() -> shown(0).contains("版规\n张三\n评论 9")));
		// The cached part must carry the same new count on its first default post, so a later open
		// from the cache shows 9 as well.
		assertEquals(9, PartListDBHelper.getInstance().getPartDTO("part-talk").getDefaultNews().get(0).getCommentCount());
	}

	@Test
	public void aRowSharesItsPostAndCancelHidesTheShareView() throws Exception {
		open();
		View shareArea = activity.findViewById(R.id.forum_addshareview);
		assertTrue(tap(list(0), "分享"));
		// tap matches by prefix, so the stub's send button is found even though its label goes on
		// past this text. Sending starts an ACTION_SEND intent holding the post title, a space and
		// the post link.
		assertTrue(tap(shareArea, "发送给"));
		Intent sent = nextStarted();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("版规 http://127.0.0.1:18089/post?newsId=t12", sent.getStringExtra(Intent.EXTRA_TEXT));
		// Once the send is done, nothing with text is left showing in the share area.
		assertEquals("", Host.texts(shareArea));

		assertTrue(tap(list(0), "分享"));
		assertTrue(tap(shareArea, "取消"));
		assertEquals("", Host.texts(shareArea));

		// Naming a class that can't be loaded makes showing the share view fail, and a toast must
		// say so. The field is static, so finally puts the name back, or every later test would
		// fail to share.
		ShareReflection.shareViewClass = "com.jh.publicshare.view.Missing";
		try {
			tap(list(0), "分享");
			assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		} finally {
			ShareReflection.shareViewClass = "com.jh.publicshare.view.ShareView";
		}
	}

	@Test
	public void leavingWithUploadsAsksAndSureCancelsThemAll() throws Exception {
		open();
		// Two pending uploads make the first back-press ask before leaving.
		UpLoadService.getInstance().addTask("photo.jpg");
		UpLoadService.getInstance().addTask("video.mp4");
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("还有内容正在上传"));
		// Cancel closes the dialog and keeps both tasks.
		assertTrue(tap(dialog.getWindow().getDecorView(), "取消"));
		assertFalse(dialog.isShowing());
		assertEquals(2, UpLoadService.getInstance().getTaskSize());

		activity.onBackPressed();
		// Confirming cancels every task but stays on the screen. Only the next back-press, with
		// nothing left to upload, finishes the activity.
		assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
		assertEquals(0, UpLoadService.getInstance().getTaskSize());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theContributorButtonOpensTheContributePage() throws Exception {
		open();
		// The title bar is found by position: the first child of the parent of init_content. Its
		// first child is taken as the contributor button, so a layout change would break this
		// lookup.
		ViewGroup titleBar = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.init_content).getParent()).getChildAt(0);
		View button = titleBar.getChildAt(0);
		button.performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

		// Once signed in, the same button opens the web page, whose url carries the paper id and
		// the user's id and session.
		ContextDTO.signIn("u1", "s1");
		button.performClick();
		Intent web = nextStarted();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("url").contains("MApp/FromApp?orgId=00000000-0000-0000-0000-000000000000"
				+ "&paperId=paper-1&userId=u1&sessionId=s1"));

		// A ForumFragment created directly with these arguments replaces the launcher's one. The
		// title bar is then expected to gain a second, hidden view, and nothing new must start.
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.init_content, new ForumFragment("paper-1", null, "论坛", 0, 0, false)).commit();
		Host.waitFor(() -> titleBar.getChildCount() == 2);
		assertEquals(View.GONE, titleBar.getChildAt(1).getVisibility());
		assertNull(nextStarted());
	}
}
