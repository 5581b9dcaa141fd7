package com.jh.news.v4;

import android.support.v4.view.ViewPager;

/**
 * Hands the pager's page changes on to the screen.
 */
public class MainViewPagerLisener implements ViewPager.OnPageChangeListener {
	public interface IDoTaskOnPageSelected {
		void doTaskOnPageSelected(int position);

		void doTaskonPageScrollStateChanged(int state);
	}

	private IDoTaskOnPageSelected doTask;

	public void setDoTask(IDoTaskOnPageSelected doTask) {
		this.doTask = doTask;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		doTask.doTaskOnPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		doTask.doTaskonPageScrollStateChanged(state);
	}
}
