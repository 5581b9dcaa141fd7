package com.jh.web;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the web component's page (no browser engine here): it shows the title and the URL
 * that it was asked to open.
 */
public class WebActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getIntent().getStringExtra("name") + "\n" + getIntent().getStringExtra("url"));
		setContentView(text);
	}
}
