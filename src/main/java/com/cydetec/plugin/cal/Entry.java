/*
 * Static entry point: create stores the given Context for getPluginContext and returns a new
 * Plugin binder built with the loader.
 */
package com.cydetec.plugin.cal;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;

public class Entry {
    private static Context  sContext;
    public static final IBinder create(Context context, ClassLoader loader, IBinder pluginServer) {
        sContext = context;
        Log.w("MyDebug", "context = " + context);
        return new Plugin(loader);
    }

    /**
     * Returns null until create has run.
     */
    public static Context getPluginContext() {
        return sContext;
    }
}
