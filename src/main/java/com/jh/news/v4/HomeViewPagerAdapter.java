package com.jh.news.v4;

import android.content.Context;

import com.jh.news.news.adapter.ViewPagerAdapter;

import java.util.List;

/**
 * The pages of the parts of the paper paperId.
 */
public class HomeViewPagerAdapter extends ViewPagerAdapter {
	public HomeViewPagerAdapter(List<PartDTO> parts, Context context, String paperId) {
		super(parts, context);
	}
}
