/*
 * Walks two home entries that go through the system gallery. Each test taps the entry, answers the
 * ACTION_PICK request with a generated picture file through the activity shadow, then inspects the
 * editor intent that follows. The picture-and-text path checks the crop written to disk. The
 * watermark path goes one screen further and checks the request code that opens the label picker.
 */
package com.seldano.cardmade.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.seldano.cardmade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;

import static com.seldano.cardmade.TestSupport.click;
import static com.seldano.cardmade.TestSupport.idle;
import static com.seldano.cardmade.TestSupport.picture;
import static com.seldano.cardmade.TestSupport.pickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home entries that pick a gallery picture before opening an editor. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPickTest {

    /** Answers the gallery pick the screen started with a picture file; returns the screen it opened. */
    private static Intent pick(Activity activity, File picture) {
        // Takes the pending start-for-result, so call this only after the entry, and any list
        // choice, has asked for the gallery.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Returns the picture as a file Uri with RESULT_OK; idle then lets the screen handle it
        // and start the editor.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** 图配字 → 等比例 → the editor opens on a square crop of the picked picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureAndTextCropsSquareForTheEditor() throws IOException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(home, R.id.main_tupian_wenzi);
        pickItem(home, 3); // the list's header is position 0; 原图, 手机比例, 等比例 follow
        // A 300 by 200 picture is wider than tall, so the square crop must come out at the shorter
        // side, 200 by 200.
        Intent editor = pick(home, picture(300, 200));
        assertEquals(DiyEditImageActivity.class.getName(), editor.getComponent().getClassName());
        // The equal-ratio choice reaches the editor as yuantu 4.
        assertEquals(4, editor.getIntExtra("yuantu", 0));
        String path = editor.getStringExtra("makeUrl");
        // The cropped file's path is passed as both makeUrl and imageTwoUrl.
        assertEquals(path, editor.getStringExtra("imageTwoUrl"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Reads only the bounds, without decoding pixels, to get the saved crop's size.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        assertEquals(200, size.outWidth);
        assertEquals(200, size.outHeight);
    }

    /** 图片加水印 → the picked picture opens the watermark editor, whose label button opens LabelActivity (5). */
    @Test
    public void watermarkOpensEditorWhoseLabelButtonOpensLabels() throws IOException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(home, R.id.main_tupian_shuiyin);
        // There is no ratio list on this path: the watermark entry asks for the gallery directly.
        Intent editor = pick(home, picture(120, 80));
        assertEquals(ShuiyingDetailActivity.class.getName(), editor.getComponent().getClassName());
        String path = editor.getStringExtra("makeUrl");
        assertEquals(path, editor.getStringExtra("imageTwoUrl"));
        // A non-empty file has to exist at the path handed to the editor.
        assertTrue(new File(path).length() > 0);

        // The editor is built from the very intent home started, so it sees the same extras.
        ShuiyingDetailActivity watermark = Robolectric.buildActivity(ShuiyingDetailActivity.class, editor).setup().get();
        idle();
        click(watermark, R.id.bt_add_label);
        ShadowActivity.IntentForResult labels = shadowOf(watermark).getNextStartedActivityForResult();
        assertEquals(LabelActivity.class.getName(), labels.intent.getComponent().getClassName());
        // LabelActivity is started for a result under request code 5.
        assertEquals(5, labels.requestCode);
    }
}
