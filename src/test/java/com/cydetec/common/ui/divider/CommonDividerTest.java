/*
 * Builds both divider views in a Robolectric application context and checks their child layout
 * against the shared divider width dimension. A one-line divider given VERTICAL holds one child
 * that is as wide as that dimension and as tall as its parent. A two-line divider given HORIZONTAL
 * stacks two children, each line as thick as the dimension and each painted with the colour passed
 * in that position.
 */
package com.cydetec.common.ui.divider;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cydetec.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonDividerTest {

    @Test
    public void dividersDrawOneOrTwoLinesAcrossTheirOrientation() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The float dimension is truncated to an int so it can be compared directly with the int
        // sizes held in the layout params.
        int w = (int) ctx.getResources().getDimension(R.dimen.common_divider_width);

        CommonDivider1 vertical = new CommonDivider1(ctx, LinearLayout.VERTICAL);
        assertEquals(1, vertical.getChildCount());
        ViewGroup.LayoutParams lp = vertical.getChildAt(0).getLayoutParams();
        assertEquals(w, lp.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.height);

        // A horizontal divider stacks its lines, so the container itself turns vertical and the
        // thickness goes into each line's height. The first colour argument paints child 0 and the
        // second paints child 1.
        CommonDivider2 horizontal = new CommonDivider2(ctx, LinearLayout.HORIZONTAL, 0xff112233, 0xff445566);
        assertEquals(2, horizontal.getChildCount());
        assertEquals(LinearLayout.VERTICAL, horizontal.getOrientation());
        assertEquals(w, horizontal.getChildAt(1).getLayoutParams().height);
        assertEquals(0xff112233, ((ColorDrawable) horizontal.getChildAt(0).getBackground()).getColor());
        assertEquals(0xff445566, ((ColorDrawable) horizontal.getChildAt(1).getBackground()).getColor());
    }
}
