/*
 * Tests BaseListAdapter through an anonymous subclass whose getView just returns the recycled
 * view, so only the base class's data handling and divider helper are exercised. One test shows
 * that a null or empty list counts as empty and gives null items. The other runs at xhdpi to check
 * the divider inset in pixels.
 */
package com.torneza.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class BaseListAdapterTest {

    private final BaseListAdapter<String> adapter = new BaseListAdapter<String>(RuntimeEnvironment.getApplication()) {
        @Override
        public View getView(int position, View convertView, android.view.ViewGroup parent) {
            return convertView;
        }
    };

    @Test
    public void nullOrEmptyListIsEmpty() {
        adapter.setDatas(null);
        assertEquals(0, adapter.getCount());
        // getItem(0) on a null list gives null rather than throwing.
        assertNull(adapter.getItem(0));
        adapter.setDatas(new ArrayList<String>());
        assertNull(adapter.getItem(0));
    }

    @Test
    public void dividerInsetIsInDpExceptOnTheLastRow() {
        adapter.setDatas(Arrays.asList("a", "b", "c"));
        View divider = new View(RuntimeEnvironment.getApplication());
        // At xhdpi one dp is two pixels.
        adapter.lastPositionDividerFull(0, divider, 15);
        // 15 dp becomes 30 px at a density of 2, while the height of 1 is not scaled.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) divider.getLayoutParams();
        assertEquals(30, lp.leftMargin);
        assertEquals(1, lp.height);
        // Position 2 is the last of three rows, so the divider there spans the full width with no
        // left margin.
        adapter.lastPositionDividerFull(2, divider, 15);
        assertEquals(0, ((LinearLayout.LayoutParams) divider.getLayoutParams()).leftMargin);
    }
}
