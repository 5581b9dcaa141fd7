/*
 * Builds its layout in code: a message above two side-by-side buttons that have no text or
 * listener until the setters give them. Neither button closes the dialog by itself, so a listener
 * must call dismiss.
 */
package com.jh.news.news.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a left and a right button.
 */
public class NewsDialog extends Dialog {
	private final Button left;
	private final Button right;

	public NewsDialog(Context context, String message, boolean cancelable) {
		super(context);
		// When cancelable is false, back presses do not close the dialog, so a button listener is
		// the only way out.
		setCancelable(cancelable);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		// Padding is 32 raw pixels, not density-scaled.
		root.setPadding(32, 32, 32, 32);
		TextView text = new TextView(context);
		text.setText(message);
		root.addView(text);
		LinearLayout buttons = new LinearLayout(context);
		left = new Button(context);
		right = new Button(context);
		buttons.addView(left);
		buttons.addView(right);
		root.addView(buttons);
		setContentView(root);
	}

	public void setLeftMsg(String msg) {
		left.setText(msg);
	}

	public void setRightMsg(String msg) {
		right.setText(msg);
	}

	public void setLeftButtonOnClickListener(View.OnClickListener listener) {
		left.setOnClickListener(listener);
	}

	public void setRightButtonOnClickListener(View.OnClickListener listener) {
		right.setOnClickListener(listener);
	}
}
