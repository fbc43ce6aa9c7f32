/*
 * Starts the plug-in the way a host would and renders its calculator screen to a PNG. Entry.create
 * comes first, then the core service is created and started, then the purchase activity is opened.
 * The decor view is measured, laid out and drawn at a fixed 720 × 1280 into a bitmap that is
 * compressed to a file.
 */
package com.cydetec.plugin.cal;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.cydetec.calplugin.CoreService;
import com.cydetec.loader2.IPlugin;
import com.torneza.ui.activity.CalcPurchaseActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example: does what the host does to start the plug-in, then saves the calculator
 * screen as target/calc-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostStartExampleTest {

    @Test
    public void hostStartsPluginAndOpensCalculator() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This run passes the test's own class loader and expects a binder implementing IPlugin.
        IBinder binder = Entry.create(context, getClass().getClassLoader(), null);
        assertTrue(binder instanceof IPlugin);

        // The service is created and sent one start command, flags 0 and start id 1, before the
        // activity is built.
        Robolectric.buildService(CoreService.class, new Intent(context, CoreService.class)).create().startCommand(0, 1);

        CalcPurchaseActivity activity = Robolectric.buildActivity(CalcPurchaseActivity.class,
                new Intent(context, CalcPurchaseActivity.class)).setup().visible().get();
        // Runs main-looper tasks posted during activity setup so the view tree is complete before
        // it is measured.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        assertNotNull(screen.findViewById(com.cydetec.calplugin.R.id.btn_calc));
        // The decor view is measured and laid out by hand at exactly 720 × 1280, so the drawing
        // matches the bitmap size below.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        // Fires the pre-draw listeners as a real frame would, before drawing into the bitmap.
        screen.getViewTreeObserver().dispatchOnPreDraw();
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the test run's working directory. If the target
        // directory does not exist, FileOutputStream throws.
        File png = new File("target/calc-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-empty file shows the PNG was actually written.
        assertTrue(png.length() > 0);
    }
}
