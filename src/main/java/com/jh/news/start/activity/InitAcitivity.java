/*
 * Builds a title bar over a content frame in code, then runs StartTask once on a one-thread
 * executor. StartTask reads paperId and partType from the asset settings and fetches the part
 * list. It stores the list and the first part's news in the cache and notes whether each step gave
 * data. Whether the task succeeds or fails, showForum writes those flags to preferences and adds
 * the forum fragment to the frame. Between onCreate and onDestroy the activity is on the event bus
 * and opens the contribute page when asked.
 */
package com.jh.news.start.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.upload.UpLoadService;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.news.forum.ui.ForumFragment;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.news.v4.PartDTO;
import com.jh.news.v4.PartListDBHelper;
import com.jh.news.v4.PartListDTO;
import com.jh.paymentcomponentinterface.model.CusTomTable;
import com.jh.template.menu.clickbinder.StartUploadChromeEvent;
import com.jh.template.utils.NormalWebComponentReflection;
import com.jh.templateinterface.interfaces.IActivityLayout;
import com.jinher.commonlib.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The launcher: fetches the paper's parts into the cache, records how that went in the
 * "startinitactivity" preferences, then shows the forum.
 */
public class InitAcitivity extends FragmentActivity implements IActivityLayout {
	/** The parts refreshed from the server since the app started. */
	public static final Set<String> partHasInit = Collections.synchronizedSet(new HashSet<String>());
	/**
	 * Holds the views added through IActivityLayout, aligned to the right.
	 */
	private LinearLayout titleBar;
	/**
	 * Null until StartTask ends, so back presses before then skip fragmentExit.
	 */
	private ForumFragment fragment;

	public static boolean getPartHasInit(String partId) {
		return partHasInit.contains(partId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		titleBar = new LinearLayout(this);
		titleBar.setGravity(Gravity.RIGHT);
		FrameLayout content = new FrameLayout(this);
		// showForum adds the fragment into the view with this id.
		content.setId(R.id.init_content);
		root.addView(titleBar);
		root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(root);
		// Registering lets onEventMainThread receive upload events; unregistering in onDestroy
		// releases the activity from the bus.
		EventControler.getDefault().register(this);
		new ConcurrenceExcutor(1).appendTask(new StartTask());
	}

	@Override
	protected void onDestroy() {
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void addActivityView(View view) {
		titleBar.addView(view);
	}

	/** Opens the contribute page that the menu or the contributor button asked for. */
	public void onEventMainThread(StartUploadChromeEvent event) {
		NormalWebComponentReflection.executeStartHtmlActivity(this, (CusTomTable) event.getmObject());
	}

	@Override
	public void onBackPressed() {
		if (fragment != null) {
			fragment.fragmentExit();
		}
		// Back only leaves while no upload tasks remain; otherwise the press ends after
		// fragmentExit.
		if (UpLoadService.getInstance().getTaskSize() == 0) {
			super.onBackPressed();
		}
	}

	private static String setting(String key) {
		return AppSystem.getInstance().readXMLFromAssets("appId.xml", key);
	}

	private class StartTask extends BaseTask {
		private final String paperId = setting("paperId");
		/**
		 * These initializers run on the main thread when StartTask is built in onCreate; a missing
		 * or non-numeric partType throws NumberFormatException at that point.
		 */
		private final int partType = Integer.parseInt(setting("partType"));
		private boolean partsSuccess;
		private boolean newsSuccess;

		@Override
		public void doTask() throws JHException {
			try {
				PartListDTO parts = HttpRequestUtil.getPartListDTO(paperId, partType);
				PartListDBHelper.getInstance().insertPartList(parts);
				// Both flags stay false when a step throws before setting them, and newsSuccess
				// also stays false when the list is empty.
				partsSuccess = !parts.getPartList().isEmpty();
				if (partsSuccess) {
					PartDTO first = parts.getPartList().get(0);
					PartListDBHelper.getInstance().insertNewsIntoPart(first.getDefaultNews(), first.getPartId());
					newsSuccess = !first.getDefaultNews().isEmpty();
				}
			} catch (Exception e) {
				throw new JHException(String.valueOf(e.getMessage()));
			}
		}

		@Override
		public void success() {
			showForum();
		}

		@Override
		public void fail(String result) {
			showForum();
		}

		private void showForum() {
			// commit writes the preferences synchronously, before the fragment is added.
			getSharedPreferences("startinitactivity", MODE_PRIVATE).edit().putBoolean("finish_firstParts", true)
					.putBoolean("isFirstPartsSuccess", partsSuccess).putBoolean("finish_secondParts", true)
					.putBoolean("isSecondPartsSuccess", newsSuccess).commit();
			// IsContributor counts as true only for "true" in any letter case; a missing value
			// gives false.
			fragment = new ForumFragment(paperId, null, "论坛", partType, 0,
					Boolean.parseBoolean(setting("IsContributor")));
			getSupportFragmentManager().beginTransaction().add(R.id.init_content, fragment).commit();
		}
	}
}
