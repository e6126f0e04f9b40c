/*
 * Empty activity that the plugin tests move or delete to fail the Sina checks.
 */
package com.demo;

import android.app.Activity;

public class WBShareActivity extends Activity {
}
