/*
 * Calls the plug-in entry point with the application context, a fresh child class loader and null.
 * It checks that the binder returned is a Plugin, that the framework holds the exact loader passed
 * in, and that the entry keeps the exact context.
 */
package com.cydetec.plugin.cal;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.IBinder;

import com.cydetec.i.PluginFramework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {

    @Test
    public void createInitsFrameworkKeepsContextAndReturnsPluginBinder() {
        Context context = RuntimeEnvironment.getApplication();
        // An empty anonymous subclass gives a loader distinct from the test's own, so assertSame
        // proves create stored this very instance.
        ClassLoader loader = new ClassLoader(getClass().getClassLoader()) {
        };

        IBinder binder = Entry.create(context, loader, null);

        assertTrue(binder instanceof Plugin);
        assertSame(loader, PluginFramework.getLoader());
        assertSame(context, Entry.getPluginContext());
        // The plugin answers the query key "any" with null.
        assertNull(((Plugin) binder).query("any"));
    }
}
