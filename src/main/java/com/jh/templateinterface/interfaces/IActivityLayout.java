package com.jh.templateinterface.interfaces;

import android.view.View;

/**
 * A host screen that takes views into its title area.
 */
public interface IActivityLayout {
	void addActivityView(View view);
}
