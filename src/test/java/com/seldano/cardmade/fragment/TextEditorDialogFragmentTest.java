/*
 * Tests the text editor dialog by showing it over a bare FragmentActivity and recording each
 * onDone call into done as text, colour and size. The first pass types text, switches to vertical,
 * picks a swatch and enlarges the size. The second reopens with vertical text, checks that it is
 * shown joined and with the switch on, and switches it back to plain.
 */
package com.seldano.cardmade.fragment;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.ColorRVAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.seldano.cardmade.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TextEditorDialogFragmentTest {

    /**
     * A flat record of onDone calls: three entries per call, in the order text, colour, size.
     */
    private final List<Object> done = new ArrayList<>();

    private View show(FragmentActivity activity, String text, int colour, float size) {
        // The listener is set after show returns. idle then runs the fragment transaction so
        // getView returns the laid-out view.
        TextEditorDialogFragment dialog = TextEditorDialogFragment.show(activity, text, colour, size);
        dialog.setOnTextEditorListener((inputText, colorCode, textSize) -> {
            done.add(inputText);
            done.add(colorCode);
            done.add(textSize);
        });
        idle();
        return dialog.getView();
    }

    /** Typed text with the vertical switch, a swatch and a bigger size reach onDone; vertical text opens as plain. */
    @Test
    public void doneHandsTextColourAndSizeToTheCaller() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View view = show(activity, "", Color.WHITE, 25);
        ((EditText) view.findViewById(R.id.add_text_edit_text)).setText("hi");
        view.findViewById(R.id.v_h_or).performClick();
        ((RecyclerView) view.findViewById(R.id.add_text_color_picker_recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        view.findViewById(R.id.font_big).performClick();
        view.findViewById(R.id.add_text_done_tv).performClick();
        int swatch = activity.getResources().getColor(ColorRVAdapter.colorsBG[1]);
        // In vertical mode a newline follows each character, so hi becomes h\ni\n. font_big adds 1
        // to the size, so 25 becomes 26.
        assertEquals(Arrays.asList("h\ni\n", swatch, 26f), done);

        done.clear();
        view = show(activity, "a\nb\n", Color.BLUE, 20);
        Switch vertical = view.findViewById(R.id.v_h_or);
        // Text opened as a\nb\n is shown as ab with the switch on, so the dialog recognises
        // vertical text and strips the newlines for editing.
        assertEquals("ab", ((EditText) view.findViewById(R.id.add_text_edit_text)).getText().toString());
        assertTrue(vertical.isChecked());
        vertical.performClick();
        view.findViewById(R.id.add_text_done_tv).performClick();
        // With the switch off the text goes back as plain ab, and colour and size pass through
        // unchanged.
        assertEquals(Arrays.asList("ab", Color.BLUE, 20f), done);
    }
}
