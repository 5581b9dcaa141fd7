package com.jh.template.menu.clickbinder;

import android.content.Context;

import com.jh.templateinterface.model.SideiItemDto;

public interface IMenuClickHandler {
	boolean click(Context mContext, JHMenuItem item);

	boolean click(Context mContext, SideiItemDto item);
}
