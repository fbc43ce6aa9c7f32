/*
 * Tests SimpleDialog, a list dialog of BaseDialogBean rows shown over a Robolectric activity,
 * through its package-visible views and its mIndex field. show() attaches a listener that records
 * each click as "position:name", shows the dialog and idles the main looper, so the list has laid
 * out its rows before the asserts read them. The tests cover a title from a string resource, a
 * literal title and no title, along with the ways the dialog closes.
 */
package com.torneza.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.cydetec.calplugin.R;
import com.torneza.model.bean.BaseDialogBean;
import com.torneza.ui.itf.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Collects the clicks the listener reports. Each test gets an empty list, because JUnit builds
     * a new test object for every method.
     */
    private final List<String> clicked = new ArrayList<String>();

    private SimpleDialog show(SimpleDialog dialog) {
        dialog.setDialogItemClickListener(new OnItemClickListener<BaseDialogBean>() {
            @Override
            public void onItemClick(int position, BaseDialogBean item, View view) {
                clicked.add(position + ":" + item.name);
            }
        });
        dialog.show();
        // Idling lets the posted layout pass run, so the ListView has child rows to inspect.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static ArrayList<BaseDialogBean> rows() {
        ArrayList<BaseDialogBean> rows = new ArrayList<BaseDialogBean>();
        for (String name : new String[] {"a", "b", "c"}) {
            rows.add(new BaseDialogBean(name));
        }
        return rows;
    }

    @Test
    public void marksCurrentRowAndReportsTheClickedOne() {
        // The last argument, 1, is the current index, so row "b" is the one marked as activated.
        SimpleDialog dialog = show(new SimpleDialog(activity, R.string.calc_loan_period, rows(), 1));
        assertEquals(View.VISIBLE, dialog.rl_dialog_title.getVisibility());
        // "Loan term" is the text of R.string.calc_loan_period in the test resources.
        assertEquals("Loan term", dialog.tv_dialog_title.getText().toString());
        ListView list = dialog.lv_item_list;
        assertEquals(3, list.getChildCount());
        assertFalse(list.getChildAt(0).isActivated());
        assertTrue(list.getChildAt(1).isActivated());
        assertFalse(list.getChildAt(2).isActivated());

        // Clicking row 2 reports its position and name, moves mIndex to 2 and dismisses the
        // dialog.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals("[2:c]", clicked.toString());
        assertEquals(2, dialog.mIndex);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void clickWithoutViewOnlyCloses() {
        SimpleDialog dialog = show(new SimpleDialog(activity, "Pick", rows(), 0));
        assertEquals("Pick", dialog.tv_dialog_title.getText().toString());
        // With a null view, the click closes the dialog without calling the listener.
        dialog.lv_item_list.performItemClick(null, 1, 1);
        assertTrue(clicked.isEmpty());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void untitledVariantHidesTitle() {
        SimpleDialog dialog = show(new SimpleDialog(activity, rows(), 0));
        assertEquals(View.GONE, dialog.rl_dialog_title.getVisibility());
        // A click on the outer layout rl_base_dialog dismisses the dialog.
        dialog.rl_base_dialog.performClick();
        assertFalse(dialog.isShowing());
    }
}
