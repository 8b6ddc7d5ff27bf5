/*
 * Exercises the watermark label picker against a seeded ShuiyinLabelInfo table. It covers pages of
 * 21 rows newest first, loading more on scroll, returning a tapped row's url as the result, the
 * retry dialog on an empty first page, and search by title. The helpers open the screen and run
 * queued work, then read rows through the RecyclerView's view holders.
 */
package com.seldano.cardmade.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.seldano.cardmade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.seldano.cardmade.TestSupport.click;
import static com.seldano.cardmade.TestSupport.clickInDialog;
import static com.seldano.cardmade.TestSupport.idle;
import static com.seldano.cardmade.TestSupport.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LabelActivityTest {

    /** 25 watermark labels, row i created at minute i; every tenth from 3 on is titled 红花. */
    private static void seed25() throws IOException {
        StringBuilder rows = new StringBuilder("[");
        for (int i = 0; i < 25; i++) {
            // Minute i makes l24 the newest row, so it heads the list. i % 10 == 3 titles rows 3,
            // 13 and 23 as 红花3, 红花13 and 红花23, the three search hits expected later; the other 22
            // titles start with t.
            rows.append(i == 0 ? "" : ",").append(String.format("{\"objectId\":\"l%d\",\"createdAt\":\"2026-01-01 10:%02d:00\","
                    + "\"title\":\"%s%d\",\"url\":{\"url\":\"/none/l%d.png\"}}", i, i, i % 10 == 3 ? "红花" : "t", i, i));
        }
        table("ShuiyinLabelInfo", rows.append("]").toString());
    }

    private static LabelActivity open() {
        LabelActivity labels = Robolectric.buildActivity(LabelActivity.class).setup().get();
        // Runs queued work so the first page is already in the adapter when callers count items.
        idle();
        return labels;
    }

    private static RecyclerView list(LabelActivity labels) {
        return labels.findViewById(R.id.recycler_view);
    }

    private static String title(LabelActivity labels, int position) {
        // Only holders that are laid out can be found, so callers read positions near the top or
        // scroll there first.
        RecyclerView.ViewHolder holder = list(labels).findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString();
    }

    /** 21 a page newest first, the rest on scrolling down, nothing after a short page; a tap returns 200 + url. */
    @Test
    public void pagesOf21MoreOnScroll() throws IOException {
        seed25();
        LabelActivity labels = open();
        // The 25 rows split into 21 on the first page and 4 on the second.
        assertEquals(21, list(labels).getAdapter().getItemCount());
        assertEquals("t24", title(labels, 0));
        list(labels).scrollBy(0, 10000);
        idle();
        assertEquals(25, list(labels).getAdapter().getItemCount());
        list(labels).scrollBy(0, 10000); // the short page closed the gate: no request, no error toast
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        // Scrolling back lays position 0 out again so its holder can be found and clicked.
        list(labels).scrollToPosition(0);
        idle();
        list(labels).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picker finishes with result code 200 and the tapped row's url, here l24 because it
        // is the newest.
        assertEquals(200, shadowOf(labels).getResultCode());
        assertEquals("/none/l24.png", shadowOf(labels).getResultIntent().getStringExtra("url"));
    }

    /** An empty first page shows the 重试 dialog, which loads again; search: empty, matches only, no match, no paging. */
    @Test
    public void emptyPageRetriesAndSearchFilters() throws IOException {
        LabelActivity labels = open();
        // No table is seeded, so the first page is empty and the retry dialog is up as soon as the
        // screen opens.
        assertEquals("重试", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getConfirmText());
        // Seeding only now means the rows are found by the retry's request, not the first one.
        seed25();
        clickInDialog(R.id.confirm_button);
        assertEquals(21, list(labels).getAdapter().getItemCount());

        EditText search = labels.findViewById(R.id.search_et);
        // Searching with an empty field only shows a hint toast.
        click(labels, R.id.search_bt);
        assertEquals("请输入搜索标题", ShadowToast.getTextOfLatestToast());

        search.setText("红花");
        click(labels, R.id.search_bt);
        // The matches replace the list instead of being added to it.
        assertEquals(3, list(labels).getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) assertTrue(title(labels, i).startsWith("红花"));

        search.setText("zzz");
        click(labels, R.id.search_bt);
        assertEquals("没有搜索到哦", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        // When nothing matches, a dialog appears and the previous results stay in place.
        assertEquals(3, list(labels).getAdapter().getItemCount());

        search.setText("t"); // 22 hits, the first 10 shown; scrolling them adds no page of the whole list
        click(labels, R.id.search_bt);
        list(labels).scrollBy(0, 10000);
        idle();
        // The count stays at 10 after the scroll, so scrolling in search mode does not append a
        // page of the full list.
        assertEquals(10, list(labels).getAdapter().getItemCount());
    }
}
