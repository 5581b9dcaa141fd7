/*
 * Builds each part's page lazily from one layout resource and keeps the built pages in a
 * position-keyed SparseArray, which getView reads. instantiateItem inflates, attaches and records
 * a page before asking the loader to fill it, and destroyItem detaches it and forgets it.
 * setViewId must be called before the pager first builds pages.
 */
package com.jh.news.news.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.news.v4.PartDTO;

import java.util.List;

/**
 * One page (the viewId layout) a part; a new page asks the ILoadProNextPartInfo to load it.
 */
public class ViewPagerAdapter extends PagerAdapter {
	public interface ILoadProNextPartInfo {
		void loadPart(int position, View view);
	}

	private final Context context;
	private final SparseArray<View> views = new SparseArray<View>();
	private List<PartDTO> parts;
	private int viewId;
	private ILoadProNextPartInfo loadInfo;

	public ViewPagerAdapter(List<PartDTO> parts, Context context) {
		this.parts = parts;
		this.context = context;
	}

	public void setParts(List<PartDTO> parts) {
		this.parts = parts;
	}

	public void setViewId(int viewId) {
		this.viewId = viewId;
	}

	public void setLoadInfo(ILoadProNextPartInfo loadInfo) {
		this.loadInfo = loadInfo;
	}

	/** The page at position, or null while it is not built. */
	public View getView(int position) {
		return views.get(position);
	}

	/** Drops the built pages, so that the pager builds each again after notifyDataSetChanged. */
	public void resetData(ViewPager viewPager, int currentPosition) {
		views.clear();
	}

	@Override
	public int getCount() {
		return parts == null ? 0 : parts.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// Pages still in the map keep their place; any other page is dropped and built again.
		return views.indexOfValue((View) object) >= 0 ? POSITION_UNCHANGED : POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated with attachToRoot false and added explicitly, so the page itself, not the
		// container, becomes the key object.
		View view = LayoutInflater.from(context).inflate(viewId, container, false);
		container.addView(view);
		views.put(position, view);
		if (loadInfo != null) {
			loadInfo.loadPart(position, view);
		}
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		// The entry is removed only if it still maps to this page, since a rebuilt page at the
		// same position may already have replaced it.
		if (views.get(position) == object) {
			views.remove(position);
		}
	}
}
