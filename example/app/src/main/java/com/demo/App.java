/*
 * Passes an id and key to PlatformConfig.setQQZone when the application starts.
 */
package com.demo;

import android.app.Application;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PlatformConfig.setQQZone("100424468", "qqappkey");
    }
}
