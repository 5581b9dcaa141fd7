package com.jh.publicshare.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IshareView;

/**
 * Stand-in for the share component's view: one target, which sends the title and link with
 * Intent.ACTION_SEND, and a cancel button.
 */
public class ShareView extends RelativeLayout implements IshareView {
	private String title;
	private String url;
	private cancleButton afterShare;
	private cancleButton cancel;

	public ShareView(Context context) {
		super(context);
		setBackgroundColor(0xFFF5F5F5);
		LinearLayout buttons = new LinearLayout(context);
		Button send = new Button(context);
		send.setText("发送给…");
		send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, title);
				intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
				getContext().startActivity(intent);
				afterShare.click();
			}
		});
		Button close = new Button(context);
		close.setText("取消");
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel.click();
			}
		});
		buttons.addView(send);
		buttons.addView(close);
		addView(buttons);
	}

	@Override
	public void setShareContent(String title, String url, cancleButton afterShare) {
		this.title = title;
		this.url = url;
		this.afterShare = afterShare;
	}

	@Override
	public void setGridViewAndSetCancleButton(cancleButton button) {
		cancel = button;
	}
}
