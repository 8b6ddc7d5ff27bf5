/*
 * Robolectric tests for the text-card flow reached from MainActivity. fromHome() follows the
 * started intent into DiyActivity and presses start_bt, which brings up a two-choice dialog. The
 * colour branch is followed until the DiyEditImageActivity background is checked. The picture
 * branch goes through the permission dialog, the permission callback and the gallery pick, then
 * checks the crop written for the editor.
 */
package com.seldano.cardmade.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.ColorGridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import static com.seldano.cardmade.TestSupport.click;
import static com.seldano.cardmade.TestSupport.clickInDialog;
import static com.seldano.cardmade.TestSupport.grant;
import static com.seldano.cardmade.TestSupport.idle;
import static com.seldano.cardmade.TestSupport.pickItem;
import static com.seldano.cardmade.TestSupport.picture;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiyActivityTest {

    /** The text-card screen as the home entry 文字名片 opens it. */
    private static DiyActivity fromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(home, R.id.main_wenzi_haibao);
        // Robolectric only records the started intent, so DiyActivity is built from that same
        // intent to keep whatever extras home put on it.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(DiyActivity.class.getName(), started.getComponent().getClassName());
        DiyActivity card = Robolectric.buildActivity(DiyActivity.class, started).setup().get();
        idle();
        // start_bt opens the choice dialog that clickInDialog then acts on.
        click(card, R.id.start_bt);
        return card;
    }

    /** 颜色 → a swatch → the editor, which shows that colour as the picture's background. */
    @Test
    public void pickedColourBecomesTheEditorsBackground() {
        DiyActivity card = fromHome();
        clickInDialog(R.id.cancel_button); // 颜色
        // Position 2 is chosen, so the extra must carry ColorGridAdapter.colorsBG[2], a colour
        // resource id that the editor later resolves with getColor.
        pickItem(card, 2);
        Intent started = shadowOf(card).getNextStartedActivity();
        assertEquals(DiyEditImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ColorGridAdapter.colorsBG[2], started.getIntExtra("drawableRes", 0));

        DiyEditImageActivity editor = Robolectric.buildActivity(DiyEditImageActivity.class, started).setup().get();
        idle();
        // PhotoEditorView's source view shows a picked colour as a ColorDrawable background rather
        // than as an image.
        ColorDrawable background = (ColorDrawable) ((PhotoEditorView) editor.findViewById(R.id.photoEditorView)).getSource().getBackground();
        assertEquals(editor.getResources().getColor(ColorGridAdapter.colorsBG[2]), background.getColor());
    }

    /** 图片 → without storage the 权限未授予 dialog; once granted, a 9:16 crop of the picture opens the editor. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPictureIsCroppedForTheEditor() throws IOException {
        DiyActivity card = fromHome();
        clickInDialog(R.id.confirm_button); // 图片
        assertEquals("权限未授予", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        clickInDialog(R.id.confirm_button); // 确定, then the system prompt answers
        // Empty arrays model a prompt that came back with no answer; the activity must treat this
        // as a refusal and toast about it.
        card.onRequestPermissionsResult(1, new String[0], new int[0]); // an interrupted prompt
        assertEquals("您拒绝了储存权限,该功能将受限制", ShadowToast.getTextOfLatestToast());
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting in the shadow first keeps any later permission check in the activity consistent
        // with the granted result passed to the callback.
        card.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The pick that the grant resumed is taken off the queue, so it cannot be mistaken for the
        // pick asserted below.
        shadowOf(card).getNextStartedActivityForResult(); // the pick the grant resumed; the user backs out

        click(card, R.id.start_bt);
        clickInDialog(R.id.confirm_button);
        Intent gallery = shadowOf(card).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A 360x360 picture file is returned as the gallery choice.
        shadowOf(card).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(360, 360))));
        idle();
        Intent started = shadowOf(card).getNextStartedActivity();
        assertEquals(DiyEditImageActivity.class.getName(), started.getComponent().getClassName());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(started.getStringExtra("makeUrl"), size);
        // A 9:16 crop keeps the full 360 height and takes a width of 360 × 9 / 16 = 202.5, which
        // ends up as 202.
        assertEquals(202, size.outWidth);
        assertEquals(360, size.outHeight);
    }
}
