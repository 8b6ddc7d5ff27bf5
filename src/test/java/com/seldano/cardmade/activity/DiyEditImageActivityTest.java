/*
 * Robolectric tests of DiyEditImageActivity, the editor that stacks added views over a
 * PhotoEditorView. open() starts it on a generated 200x120 picture. answer() presses a button and
 * feeds the started screen a result, and last() reads the newest board child, where each result
 * lands. The tests cover adding and re-editing text through AddTextActivity with EditInfo, date
 * and place components, image labels, the blur toggle with its slider, sharing through a chooser
 * and saving to the media store.
 */
package com.seldano.cardmade.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seldano.cardmade.R;
import com.seldano.cardmade.bean.EditInfo;
import com.seldano.cardmade.date.DateThree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import static com.seldano.cardmade.TestSupport.app;
import static com.seldano.cardmade.TestSupport.await;
import static com.seldano.cardmade.TestSupport.click;
import static com.seldano.cardmade.TestSupport.grant;
import static com.seldano.cardmade.TestSupport.idle;
import static com.seldano.cardmade.TestSupport.picture;
import static com.seldano.cardmade.activity.DiyEditImageActivity.EDIT_INFO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiyEditImageActivityTest {

    /**
     * editor and board are filled by open(), which each test must call before any helper.
     */
    private DiyEditImageActivity editor;
    private PhotoEditorView board;

    private void open() throws IOException {
        String path = picture(200, 120).getPath();
        // The same path goes in as both makeUrl and imageTwoUrl, so whichever extra the editor
        // reads, it loads the same picture.
        Intent intent = new Intent(app(), DiyEditImageActivity.class).putExtra("makeUrl", path).putExtra("imageTwoUrl", path);
        editor = Robolectric.buildActivity(DiyEditImageActivity.class, intent).setup().get();
        idle();
        board = editor.findViewById(R.id.photoEditorView);
    }

    /** Clicks a button that opens a screen for a result, answers it, and returns the screen's intent. */
    private Intent answer(int button, int resultCode, Intent data) {
        click(editor, button);
        // The oldest started-for-result intent is taken off the queue, so each click pairs with
        // exactly one answer.
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(started, resultCode, data);
        idle();
        // The started intent is returned so callers can check which screen opened and send it
        // further results.
        return started;
    }

    private View last() {
        // Relies on each result being added at the end of the board's child list.
        return board.getChildAt(board.getChildCount() - 1);
    }

    /**
     * Sends taps 100 ms apart, each a down and an up 10 ms later at (5, 5) inside the view. Two
     * such taps fall within the usual double-tap timeout.
     */
    private static void tap(View view, int taps) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < taps; i++, t += 100) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        idle();
    }

    /**
     * newEdit tells the editor whether a result edits an existing text (true) or adds a new one
     * (false), as the two uses below show.
     */
    private static EditInfo text(String text, boolean edit) {
        EditInfo info = new EditInfo();
        info.setText(text);
        info.setTextSize(30);
        info.setTextColor(Color.BLUE);
        info.setNewEdit(edit);
        return info;
    }

    /** Add a text through the text screen, tap it to edit that same view; back shows the exit dialog. */
    @Test
    public void addedTextIsEditedByTappingIt() throws IOException {
        open();
        Intent started = answer(R.id.bt_add_text, Activity.RESULT_OK, new Intent().putExtra(EDIT_INFO, text("hi", false)));
        assertEquals(AddTextActivity.class.getName(), started.getComponent().getClassName());
        // Adding a new text starts AddTextActivity without any EditInfo; only editing an existing
        // text sends one.
        assertFalse(started.hasExtra(EDIT_INFO));
        TextView added = (TextView) last();
        assertEquals("hi", added.getText().toString());
        assertEquals(Color.BLUE, added.getCurrentTextColor());
        int count = board.getChildCount();

        // One tap on an added text reopens AddTextActivity with that text's EditInfo, flagged as
        // an edit.
        tap(added, 1);
        ShadowActivity.IntentForResult edit = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(AddTextActivity.class.getName(), edit.intent.getComponent().getClassName());
        EditInfo sent = edit.intent.getParcelableExtra(EDIT_INFO);
        assertEquals("hi", sent.getText());
        assertTrue(sent.isNewEdit());
        // The edit result carries newEdit true, so the editor must update the tapped view in
        // place; the unchanged child count below checks that nothing was added.
        shadowOf(editor).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra(EDIT_INFO, text("yo", true)));
        idle();
        assertEquals("yo", added.getText().toString());
        assertEquals(count, board.getChildCount());

        // onKeyDown is called directly, and the dialog is detected through its R.id.ok view in the
        // decor view.
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertNotNull(editor.getWindow().getDecorView().findViewById(R.id.ok));
    }

    /** Component results (date type, the three place layouts), a label's 200 + url, double-tap a date. */
    @Test
    public void componentAndLabelResultsAreAdded() throws Exception {
        open();
        // A result code of 0 still adds a date view; date_type 3 gives a view whose tag is a
        // DateThree.
        Intent component = answer(R.id.bt_add_component, 0, new Intent().putExtra("date_type", 3));
        assertEquals(ComponentActivity.class.getName(), component.getComponent().getClassName());
        View date = last();
        assertTrue(date.getTag() instanceof DateThree);

        String[] expected = {"CN Wuhan", "CN\nWuhan", "Wuhan\nHongshan"};
        for (int type = 1; type <= 3; type++) {
            // The same started intent is answered again with code 1 and place extras. Type 1 joins
            // country and city on one line, type 2 puts them on two lines, and type 3 shows city
            // over district.
            shadowOf(editor).receiveResult(component, 1, new Intent().putExtra("date_type", type)
                    .putExtra("country", "CN").putExtra("city", "Wuhan").putExtra("district", "Hongshan"));
            idle();
            assertEquals(expected[type - 1], ((TextView) last()).getText().toString());
        }

        int before = board.getChildCount();
        // A label result uses code 200 and a file path under "url". The image is added only after
        // it loads, so the child count is awaited.
        Intent label = answer(R.id.bt_add_label, 200, new Intent().putExtra("url", picture(40, 40).getPath()));
        assertEquals(ImageLabelActivity.class.getName(), label.getComponent().getClassName());
        await(() -> board.getChildCount() > before);
        assertTrue(last() instanceof ImageView);

        // date still refers to the first DateThree view; a double tap on it must open the
        // calendar.
        tap(date, 2);
        assertNotNull(editor.getWindow().getDecorView().findViewById(R.id.calendarView));
    }

    /** Blur toggle and its slider; share offers the drawn picture in a chooser. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blurToggleAndShare() throws IOException {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        // bt_add_icon works as the blur toggle. Its label switches on each press and is compared
        // with two escaped strings.
        Button blur = editor.findViewById(R.id.bt_add_icon);
        click(editor, R.id.bt_add_icon);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.seek_bar_all).getVisibility());
        assertEquals("\u8fd8\u539f", blur.getText().toString());
        assertTrue(board.getSource().getDrawable() instanceof BitmapDrawable);
        ((SeekBar) editor.findViewById(R.id.seek_bar)).setProgress(7);
        assertEquals("7", ((TextView) editor.findViewById(R.id.number)).getText().toString());
        click(editor, R.id.bt_add_icon);
        // A second press hides the slider row and puts back the first label.
        assertEquals(View.GONE, editor.findViewById(R.id.seek_bar_all).getVisibility());
        assertEquals("\u6a21\u7cca", blur.getText().toString());

        // right_btn shares: the drawn picture is written to a file and offered through an
        // ACTION_CHOOSER intent.
        click(editor, R.id.right_btn);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped intent's EXTRA_STREAM is a file Uri, so its path leads to the written
        // picture, which must not be empty.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(stream.getPath()).length() > 0);
    }

    /** Save writes the picture, registers it once with the media store and opens the success screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesPictureAndOpensSuccessScreen() throws IOException {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        // With storage granted, save writes at once and starts SaveSuccessActivity with the saved
        // path in "image_path".
        click(editor, R.id.bt_save_image);
        Intent saved = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveSuccessActivity.class.getName(), saved.getComponent().getClassName());
        Bitmap picture = BitmapFactory.decodeFile(saved.getStringExtra("image_path"));
        // The saved picture's width equals the board's width, tying the output to the board as
        // laid out.
        assertEquals(board.getWidth(), picture.getWidth());
        try (Cursor rows = app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, rows.getCount());
        }
    }
}
