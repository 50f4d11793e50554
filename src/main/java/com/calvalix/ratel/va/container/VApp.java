/*
 * An Application subclass that stores itself in a static field when created, so getApp returns
 * null until onCreate has run.
 */
package com.calvalix.ratel.va.container;

import android.app.Application;

public class VApp extends Application {

    private static VApp gApp;

    public static VApp getApp() {
        return gApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        gApp = this;
    }
}
