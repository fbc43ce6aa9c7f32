// Stand-in for the host's plug-in framework: set-up that keeps the plug-in's class loader.
package com.cydetec.i;

public class PluginFramework {
    private static ClassLoader sLoader;

    public static void init(ClassLoader loader) {
        sLoader = loader;
    }

    public static ClassLoader getLoader() {
        return sLoader;
    }
}
