/*
 * Forwards every activity result to UMShareAPI after the base handling; the plugin tests open this
 * file as the one holding that callback.
 */
package com.demo;

import android.app.Activity;
import android.content.Intent;

public class MainActivity extends Activity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }
}
