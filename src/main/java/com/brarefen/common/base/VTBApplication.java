package com.brarefen.common.base;

import android.app.Application;

/**
 * Base application; keeps the running instance for helpers that take no Context.
 */
public class VTBApplication extends Application {

    private static VTBApplication instance;

    public static VTBApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
