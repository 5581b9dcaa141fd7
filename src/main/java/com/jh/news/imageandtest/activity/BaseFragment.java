/*
 * Base of the screens shown in the host activity. Subclasses report news for a part and their
 * current part, receive key releases and a menu unread count. partContributor either hides the
 * given button or binds it like the menu's contribute entry.
 */
package com.jh.news.imageandtest.activity;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.jh.news.imageandtest.bean.PartCurrentIndexDto;
import com.jh.template.menu.clickbinder.JHMenuItem;
import com.jh.template.menu.clickbinder.MenuBinder;

/**
 * A screen of a paper shown in the host activity.
 */
public abstract class BaseFragment extends Fragment {
	private String parentId;

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * For a contributor part the button opens the contribute page, as the menu's "contribute"
	 * entry does; otherwise it is hidden.
	 */
	public void partContributor(boolean isContributor, String paperId, View button) {
		if (!isContributor) {
			button.setVisibility(View.GONE);
			return;
		}
		// The item carries the id, type and entry values of a contribute menu entry, so MenuBinder
		// handles the tap the same way.
		JHMenuItem item = new JHMenuItem();
		item.setId("contribute");
		item.setMoreentry("0");
		item.setType("contribute");
		item.setName("投稿");
		// getActivity is null before the fragment is attached, so this must run after attachment.
		new MenuBinder(getActivity()).setClickListener(button, item);
	}

	/** Called by the host when the user leaves the screen. */
	public void fragmentExit() {
	}

	public abstract void hasNews(String partId);

	public abstract PartCurrentIndexDto getCurrentPart();

	public abstract void onKeyUp(int keyCode, KeyEvent event);

	public abstract void setMenuIconDot(int noRead);
}
