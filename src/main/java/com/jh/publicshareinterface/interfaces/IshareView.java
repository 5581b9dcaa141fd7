package com.jh.publicshareinterface.interfaces;

import com.jh.publicshareinterface.callback.cancleButton;

/**
 * The share component's view: it shares the given title and link, then calls afterShare.
 */
public interface IshareView {
	void setShareContent(String title, String url, cancleButton afterShare);

	void setGridViewAndSetCancleButton(cancleButton button);
}
