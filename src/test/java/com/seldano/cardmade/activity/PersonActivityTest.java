/*
 * Covers the settings and feedback screens. The first test seeds picture files in the app's
 * external Pictures folder, opens settings from home, compares the list's subtitles with the
 * expected newest-first order, and checks the feedback and purchase buttons. The second drives
 * feedback through empty input, a failing write and a successful write to the local AdviceInfo
 * table file.
 */
package com.seldano.cardmade.activity;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.seldano.cardmade.R;
import com.seldano.cardmade.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.seldano.cardmade.TestSupport.app;
import static com.seldano.cardmade.TestSupport.click;
import static com.seldano.cardmade.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonActivityTest {

    /** Home 设置 opens the settings, which list my saved pictures newest first and open feedback and purchase. */
    @Test
    public void settingsListSavedPicturesAndOpenFeedbackAndPurchase() throws Exception {
        // Older pictures, then the newest through the app's own step: the list must not follow the folder's order.
        List<String> expected = new ArrayList<>();
        // Three older files with fixed names. Each is inserted at the front of expected, so
        // expected ends up newest first.
        for (int day = 1; day <= 3; day++) {
            File old = new File(app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_2000010" + day + "_000000_000.jpg");
            old.getParentFile().mkdirs();
            // Empty files are enough, because the list shows paths, not picture content.
            old.createNewFile();
            expected.add(0, "存放路径：" + old.getAbsolutePath());
        }
        // The file made through FileUtil.createImageFile is the newest and goes first.
        expected.add(0, "存放路径：" + FileUtil.createImageFile(app()).getAbsolutePath());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_setting);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), started.getComponent().getClassName());

        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, started).setup().get();
        idle();
        RecyclerView list = person.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is bound into a fresh holder instead of being read from the screen, so rows
            // that are not laid out are still checked.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            shown.add(((TextView) row.itemView.findViewById(R.id.template_sub_title)).getText().toString());
        }
        assertEquals(expected, shown);

        click(person, R.id.person_advice);
        assertEquals(AdviceActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
        click(person, R.id.person_goumai);
        assertEquals(GoumaiActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
    }

    /** Feedback: empty text → field error and hint, nothing stored; a failed save keeps the screen; else an AdviceInfo row is stored and the screen closes. */
    @Test
    public void feedbackRejectsEmptyTextAndStoresAnAdviceRow() throws Exception {
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        // The local store keeps the AdviceInfo table as this JSON file, so no file means no row
        // was written.
        File table = new File(app().getFilesDir(), "bmob/AdviceInfo.json");
        click(advice, R.id.right_btn);
        assertEquals("请给点建议~~", ((TextInputLayout) advice.findViewById(R.id.relativeLayout_username)).getError().toString());
        assertEquals("请给点建议~", ShadowToast.getTextOfLatestToast());
        assertFalse(table.exists());
        assertFalse(advice.isFinishing());

        ((EditText) advice.findViewById(R.id.editText_username)).setText("more fonts");
        // A directory in the file's place makes the write fail. There is then no success toast,
        // and the screen stays open.
        table.mkdirs(); // the store cannot write the row
        click(advice, R.id.right_btn);
        assertFalse("反馈成功~~".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(advice.isFinishing());
        // Removing the directory lets the next tap write the file.
        table.delete();
        click(advice, R.id.right_btn);
        String rows = new String(Files.readAllBytes(table.toPath()), "UTF-8");
        // The stored row carries the typed text as title and a fixed from value of tupian_wenzi.
        assertTrue(rows, rows.contains("\"title\":\"more fonts\"") && rows.contains("\"from\":\"tupian_wenzi\""));
        assertEquals("反馈成功~~", ShadowToast.getTextOfLatestToast());
        assertTrue(advice.isFinishing());
    }
}
