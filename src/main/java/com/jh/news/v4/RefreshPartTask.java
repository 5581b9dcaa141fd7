package com.jh.news.v4;

import android.content.Context;
import android.view.View;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.exception.JHException;
import com.jh.news.start.activity.InitAcitivity;

import java.util.List;

/**
 * Loads the newest page of posts and the hot spots of the part at position, replacing what it had.
 */
public class RefreshPartTask extends LoadMoreNewsTask {
	public RefreshPartTask(Context context, int position, List<PartDTO> parts, View view,
			PullToRefreshView mPullToRefreshView, String paperId) {
		super(context, position, parts, view, mPullToRefreshView, paperId);
	}

	/** Whether the part is fetched from the server; otherwise what it holds is shown. */
	protected boolean getNetData() {
		return true;
	}

	@Override
	public void doTask() throws JHException {
		if (getNetData()) {
			super.doTask();
		}
	}

	@Override
	protected String before() {
		return null;
	}

	@Override
	protected void apply(PartDTO loaded) {
		part.getDefaultNews().clear();
		part.getDefaultNews().addAll(loaded.getDefaultNews());
		part.setHotSpot(loaded.getHotSpot());
		rearrangeHotsNews(part, part.getHotSpot());
		if (hasTurnNews(part.getHotSpot())) {
			PartListDBHelper.getInstance().insertHotNewsIntoPart(part.getHotSpot(), part.getPartId());
		}
	}

	/** Records that the part has been refreshed from the server (InitAcitivity.getPartHasInit). */
	protected void setTwoLevelNotFirstIn(List<PartDTO> parts, int position) {
		InitAcitivity.partHasInit.add(parts.get(position).getPartId());
	}
}
