package com.jh.news.more.activity;

import android.app.Activity;

/**
 * The settings screen; the forum names it (startSetting) but no job of this app opens it.
 */
public class SettingActivity extends Activity {
}
