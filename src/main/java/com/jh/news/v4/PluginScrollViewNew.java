package com.jh.news.v4;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.news.news.model.ReturnPartDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The part tabs: a tap shows that part in the pager; a tab with unread posts shows their count.
 */
public class PluginScrollViewNew extends HorizontalScrollView {
	private final LinearLayout tabs;
	private final Map<String, Integer> noRead = new HashMap<String, Integer>();
	private List<ReturnPartDTO> list = new ArrayList<ReturnPartDTO>();
	private ViewPager viewPager;
	private int selected;

	public PluginScrollViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		tabs = new LinearLayout(context);
		addView(tabs);
	}

	public void setTestList(List<ReturnPartDTO> list) {
		this.list = list;
		tabs.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setPadding(24, 16, 24, 16);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (viewPager != null) {
						viewPager.setCurrentItem(index);
					}
				}
			});
			tabs.addView(tab);
		}
		showTabs();
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	public void buttonSelected(int index) {
		selected = index;
		showTabs();
	}

	public void hasNew(String partId, int count) {
		noRead.put(partId, count);
		showTabs();
	}

	/** Whether the tab at index has unread posts. */
	public boolean hasNew(int index) {
		return index < list.size() && count(list.get(index).getPartId()) > 0;
	}

	private int count(String partId) {
		Integer count = noRead.get(partId);
		return count == null ? 0 : count;
	}

	private void showTabs() {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			ReturnPartDTO part = list.get(i);
			int count = count(part.getPartId());
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setText(part.getPartName() + (count > 0 ? " ●" + count : ""));
			tab.setTextColor(i == selected ? 0xFF1565C0 : 0xFF424242);
		}
	}
}
