/*
 * Checks the text-entry screen's result: a new entry comes back with isNewEdit false, and an entry
 * opened for editing shows its old values first and comes back with isNewEdit true. Vertical text
 * is returned with a newline after each character and shown in the box without them.
 */
package com.seldano.cardmade.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.ColorRVAdapter;
import com.seldano.cardmade.bean.EditInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static com.seldano.cardmade.TestSupport.app;
import static com.seldano.cardmade.TestSupport.click;
import static com.seldano.cardmade.TestSupport.idle;
import static com.seldano.cardmade.TestSupport.table;
import static com.seldano.cardmade.activity.DiyEditImageActivity.EDIT_INFO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddTextActivityTest {

    /**
     * Runs before each test so the font query finds exactly one row.
     */
    @Before
    public void oneFont() throws IOException {
        // With an empty FontInfo table the screen queries again and again.
        table("FontInfo", "[{\"objectId\":\"f1\",\"createdAt\":\"2026-01-01 10:00:00\",\"fontUrl\":{\"url\":\"/none/f.ttf\"}}]");
    }

    /**
     * The idle lets answers posted during create arrive before the test reads views.
     */
    private static AddTextActivity open(Intent intent) {
        AddTextActivity screen = Robolectric.buildActivity(AddTextActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    /**
     * findViewHolderForAdapterPosition is null for items not laid out. Colour items react on their
     * inner imageview, and style items on the whole item.
     */
    private static void tapItem(AddTextActivity screen, int list, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position);
        (list == R.id.text_color_rv ? holder.itemView.findViewById(R.id.imageview) : holder.itemView).performClick();
        idle();
    }

    /**
     * Fails unless the done button finishes the screen with RESULT_OK, then returns the EditInfo
     * the screen put in its result.
     */
    private static EditInfo done(AddTextActivity screen) {
        click(screen, R.id.add_text_done_tv);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent().getParcelableExtra(EDIT_INFO);
    }

    /** Text, size, swatch colour, bold and the vertical switch come back as a new EditInfo. */
    @Test
    public void doneReturnsTheNewText() {
        AddTextActivity screen = open(new Intent(app(), AddTextActivity.class));
        ((EditText) screen.findViewById(R.id.add_text_edit_text)).setText("ab");
        ((SeekBar) screen.findViewById(R.id.text_size_sb)).setProgress(40);
        // Colour position 2; the expected colour is resolved from colorsBG at the same index.
        tapItem(screen, R.id.text_color_rv, 2);
        // Style position 1 is expected to mean Typeface.BOLD.
        tapItem(screen, R.id.text_style_rv, 1);
        ((Switch) screen.findViewById(R.id.text_or_rv)).setChecked(true);

        EditInfo info = done(screen);
        // Vertical is on, so "ab" returns as "a\nb\n", the form applyText would show unchanged.
        assertEquals("a\nb\n", info.getText());
        // Seek bar progress becomes the size unchanged, so 40 gives 40.
        assertEquals(40f, info.getTextSize(), 0f);
        assertEquals(screen.getResources().getColor(ColorRVAdapter.colorsBG[2]), info.getTextColor());
        assertEquals(Typeface.BOLD, info.getTextStyle());
        assertTrue(info.isVertical());
        assertFalse(info.isNewEdit());
    }

    /** Opened with a vertical text to edit, it shows that text's values; switched back it returns plain text. */
    @Test
    public void editShowsTheTextFirstAndReturnsAnEdit() {
        EditInfo old = new EditInfo();
        old.setText("x\ny\n");
        old.setTextSize(33);
        old.setTextColor(Color.GREEN);
        old.setTextStyle(Typeface.ITALIC);
        old.setVertical(true);
        AddTextActivity screen = open(new Intent(app(), AddTextActivity.class).putExtra(EDIT_INFO, old));
        EditText text = screen.findViewById(R.id.add_text_edit_text);
        Switch vertical = screen.findViewById(R.id.text_or_rv);
        // The stored "x\ny\n" is shown as "xy", with its newlines removed.
        assertEquals("xy", text.getText().toString());
        assertEquals(Color.GREEN, text.getCurrentTextColor());
        assertEquals(33, ((SeekBar) screen.findViewById(R.id.text_size_sb)).getProgress());
        assertTrue(vertical.isChecked());

        // Switching vertical off makes the returned text plain "xy".
        vertical.setChecked(false);
        EditInfo info = done(screen);
        assertEquals("xy", info.getText());
        assertEquals(33f, info.getTextSize(), 0f);
        assertEquals(Color.GREEN, info.getTextColor());
        assertEquals(Typeface.ITALIC, info.getTextStyle());
        assertFalse(info.isVertical());
        // True marks an edit of an existing text, the same flag PhotoEditor sets on every text
        // view's tag.
        assertTrue(info.isNewEdit());
    }
}
