/*
 * A binder stub whose constructor initializes PluginFramework with the loader; query returns null
 * for every tag.
 */
package com.cydetec.plugin.cal;

import android.os.IBinder;

import com.cydetec.i.PluginFramework;
import com.cydetec.loader2.IPlugin;

public class Plugin extends IPlugin.Stub {
    public Plugin(ClassLoader loader) {
        PluginFramework.init(loader);
    }

    @Override
    public IBinder query(String tag) {
        return null;
    }
}
