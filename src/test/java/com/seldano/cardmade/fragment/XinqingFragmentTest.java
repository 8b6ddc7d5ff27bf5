/*
 * Tests the xinqing card list reached from home's main_tuwen entry through RiQianActivity. Each
 * test seeds the TuwenInfo table with rows built by row, mixing in other categories so that
 * filtering shows. It then checks paging, the extras sent to DaySignActivity, the retry dialog on
 * an empty first page, a row without tempUrl, and a destroy that comes before the first page.
 */
package com.seldano.cardmade.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.seldano.cardmade.R;
import com.seldano.cardmade.activity.DaySignActivity;
import com.seldano.cardmade.activity.MainActivity;
import com.seldano.cardmade.activity.RiQianActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.seldano.cardmade.TestSupport.click;
import static com.seldano.cardmade.TestSupport.idle;
import static com.seldano.cardmade.TestSupport.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XinqingFragmentTest {

    /**
     * Goes through home, so it also checks that the entry starts RiQianActivity, and the list is
     * built from that same intent.
     */
    private static RiQianActivity openFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(home, R.id.main_tuwen);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(RiQianActivity.class.getName(), started.getComponent().getClassName());
        RiQianActivity activity = Robolectric.buildActivity(RiQianActivity.class, started).setup().get();
        idle();
        return activity;
    }

    /**
     * Row i gets objectId idi, creation day i, title ti, userNumber i, tempUrl tempi and detaliUrl
     * bgi. This way every extra sent on a tap can be traced back to one row; for example row 25
     * gives id25, bg25 and temp25.
     */
    private static String row(int i, String category) {
        return String.format("{\"objectId\":\"id%d\",\"createdAt\":\"2024-01-%02d 10:00:00\",\"title\":\"t%d\","
                + "\"category\":\"%s\",\"userNumber\":%d,\"visible\":true,\"tempUrl\":{\"url\":\"temp%d\"},"
                + "\"detaliUrl\":{\"url\":\"bg%d\"}}", i, i, i, category, i, i, i);
    }

    /** Xinqing cards only, newest first, 10 a page, every page on scroll; a tap opens the day sign with the card's data. */
    @Test
    public void listsXinqingCardsByPagesAndOpensDaySign() throws Exception {
        // The lizhi row 20 and the aiqing row 21 must be filtered out. The 25 xinqing rows are
        // expected to arrive as pages of 10, 10 and 5.
        StringBuilder rows = new StringBuilder("[").append(row(20, "lizhi")).append(",").append(row(21, "aiqing"));
        for (int i = 1; i <= 25; i++) rows.append(",").append(row(i, "xinqing"));
        table("TuwenInfo", rows.append("]").toString());
        RiQianActivity activity = openFromHome();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());

        // Small scrolls with idle in between let each page's request complete. The cap of 60 steps
        // ends the loop if loading stops.
        for (int i = 0; i < 60 && list.getAdapter().getItemCount() < 25; i++) {
            list.scrollBy(0, 400);
            idle();
        }
        assertEquals(25, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        idle();
        TextView firstTitle = (TextView) list.getChildAt(0).findViewById(R.id.template_title);
        // Day 25 is the newest xinqing row, so t25 leads the list.
        assertEquals("t25", firstTitle.getText().toString());

        // The tap target is the viewAll view inside the card, not the whole item.
        list.getChildAt(0).findViewById(R.id.viewAll).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DaySignActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("id25", started.getStringExtra("day_sign_id"));
        assertEquals("bg25", started.getStringExtra("day_sign_image_bg_url"));
        assertEquals("temp25", started.getStringExtra("imageOneUrl"));
        // userNumber is stored as a number but passed on as the string 25.
        assertEquals("25", started.getStringExtra("day_sign_user_number"));
        assertEquals("xinqing", started.getStringExtra("category"));
        // The default given here is false, so true shows that the row's flag was passed on.
        assertTrue(started.getBooleanExtra("visible", false));
    }

    /** An empty first page shows the error dialog; its 重试 asks again and fills the list. */
    @Test
    public void emptyFirstPageShowsRetryDialog() throws Exception {
        // Only a lizhi row exists, so the xinqing first page is empty.
        table("TuwenInfo", "[" + row(1, "lizhi") + "]");
        RiQianActivity activity = openFromHome();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(SweetAlertDialog.ERROR_TYPE, dialog.getAlerType());
        assertEquals("重试", dialog.getConfirmText());

        // Replacing the table before the tap makes the retry find one row.
        table("TuwenInfo", "[" + row(2, "xinqing") + "]");
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // A successful retry also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    /** A card without a template picture still opens the day sign. */
    @Test
    public void cardWithoutTemplatePictureOpensDaySign() throws Exception {
        // Removes the tempUrl field from the row, so the card has no template picture.
        table("TuwenInfo", "[" + row(1, "xinqing").replace("\"tempUrl\":{\"url\":\"temp1\"},", "") + "]");
        RiQianActivity activity = openFromHome();
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.viewAll).performClick();
        assertEquals(DaySignActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Leaving the list before its (empty) first page arrives: no crash, no dialog. */
    @Test
    public void leavingBeforeTheFirstPageArrivesIsQuiet() throws Exception {
        table("TuwenInfo", "[]");
        // Destroys right after setup, before idle delivers the empty page. The late result must
        // not show a dialog for the finished activity.
        Robolectric.buildActivity(RiQianActivity.class).setup().destroy();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
