/*
 * Covers a grab bag of small views and helpers, mostly driven by advancing the main looper's fake
 * clock. The immersive view measures to the system status-bar height, and the bitmap decoder skips
 * density scaling. The scroll picker moves by arrow clicks and by a held arrow, wrapping at both
 * ends. The time picker reports through its listener, and the top background blends colours by a
 * 0–100 share or animates to a new one.
 */
package com.cydetec.common.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.cydetec.common.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class CommonOtherViewsTest {

    /**
     * Runs queued main-looper work while moving the fake clock forward by ms, so posted delays and
     * animations due within that span complete.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void immersiveViewIsAsTallAsTheStatusBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonImmersiveView view = new CommonImmersiveView(activity);
        // A height spec of 0 means UNSPECIFIED with size 0, so the measured height can only come
        // from the view's own choice.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), 0);
        Resources sys = Resources.getSystem();
        // The platform status-bar dimension is read from system resources and becomes the expected
        // height.
        int height = sys.getDimensionPixelSize(sys.getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(height > 0);
        assertEquals(height, view.getMeasuredHeight());
    }

    @Test
    public void immersiveViewMeasuresInAWrappedContext() throws Exception {
        // Overwrites the static sStatusBarHeight with -1 before measuring, so this measurement
        // does not reuse a value stored by an earlier one. This time the lookup goes through a
        // ContextThemeWrapper rather than an Activity.
        Field cached = CommonImmersiveView.class.getDeclaredField("sStatusBarHeight");
        cached.setAccessible(true);
        cached.setInt(null, -1);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonImmersiveView view = new CommonImmersiveView(new ContextThemeWrapper(activity, android.R.style.Theme_Dialog));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), 0);
        assertTrue(view.getMeasuredHeight() > 0);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void decodedBitmapKeepsTheFilePixelSizeAtXhdpi() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // At xhdpi the platform decoder returns the icon 64 pixels wide, while both helper paths
        // return 32.
        assertEquals(64, BitmapFactory.decodeResource(res, R.drawable.common_icon1).getWidth());
        assertEquals(32, CommonNonScaledBitmapDecoder.decodeBitmapFromRes(res, R.drawable.common_icon1).getWidth());
        assertEquals(32, ((BitmapDrawable) CommonNonScaledBitmapDecoder.decodeDrawableFromRes(res, R.drawable.common_icon1))
                .getBitmap().getWidth());
        // Resource id 0 yields null from the helper instead of an exception.
        assertNull(CommonNonScaledBitmapDecoder.decodeBitmapFromRes(res, 0));
    }

    @Test
    public void scrollPickerArrowsStepReportAndRepeatWhileHeld() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonScrollPicker picker = new CommonScrollPicker(activity);
        activity.setContentView(picker);
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add(String.valueOf(i));
        }
        // Ten items with row 8 selected at the start. The listener is set afterwards, and the
        // initial 8 never appears in the reported list.
        picker.setData(data, 8);
        final List<Integer> reported = new ArrayList<>();
        CommonScrollPicker.OnItemSelectedListener listener = new CommonScrollPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(CommonScrollPicker p, int selectIdx) {
                reported.add(selectIdx);
            }
        };
        picker.setOnItemSelectedListener(listener);
        idle(100);
        assertEquals(8, picker.getSelectedPosition());
        View top = picker.findViewById(R.id.common_picker_arrow_top);
        View bottom = picker.findViewById(R.id.common_picker_arrow_bottom);

        // The top arrow steps forward one row, 8 to 9, and the second press wraps 9 to 0. The
        // bottom arrow steps back, so 0 wraps to 9, and each step is reported before its 500 ms
        // idle ends.
        top.performClick();
        idle(500);
        top.performClick();
        idle(500);
        assertEquals(0, picker.getSelectedPosition());
        bottom.performClick();
        idle(500);
        assertEquals(List.of(9, 0, 9), reported);
        assertEquals(9, picker.getSelectedPosition());

        // Held: one row at once and one every 100 ms until the finger lifts.
        long down = SystemClock.uptimeMillis();
        bottom.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(ViewConfiguration.getLongPressTimeout() + 250);
        bottom.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle(1000);
        // A press lasting the long-press timeout plus 250 ms yields three back steps, 9 → 8 → 7 →
        // 6, each reported in turn. The 1000 ms idle after lifting adds none.
        assertEquals(6, picker.getSelectedPosition());
        assertEquals(List.of(9, 0, 9, 8, 7, 6), reported);

        // A new picker set with index 0 starts with row 0 centred; one row back wraps to the last.
        CommonScrollPicker days = new CommonScrollPicker(activity);
        activity.setContentView(days);
        days.setData(List.of("Mon", "Tue", "Wed", "Thu", "Fri"), 0);
        // The same listener is reused, and clearing the list just before the click keeps only this
        // picker's report.
        days.setOnItemSelectedListener(listener);
        idle(100);
        assertEquals(0, days.getSelectedPosition());
        reported.clear();
        days.findViewById(R.id.common_picker_arrow_bottom).performClick();
        idle(500);
        assertEquals(List.of(4), reported);

        // An empty list lays out blank rows.
        days.setData(new ArrayList<String>());
        idle(100);
        // setData with a single argument takes no index, and with nothing to select the picker
        // reports position -1.
        assertEquals(-1, days.getSelectedPosition());
    }

    @Test
    public void timePickerReportsOnlyRealChanges() {
        CommonTimePicker picker = new CommonTimePicker(RuntimeEnvironment.getApplication());
        final List<String> times = new ArrayList<>();
        picker.setOnTimeSetListener(new CommonTimePicker.OnTimeSetListener() {
            @Override
            public void onTimeSet(int hourOfDay, int minute, int second) {
                times.add(hourOfDay + ":" + minute + ":" + second);
            }
        });
        CommonScrollPicker minutes = picker.findViewById(R.id.common_pick_minute);
        // The three selections are fed straight into the picker's own callback. Only one report
        // arrives, carrying hour 8, minute 15 and second 0, and the hour getter shows the last
        // hour pick.
        picker.onItemSelected(minutes, 0);
        picker.onItemSelected(minutes, 15);
        picker.onItemSelected(picker.<CommonScrollPicker>findViewById(R.id.common_pick_hour), 8);
        assertEquals(List.of("8:15:0"), times);
        assertEquals(8, picker.getHourOfDay());
    }

    @Test
    public void topBgSetsBlendsAndAnimatesToTheEndColour() {
        View host = new View(RuntimeEnvironment.getApplication());
        CommonTopBg bg = new CommonTopBg(host);
        bg.setColor(CommonTopBg.Colors.GREEN);
        // setColor paints the host's background directly as a ColorDrawable.
        assertEquals(-16738048, ((ColorDrawable) host.getBackground()).getColor());

        bg.manualUpdateColor(CommonTopBg.Colors.RED, CommonTopBg.Colors.GREEN, 55);
        // Blending red toward green at 55 gives the same colour as green toward red at 45. The
        // third argument is therefore the share moved from the first colour toward the second, out
        // of 100.
        assertEquals(0xffd39d15, ((ColorDrawable) host.getBackground()).getColor());
        bg.manualUpdateColor(CommonTopBg.Colors.GREEN, CommonTopBg.Colors.RED, 45);
        assertEquals(0xffd39d15, ((ColorDrawable) host.getBackground()).getColor());
        bg.manualUpdateColor(CommonTopBg.Colors.GREEN, CommonTopBg.Colors.ORANGE, 150);
        // A share of 150 gives the very colour the orange animation ends on below, so going past
        // 100 lands on the end colour.
        assertEquals(-1335784, ((ColorDrawable) host.getBackground()).getColor());

        bg.toNewColor(CommonTopBg.Colors.RED);
        // toNewColor starts a timed animation rather than setting the colour at once, and 5 s of
        // idling is enough to finish it.
        assertFalse(bg.isAnimEnd());
        idle(5000);
        assertTrue(bg.isAnimEnd());
        assertEquals(-2799614, ((ColorDrawable) host.getBackground()).getColor());

        // Turned back to red within a step: the animation ends on red and the next one runs.
        bg.toNewColor(CommonTopBg.Colors.ORANGE);
        idle(50);
        bg.toNewColor(CommonTopBg.Colors.RED);
        idle(5000);
        assertTrue(bg.isAnimEnd());
        assertEquals(-2799614, ((ColorDrawable) host.getBackground()).getColor());
        // A later change to orange still runs to its end colour, so the interrupted animation
        // leaves nothing blocking the next one.
        bg.toNewColor(CommonTopBg.Colors.ORANGE);
        idle(5000);
        assertEquals(-1335784, ((ColorDrawable) host.getBackground()).getColor());
    }
}
