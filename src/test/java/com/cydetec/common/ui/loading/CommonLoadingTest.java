/*
 * Checks three loading views. The animated label takes its text from android:text, as a literal or
 * a string reference, and falls back to its own string when the attribute is absent. The circle
 * keeps a rotation animation only while visible. The progress wheel's arc, sampled by drawing
 * repeatedly onto a recording canvas, holds, grows, holds again and then reverses.
 */
package com.cydetec.common.ui.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.cydetec.common.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonLoadingTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private String loadingText(String text) {
        CommonLoadingAnim anim = new CommonLoadingAnim(ctx, text == null ? Robolectric.buildAttributeSet().build()
                : Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, text).build());
        return ((TextView) anim.findViewById(R.id.common_loading_text)).getText().toString();
    }

    @Test
    public void loadingAnimTextFromXmlOrTheDefault() {
        assertEquals("Wait", loadingText("Wait"));
        assertEquals(ctx.getString(R.string.common_setting_up), loadingText("@string/common_setting_up"));
        assertEquals(ctx.getString(R.string.common_loading), loadingText(null));
    }

    @Test
    public void loadingCircleSpinsWhileVisible() {
        // The circle is attached as an activity's content so that visibility changes reach a view
        // living in a real window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonLoadingCircle circle = new CommonLoadingCircle(activity);
        activity.setContentView(circle);
        assertNotNull(circle.getDrawable());
        assertNotNull(circle.getAnimation());
        // Hiding clears the animation and showing again attaches one, so the spin stops while the
        // view is gone.
        circle.setVisibility(View.GONE);
        assertNull(circle.getAnimation());
        circle.setVisibility(View.VISIBLE);
        assertNotNull(circle.getAnimation());
    }

    @Test
    public void progressWheelHoldsGrowsAndTurnsBack() {
        CommonProgressWheel wheel = new CommonProgressWheel(ctx);
        wheel.setWheelColor(0xff00ff00);
        final List<Float> sweeps = new ArrayList<>();
        // The stub canvas records each arc's sweep, one per draw call as the indices below assume.
        // It also checks that every arc uses the colour set above.
        Canvas canvas = new Canvas() {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                assertEquals(0xff00ff00, paint.getColor());
                sweeps.add(sweepAngle);
            }
        };
        // 110 frames cover the first hold, the growth, the second hold and the start of the
        // reverse.
        for (int i = 0; i < 110; i++) {
            wheel.draw(canvas);
        }
        // Holds 40 degrees, grows by 5 to 260, holds, then the same arc is drawn backwards and shrinks.
        assertEquals(40f, sweeps.get(20), 0f);
        assertEquals(45f, sweeps.get(21), 0f);
        // Growth adds 5 per frame from index 20, so index 64 is 40 + 5 × 44 = 260, and that value
        // then holds through index 83.
        assertEquals(260f, sweeps.get(64), 0f);
        assertEquals(260f, sweeps.get(83), 0f);
        // At index 84 the sign flips: the same 260-degree arc is drawn with a negative sweep and
        // then shrinks by 5 per frame.
        assertEquals(-260f, sweeps.get(84), 0f);
        assertEquals(-255f, sweeps.get(85), 0f);
    }
}
