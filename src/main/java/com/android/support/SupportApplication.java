/*
 * Publishes the running Application through a static field set in onCreate, then hands that
 * instance to ActivityStack. Subclasses must call super.onCreate first, or neither exists.
 */
package com.android.support;

import android.app.Application;

import com.android.support.activity.ActivityStack;

/**
 * Base Application: keeps itself for getApplication() and starts ActivityStack tracking in
 * onCreate. getApplication() returns null until onCreate has run.
 */
public class SupportApplication extends Application {

    private static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        ActivityStack.getInstance().initialize(this);
    }
}
