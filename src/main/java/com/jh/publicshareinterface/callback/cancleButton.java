package com.jh.publicshareinterface.callback;

public interface cancleButton {
	void click();
}
