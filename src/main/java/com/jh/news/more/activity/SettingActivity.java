package com.jh.news.more.activity;

import android.app.Activity;

/**
 * The settings screen; the forum names it (startSetting) but nothing in this app opens it.
 */
public class SettingActivity extends Activity {
}
