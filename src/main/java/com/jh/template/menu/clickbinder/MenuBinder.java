/*
 * Attaches menu entries to views: setClickListener stores the entry as the view's tag under
 * R.id.menu_tag and installs one shared listener, which reads the tag back on each tap and hands
 * it to the current handler. The handler defaults to DefaultMenuClickHandler and can be swapped
 * with setHandler for later taps.
 */
package com.jh.template.menu.clickbinder;

import android.content.Context;
import android.view.View;

import com.jh.templateinterface.model.SideiItemDto;
import com.jinher.commonlib.R;

/**
 * 菜单项绑定点击事件，以及处理点击事件。
 */
public class MenuBinder {
    private Context mContext;

    private IMenuClickHandler handler = new DefaultMenuClickHandler();

    private static MenuBinder binder;

    public MenuBinder(Context context) {
        this.mContext = context;
    }

    /**
     * The first caller's context is kept; later calls return the same binder and ignore their
     * context.
     */
    public synchronized static MenuBinder getInstance(Context context) {
        if (binder == null) {
            binder = new MenuBinder(context);
        }
        return binder;
    }

    public void setHandler(IMenuClickHandler handler) {
        this.handler = handler;
    }

    public void setClickListener(View view, Object item) {
        view.setTag(R.id.menu_tag, item);
        view.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Tags of any other type, including null, are ignored.
            Object item = view.getTag(R.id.menu_tag);
            if(item instanceof JHMenuItem){
                JHMenuItem menuItem =(JHMenuItem) item;
                
                if (null != item) {
                    handler.click(mContext, menuItem);
                }
            }else if(item instanceof SideiItemDto){
            	SideiItemDto sideItem =(SideiItemDto) item;
            	handler.click(mContext, sideItem);
            }
        }
    };
}
