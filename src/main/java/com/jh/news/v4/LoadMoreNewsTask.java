package com.jh.news.v4;

import android.content.Context;
import android.view.View;

import com.jh.app.util.BaseTask;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;
import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads the next page of older posts of the part at position and appends it.
 */
public class LoadMoreNewsTask extends BaseTask {
	protected Context context;
	protected int position;
	protected List<PartDTO> parts;
	protected List<PartDTO> tempParts;
	protected PartDTO part;
	protected View view;
	protected PullToRefreshView mPullToRefreshView;
	protected String paperId;
	private PartDTO loaded;

	public LoadMoreNewsTask(Context context, int position, List<PartDTO> parts, View view,
			PullToRefreshView mPullToRefreshView, String paperId) {
		this.context = context;
		this.position = position;
		this.parts = parts;
		this.tempParts = new ArrayList<PartDTO>(parts);
		this.part = parts.get(position);
		this.view = view;
		this.mPullToRefreshView = mPullToRefreshView;
		this.paperId = paperId;
	}

	public static boolean partHasNews(PartDTO part) {
		return part != null && !(part.getDefaultNews().isEmpty() && part.getHotSpot().isEmpty());
	}

	public static int getPartIndex(String partId, List<PartDTO> parts) {
		for (int i = 0; i < parts.size(); i++) {
			if (parts.get(i).getPartId().equals(partId)) {
				return i;
			}
		}
		return -1;
	}

	public static boolean hasTurnNews(List<HotSpotNewsDTO> hotSpot) {
		return hotSpot != null && !hotSpot.isEmpty();
	}

	@Override
	public void prepareTask(Void... params) {
		showLoading();
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(context)) {
			throw new JHException("no_net");
		}
		try {
			loaded = HttpRequestUtil.getPart(part.getPartId(), before());
		} catch (Exception e) {
			throw new JHException(String.valueOf(e.getMessage()));
		}
	}

	/** The post that the page must be older than: the last one loaded. */
	protected String before() {
		List<ReturnNewsDTO> news = part.getDefaultNews();
		return news.isEmpty() ? null : news.get(news.size() - 1).getNewsId();
	}

	/** Puts a loaded page into the part, on the main thread. */
	protected void apply(PartDTO loaded) {
		part.getDefaultNews().addAll(loaded.getDefaultNews());
	}

	@Override
	public void success() {
		List<ReturnNewsDTO> news = parts.get(position).getDefaultNews();
		if (loaded != null) {
			news = loaded.getDefaultNews();
			apply(loaded);
			PartListDBHelper.getInstance().insertNewsIntoPart(part.getDefaultNews(), part.getPartId());
		}
		complete();
		doTaskSuccess(tempParts, parts, position, false, false, news);
	}

	@Override
	public void fail(String result) {
		complete();
	}

	private void complete() {
		hideLoading();
		if (mPullToRefreshView != null) {
			mPullToRefreshView.onHeaderRefreshComplete();
			mPullToRefreshView.onFooterRefreshComplete();
		}
	}

	/** Called on the main thread with the part list before and after, and the posts just loaded. */
	protected void doTaskSuccess(List<PartDTO> preParts, List<PartDTO> parts, int position, boolean hasMessage,
			boolean hasChangePart, List<ReturnNewsDTO> news) {
	}

	/** Puts the hot spots in their order. */
	protected void rearrangeHotsNews(PartDTO part, List<HotSpotNewsDTO> hotSpot) {
		Collections.sort(hotSpot, new Comparator<HotSpotNewsDTO>() {
			@Override
			public int compare(HotSpotNewsDTO a, HotSpotNewsDTO b) {
				return a.getOrder() - b.getOrder();
			}
		});
	}

	protected void showLoading() {
		if (view != null) {
			view.findViewById(R.id.vpItemLoading).setVisibility(View.VISIBLE);
		}
	}

	/** Hides the page's loading view and the screen's one that the page is tagged with. */
	protected void hideLoading() {
		if (view != null) {
			view.findViewById(R.id.vpItemLoading).setVisibility(View.GONE);
			Object loading = view.getTag(R.id.InLoading_ll);
			if (loading instanceof View) {
				((View) loading).setVisibility(View.GONE);
			}
		}
	}
}
