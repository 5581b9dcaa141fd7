/*
 * Turns vertical drags over its AdapterView child into refresh requests. onInterceptTouchEvent
 * records where the touch went down. It takes the gesture once a move passes the touch slop in a
 * direction the list can no longer scroll. onTouchEvent then decides on release which refresh to
 * start. The header and footer TextViews are placed around the inflated children and shown only
 * while a refresh runs. Callers hide them again with the complete methods.
 */
package com.jh.common.about.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a list: a drag down with the list at its top refreshes (header), a drag up with the list
 * at its bottom loads more (footer).
 */
public class PullToRefreshView extends LinearLayout {
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private final TextView header;
	private final TextView footer;
	private final int touchSlop;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private String lastUpdated = "";
	private float downY;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Moves shorter than the system touch slop count as jitter or taps, not pulls.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new TextView(context);
		footer = new TextView(context);
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
		footer.setText("加载中...");
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Added after inflation so the header goes before the layout's own children and the footer
		// after them; added any earlier, both would come ahead of the list.
		addView(header, 0);
		addView(footer);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	public void setLastUpdated(String lastUpdated) {
		this.lastUpdated = lastUpdated;
		header.setText("正在刷新... 最近更新：" + lastUpdated);
	}

	public void headerRefreshing() {
		header.setText("正在刷新... 最近更新：" + lastUpdated);
		header.setVisibility(VISIBLE);
		if (headerListener != null) {
			headerListener.onHeaderRefresh(this);
		}
	}

	public void onHeaderRefreshComplete() {
		header.setVisibility(GONE);
	}

	public void onFooterRefreshComplete() {
		footer.setVisibility(GONE);
	}

	private AdapterView<?> list() {
		// Returns the first AdapterView child; the header and footer are TextViews, so they are
		// never matched.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView) {
				return (AdapterView<?>) getChildAt(i);
			}
		}
		return null;
	}

	private boolean atTop(AdapterView<?> list) {
		// An empty list counts as at the top; otherwise row 0 must be visible with its top not
		// scrolled above the list.
		return list.getFirstVisiblePosition() == 0 && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= 0);
	}

	private boolean atBottom(AdapterView<?> list) {
		int count = list.getCount();
		View last = list.getChildAt(list.getChildCount() - 1);
		// An empty list is never at the bottom, so an upward drag over it is not intercepted.
		return count > 0 && list.getLastVisiblePosition() == count - 1 && last != null
				&& last.getBottom() <= list.getHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = event.getY() - downY;
			AdapterView<?> list = list();
			// Example: with touchSlop 8, a down at y 100 and a move to 120 give dy 20; the gesture
			// is taken only if the list is at its top.
			return list != null && (dy > touchSlop && atTop(list) || dy < -touchSlop && atBottom(list));
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			float dy = event.getY() - downY;
			// The direction is judged only from dy on release. The header refresh runs even with
			// no listener, while the footer needs one.
			if (dy > touchSlop) {
				headerRefreshing();
			} else if (dy < -touchSlop && footerListener != null) {
				footer.setVisibility(VISIBLE);
				footerListener.onFooterRefresh(this);
			}
		}
		// Returning true keeps the rest of the gesture coming here, including the UP this method
		// acts on.
		return true;
	}
}
