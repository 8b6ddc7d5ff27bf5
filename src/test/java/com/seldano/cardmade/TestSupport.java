/*
 * Static steps the Robolectric tests share. Every interaction helper ends by idling the main
 * looper, so the effects of a click or tap have landed before the test checks them.
 */
package com.seldano.cardmade;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Shared test steps: time passing on the main thread, table rows, permissions, a picture file. */
public final class TestSupport {

    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets a second pass on the main thread, so posted and delayed answers (the store's) arrive. */
    public static void idle() {
        // Advances the paused main looper's clock one second and runs everything due by then; work
        // due later stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Fills one cloud-database table: the stand-in's file for that class, a JSON array of rows. */
    public static void table(String className, String jsonArray) throws IOException {
        // One JSON file per class name under a folder in the app's files; FileOutputStream
        // truncates, so each call replaces that class's earlier rows.
        File file = new File(new File(app().getFilesDir(), "bmob"), className + ".json");
        file.getParentFile().mkdirs();
        // UTF-8 so Chinese text in rows is written intact.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            writer.write(jsonArray);
        }
    }

    public static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    /** A solid picture file of the given size. */
    public static File picture(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Gets a unique temporary name in the cache folder, so repeated calls never overwrite each
        // other.
        File file = File.createTempFile("pic", ".jpg", app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Clicks a view found anywhere in the activity's window (DialogPlus dialogs live there too). */
    public static void click(Activity activity, int id) {
        // A missing id gives null here and a NullPointerException on the next line.
        View view = activity.getWindow().getDecorView().findViewById(id);
        view.performClick();
        idle();
    }

    /** Waits (at most 10 s) for work on a background thread, letting the main thread run between looks. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of a 50 ms sleep followed by a one-second idle. On timeout it
        // returns quietly, so callers must assert the result themselves.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Taps one entry of the DialogPlus list or grid shown in the activity's window. */
    public static void pickItem(Activity activity, int position) {
        AdapterView<?> list = activity.getWindow().getDecorView().findViewById(R.id.dialogplus_list);
        // Goes through the view's item-click listener at that adapter position, as a real tap
        // would.
        shadowOf(list).performItemClick(position);
        idle();
    }

    /** Clicks a view of the latest dialog, e.g. a SweetAlertDialog's confirm_button or cancel_button. */
    public static void clickInDialog(int id) {
        // Uses only the most recent dialog; with no dialog shown or no such id it throws
        // NullPointerException.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }
}
