/*
 * Tests the text-with-picture editor: the background colour menu with its grid and its footer
 * colour picker, then the storage permission and save flow. Colours are read back from the
 * ColorDrawable behind the PhotoEditorView's source image. Saving is checked through the activity
 * it starts and the number of MediaStore image rows.
 */
package com.seldano.cardmade.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.ColorGridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import static com.seldano.cardmade.TestSupport.app;
import static com.seldano.cardmade.TestSupport.click;
import static com.seldano.cardmade.TestSupport.grant;
import static com.seldano.cardmade.TestSupport.idle;
import static com.seldano.cardmade.TestSupport.pickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WenZiTupianDetailActivityTest {

    /** 字配图 from home; bt_add_icon's colour grid colours the background, its "more" footer opens the picker. */
    @Test
    public void colourGridAndMoreColoursPaintTheBackground() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(home, R.id.main_wenzi_tupian);
        Intent started = shadowOf(home).getNextStartedActivity();
        // The editor is built from home's intent, so it opens with whatever extras the
        // main_wenzi_tupian entry sets.
        WenZiTupianDetailActivity screen = Robolectric.buildActivity(WenZiTupianDetailActivity.class, started).setup().get();
        idle();
        // Background colours are set on the source image view, so both checks read its background.
        ImageView source = ((PhotoEditorView) screen.findViewById(R.id.photoEditorView)).getSource();

        click(screen, R.id.bt_add_icon);
        // Menu position 4 gives colorsBG[4], so this grid has no header offset.
        pickItem(screen, 4);
        // getColor resolves the colour resource id in colorsBG to an ARGB value that can be
        // compared.
        assertEquals(screen.getResources().getColor(ColorGridAdapter.colorsBG[4]), ((ColorDrawable) source.getBackground()).getColor());

        click(screen, R.id.bt_add_icon);
        // The menu's footer sits in dialogplus_footer_container of the activity's window, and its
        // first child is the more-colours entry.
        ViewGroup footer = screen.getWindow().getDecorView().findViewById(R.id.dialogplus_footer_container);
        footer.getChildAt(0).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker is the latest dialog shown, an AlertDialog that holds its swatches in the
        // android.R.id.custom frame.
        assertTrue(picker.isShowing());
        // The stand-in's first swatch (first row, first column) is hue 0: red.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((ViewGroup) swatches.getChildAt(0)).getChildAt(0).performClick();
        // The colour applies as soon as the swatch is tapped, with no confirm step.
        assertEquals(Color.RED, ((ColorDrawable) source.getBackground()).getColor());
    }

    /** An interrupted storage prompt only says so; save registers the picture once and opens the success screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveRegistersThePictureOnce() {
        // Native graphics mode lets the editor render and encode a real bitmap when it saves.
        WenZiTupianDetailActivity screen = Robolectric.buildActivity(WenZiTupianDetailActivity.class).setup().get();
        idle();
        // Empty permission and result arrays model an interrupted prompt for request code 2, and
        // the screen only shows a toast.
        screen.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertEquals("您拒绝了储存权限,该功能将受限制", ShadowToast.getTextOfLatestToast());
        // Storage permissions are granted before saving so the save path is taken.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen, R.id.bt_save_image);
        assertEquals(SaveSuccessActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        try (Cursor rows = app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // Exactly one image row, so the picture is inserted into MediaStore once, not twice.
            assertEquals(1, rows.getCount());
        }
    }
}
