/*
 * Robolectric tests for the two ways a sentence is chosen. CoustomSentenceActivity checks the
 * typed text, then finishes with result code 2 and a "sentence" extra. SentenceActivity finishes
 * with RESULT_OK and the tapped entry under the same "sentence" key.
 */
package com.seldano.cardmade.activity;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.ListView;

import com.seldano.cardmade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.seldano.cardmade.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoustomSentenceActivityTest {

    /** Empty text shows the field error and stays; typed text comes back as "sentence". */
    @Test
    public void customSentenceNeedsText() {
        CoustomSentenceActivity activity = Robolectric.buildActivity(CoustomSentenceActivity.class).setup().get();
        // The first click happens with the field still empty. It must set the TextInputLayout
        // error and leave the activity running, and only after text is entered does the same
        // button finish it.
        click(activity, R.id.right_btn);
        assertEquals("填写自定义句子~~", ((TextInputLayout) activity.findViewById(R.id.relativeLayout_username)).getError());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.editText_username)).setText("我的句子");
        click(activity, R.id.right_btn);
        assertTrue(activity.isFinishing());
        // Code 2 is also the code DaySignActivityTest sends back for a custom sentence; the
        // library screen answers with RESULT_OK instead.
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("我的句子", shadowOf(activity).getResultIntent().getStringExtra("sentence"));
    }

    /** The sentence library returns the tapped sentence. */
    @Test
    public void libraryReturnsTappedSentence() {
        SentenceActivity activity = Robolectric.buildActivity(SentenceActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.sentence_list);
        // Position 1 is the second row, so the expected extra is index 1 of R.array.sentences.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(activity.getResources().getStringArray(R.array.sentences)[1],
                shadowOf(activity).getResultIntent().getStringExtra("sentence"));
    }
}
