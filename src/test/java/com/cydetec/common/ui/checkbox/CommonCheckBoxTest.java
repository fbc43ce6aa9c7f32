/*
 * Robolectric tests for CommonSwitchCheckBox and CommonCheckBox3 that drive them through clicks,
 * setChecked, setType and setEnabled. They check the text, the resource each drawable came from,
 * and what the shared listener heard. The listener appends each reported state to heard. JUnit
 * builds a new test instance per method, so the list starts empty in each test and can show both
 * that setChecked stays silent and that a click reports once.
 */
package com.cydetec.common.ui.checkbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.cydetec.common.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonCheckBoxTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<Boolean> heard = new ArrayList<>();
    private final ICustomCheckBox.OnCheckChangedListener listener = new ICustomCheckBox.OnCheckChangedListener() {
        @Override
        public void onCheckChanged(View v, boolean isChecked) {
            heard.add(isChecked);
        }
    };

    /**
     * Compares states by the resource the drawable was loaded from, not by its pixels.
     */
    private static int art(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void switchClickTogglesAndNotifiesSetCheckedDoesNotWrongTypeThrows() {
        CommonSwitchCheckBox box = new CommonSwitchCheckBox(ctx);
        // With both texts set before any toggle, the unchecked box already shows OFF, as the next
        // assert expects.
        box.setTextOn("ON");
        box.setTextOff("OFF");
        box.setOnCheckedChangedListener(listener);
        assertEquals("OFF", box.getText().toString());
        assertEquals(R.drawable.common_switch_grey_enable, art(box.getBackground()));

        box.performClick();
        assertTrue(box.isChecked());
        assertEquals("ON", box.getText().toString());
        assertEquals(R.drawable.common_switch_green_enable, art(box.getBackground()));

        box.setChecked(false);
        // Only the click was heard: setChecked(false) changed the state without a callback.
        assertEquals(List.of(true), heard);
        // With the box unchecked, TYPE_GREEN_RED shows the red art, and disabling it swaps in the
        // disabled red variant.
        box.setType(CommonSwitchCheckBox.TYPE_GREEN_RED);
        assertEquals(R.drawable.common_switch_red_enable, art(box.getBackground()));
        box.setEnabled(false);
        assertEquals(R.drawable.common_switch_red_disable, art(box.getBackground()));
        // Type 3 is not an accepted type and must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> box.setType(3));
    }

    @Test
    public void switchReadsCheckedFromXmlOnlyWhenTrue() {
        // android:checked from XML: true checks the box, and false leaves it unchecked.
        assertTrue(new CommonSwitchCheckBox(ctx, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.checked, "true").build()).isChecked());
        assertFalse(new CommonSwitchCheckBox(ctx, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.checked, "false").build()).isChecked());
        // android:enabled false from XML gives an unchecked box the grey disabled art.
        CommonSwitchCheckBox disabled = new CommonSwitchCheckBox(ctx, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.enabled, "false").build());
        assertEquals(R.drawable.common_switch_grey_disable, art(disabled.getBackground()));
    }

    @Test
    public void checkBox3ShowsItsArtPerStateAndClickToggles() {
        CommonCheckBox3 box = new CommonCheckBox3(ctx);
        box.setOnCheckedChangedListener(listener);
        assertEquals(R.drawable.common_checkbox3_unchecked, art(box.getDrawable()));
        box.setChecked(true);
        assertEquals(R.drawable.common_checkbox3_checked, art(box.getDrawable()));
        box.setEnabled(false);
        assertEquals(R.drawable.common_checkbox3_checked_disabled, art(box.getDrawable()));
        // Neither setChecked nor setEnabled notified, so nothing has been heard yet.
        assertTrue(heard.isEmpty());

        box.setEnabled(true);
        // The click turns the checked box off and reports false exactly once.
        box.performClick();
        assertFalse(box.isChecked());
        assertEquals(R.drawable.common_checkbox3_unchecked, art(box.getDrawable()));
        assertEquals(List.of(false), heard);
    }
}
