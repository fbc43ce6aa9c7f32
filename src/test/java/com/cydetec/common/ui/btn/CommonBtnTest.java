/*
 * Builds each of six CommonBtn classes twice, once in code and once from an attribute set carrying
 * android:text, and checks both against one table row. Each check covers the background resource,
 * the default text colour from a colour state list, and the corner radius. The radius is read by
 * reflection from CommonRippleButton's private field, so getFloat needs every button to be a
 * CommonRippleButton.
 */
package com.cydetec.common.ui.btn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.cydetec.common.R;
import com.cydetec.common.ui.other.CommonRippleButton;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonBtnTest {

    @Test
    public void buttonsFromCodeAndXmlGetBackgroundTextColourAndRadius() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "OK").build();
        // Each row holds the code-built button, the XML-built button, the background drawable, the
        // text colour resource and the expected radius.
        Object[][] cases = {
                {new CommonBtn1(ctx), new CommonBtn1(ctx, attrs), R.drawable.common_btn_1, R.drawable.common_btn_1_txt_color, 6f},
                {new CommonBtn2(ctx), new CommonBtn2(ctx, attrs), R.drawable.common_btn_2, R.drawable.common_btn_2_txt_color, 6f},
                {new CommonBtn3(ctx), new CommonBtn3(ctx, attrs), R.drawable.common_btn_3, R.drawable.common_btn_1_txt_color, 6f},
                {new CommonBtn4(ctx), new CommonBtn4(ctx, attrs), R.drawable.common_btn_4, R.drawable.common_btn_2_txt_color, 8f},
                {new CommonBtn5(ctx), new CommonBtn5(ctx, attrs), R.drawable.common_btn_5, R.drawable.common_btn_5_txt_color, 8f},
                {new CommonBtn6(ctx), new CommonBtn6(ctx, attrs), R.drawable.common_btn_6, R.drawable.common_btn_1_txt_color, 8f},
        };
        Field radius = CommonRippleButton.class.getDeclaredField("mRoundRadius");
        radius.setAccessible(true);
        for (Object[] c : cases) {
            for (int i = 0; i < 2; i++) {
                Button btn = (Button) c[i];
                String name = btn.getClass().getSimpleName() + (i == 0 ? " from code" : " from XML");
                // getCreatedFromResId is the resource the Robolectric shadow recorded when the
                // drawable was loaded.
                assertEquals(name, c[2], shadowOf(btn.getBackground()).getCreatedFromResId());
                // Only the colour list's default colour is compared, not its pressed or disabled
                // colours.
                assertEquals(name, ctx.getResources().getColorStateList((Integer) c[3]).getDefaultColor(),
                        btn.getCurrentTextColor());
                // A delta of 0 demands exact equality: 6f for the first three classes and 8f for
                // the rest.
                assertEquals(name, (Float) c[4], radius.getFloat(btn), 0f);
            }
        }
        // Only the first XML-built button's text is checked, to show the attribute set reaches the
        // view.
        assertEquals("OK", ((Button) cases[0][1]).getText().toString());
    }
}
