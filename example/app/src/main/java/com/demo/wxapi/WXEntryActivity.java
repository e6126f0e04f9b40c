/*
 * Empty activity in wxapi that the plugin tests delete to fail the WeChat checks.
 */
package com.demo.wxapi;

import android.app.Activity;

public class WXEntryActivity extends Activity {
}
