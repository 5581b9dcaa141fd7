/*
 * A ViewPager with only the two-argument constructor, so it has to be inflated from a layout.
 */
package com.jh.news.news.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the part pages.
 */
public class ChildViewPager extends ViewPager {
	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
