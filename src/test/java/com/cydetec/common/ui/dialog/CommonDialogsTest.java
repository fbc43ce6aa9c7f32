/*
 * Robolectric tests for four dialogs: a plain list dialog, a single-choice list dialog, a loading
 * dialog and a time-picker dialog. The list tests get row views straight from the ListView's
 * adapter through row, passing either null or a recycled view, and then click them. The shared
 * onItem listener keeps the last position in clicked[0] and counts calls in clicked[1]. The
 * loading and time-picker tests look views up by id and check their text, their visibility, the
 * reported time and whether the dialog closed.
 */
package com.cydetec.common.ui.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydetec.common.R;
import com.cydetec.common.ui.layout.CommonListRow10;
import com.cydetec.common.ui.layout.CommonListRowRadioButton;
import com.cydetec.common.ui.other.CommonTimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The position starts at -1, so a missing callback cannot pass for position 0; the call count
     * starts at 0.
     */
    private final int[] clicked = {-1, 0};
    private final AdapterView.OnItemClickListener onItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            clicked[0] = position;
            clicked[1]++;
        }
    };

    private static View row(CommonListDialog dialog, int position, View convertView) {
        ListView list = dialog.getListView();
        // Calling getView directly, with the list as parent, gives a bound row without laying out
        // or attaching the list.
        return list.getAdapter().getView(position, convertView, list);
    }

    @Test
    public void listRowClickReportsPositionAndImageRowsShowImage() {
        CommonListDialog dialog = new CommonListDialog(ctx, "Pick");
        dialog.setOnItemClickListener(onItem);
        dialog.setItems(new String[]{"a", "b", "c"});
        CommonListRow10 row = (CommonListRow10) row(dialog, 1, null);
        assertEquals("b", row.getTitleView().getText().toString());
        // setItems with titles only leaves the left image hidden.
        assertEquals(View.GONE, row.getImageLeft().getVisibility());
        row.performClick();
        assertEquals(1, clicked[0]);
        // A recycled row reports the position it was bound to last.
        row(dialog, 2, row).performClick();
        assertEquals(2, clicked[0]);

        // The second array gives one image per title; here that is one title and one icon.
        dialog.setItems(new String[]{"x"}, new int[]{R.drawable.common_icon1});
        CommonListRow10 imageRow = (CommonListRow10) row(dialog, 0, null);
        assertEquals(View.VISIBLE, imageRow.getImageLeft().getVisibility());
        assertNotNull(imageRow.getImageLeft().getDrawable());
        assertEquals("x", imageRow.getTitleView().getText().toString());
    }

    @Test
    public void singleChoiceClickChecksOneRowAndReportsIt() {
        CommonSingleChoiceListDialog dialog = new CommonSingleChoiceListDialog(ctx, "One");
        dialog.setOnItemClickListener(onItem);
        dialog.setItems(new String[]{"a", "b", "c"});
        // -1 means no row is selected yet.
        assertEquals(-1, dialog.getSelectedIdx());
        CommonListRowRadioButton row = (CommonListRowRadioButton) row(dialog, 2, null);
        row.performClick();
        // The click both checks the row and updates the dialog's selected index.
        assertEquals(2, dialog.getSelectedIdx());
        assertTrue(row.isChecked());
        assertEquals(2, clicked[0]);
        // Clicking the checked row keeps it checked and still notifies.
        row.performClick();
        assertTrue(row.isChecked());
        // Two clicks in total reached onItem, both of them on row 2.
        assertEquals(2, clicked[1]);

        // setSelectedItem moves the selection, so rebinding the old view to row 2 shows it
        // unchecked, and a new row 0 comes out checked.
        dialog.setSelectedItem(0);
        assertEquals(0, dialog.getSelectedIdx());
        assertFalse(((CommonListRowRadioButton) row(dialog, 2, row)).isChecked());
        assertTrue(((CommonListRowRadioButton) row(dialog, 0, null)).isChecked());
    }

    @Test
    public void loadingTextShownHiddenAndSetAgain() {
        CommonLoadingCircleDialog dialog = new CommonLoadingCircleDialog(ctx, "Saving");
        TextView text = dialog.findViewById(R.id.common_loading_text);
        assertEquals("Saving", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        // hideMsg only hides the text view; setContextText sets the text and shows the view again.
        dialog.hideMsg();
        assertEquals(View.GONE, text.getVisibility());
        dialog.setContextText("Done");
        assertEquals("Done", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
    }

    @Test
    public void timePickerOkReportsTheTimeAndCloses() {
        // A set-up Activity serves as the context, so that show can attach the dialog's window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonTimePickerDialog dialog = new CommonTimePickerDialog(activity, "Alarm");
        final int[] time = new int[3];
        dialog.setOnTimeSetListener(new CommonTimePicker.OnTimeSetListener() {
            @Override
            public void onTimeSet(int hourOfDay, int minute, int second) {
                time[0] = hourOfDay;
                time[1] = minute;
                time[2] = second;
            }
        });
        // Only hour and minute are set; the later assert expects 0 for the second.
        dialog.updateTime(9, 30);
        dialog.show();
        assertEquals("Alarm", ((TextView) dialog.findViewById(R.id.common_txt_title)).getText().toString());
        // The OK button is taken as the first child of the button bar.
        Button ok = (Button) ((LinearLayout) dialog.findViewById(R.id.common_btn_bar)).getChildAt(0);
        assertEquals(activity.getString(R.string.common_setting_up), ok.getText().toString());
        ok.performClick();
        assertArrayEquals(new int[]{9, 30, 0}, time);
        // Clicking OK must both report the time and dismiss the dialog.
        assertFalse(dialog.isShowing());
    }
}
