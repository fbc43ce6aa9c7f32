/*
 * Exercises three list-row views through clicks and setters, recording every check-change callback
 * in one shared list. A radio row only ever checks itself on click, and a switch row flips on
 * every click and shows one of two strings as its state. A two-label row places its title and
 * status texts and offsets its middle block.
 */
package com.cydetec.common.ui.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetec.common.R;
import com.cydetec.common.ui.checkbox.ICustomCheckBox;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonListRowTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Each callback appends the view and then the flag, so one change shows up as two consecutive
     * entries, in that order.
     */
    private final List<Object> heard = new ArrayList<>();
    private final ICustomCheckBox.OnCheckChangedListener listener = new ICustomCheckBox.OnCheckChangedListener() {
        @Override
        public void onCheckChanged(View v, boolean isChecked) {
            heard.add(v);
            heard.add(isChecked);
        }
    };

    @Test
    public void radioRowChecksButNeverUnchecksOnClick() {
        CommonListRowRadioButton row = new CommonListRowRadioButton(ctx, "Daily");
        row.setOnCheckedChangedListener(listener);
        assertEquals("Daily", row.getTitleView().getText().toString());
        row.performClick();
        row.performClick();
        assertTrue(row.isChecked());
        // The second click on an already checked radio row fires nothing, so only one view and
        // flag pair is heard.
        assertEquals(List.of(row, true), heard);
        // Unchecking is still possible through the setter, just not by clicking.
        row.setChecked(false);
        assertFalse(row.isChecked());
    }

    @Test
    public void switchRowTogglesOnClick() {
        CommonListRowSwitcher row = new CommonListRowSwitcher(ctx, "Sound");
        row.setOnCheckedChangedListener(listener);
        row.setOnOffText(R.string.common_setting_up, R.string.common_loading);
        row.performClick();
        assertTrue(row.isChecked());
        // Once checked, the switch shows the first of the two string resources passed to
        // setOnOffText.
        assertEquals(ctx.getString(R.string.common_setting_up), ((TextView) row.getCheckBox()).getText().toString());
        row.performClick();
        assertFalse(row.isChecked());
        // Unlike the radio row, each click flips the state and each flip is reported, giving two
        // pairs.
        assertEquals(List.of(row, true, row, false), heard);
    }

    @Test
    public void row10ShowsTitleLabelAndItsMiddleMargin() {
        CommonListRow10 row = new CommonListRow10(ctx, null, "Title", "Label", null);
        assertEquals("Title", row.getTitleView().getText().toString());
        TextView label = row.findViewById(R.id.common_tv_status);
        assertEquals("Label", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());
        // With null passed as the last constructor argument, the left image stays GONE.
        assertEquals(View.GONE, row.getImageLeft().getVisibility());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) row.findViewById(R.id.common_ll_middle).getLayoutParams();
        // The middle block sits 6 pixels from the left, read as a raw value from its LinearLayout
        // params.
        assertEquals(6, lp.leftMargin);
        // getTitleView returns the very view the layout registers under the title id.
        assertSame(row.getTitleView(), row.findViewById(R.id.common_tv_title));
    }
}
