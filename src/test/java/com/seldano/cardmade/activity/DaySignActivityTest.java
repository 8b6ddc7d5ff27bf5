/*
 * Robolectric tests, with native graphics, that drive DaySignActivity through the shared activity
 * field that start() sets. start() writes a two-tone PNG to the cache, passes its path as both
 * image extras and waits until the background has loaded. The tests then use the date picker, the
 * sentence dialog's two branches (custom and library screens, both started with request code 1)
 * and the template picker gated by the "ali_zhifu" preference. They also cover the settings rows
 * for colours, styles and blur, and saving the card as a JPEG registered with the media store.
 */
package com.seldano.cardmade.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.seldano.cardmade.R;
import com.seldano.cardmade.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Predicate;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.seldano.cardmade.TestSupport.app;
import static com.seldano.cardmade.TestSupport.click;
import static com.seldano.cardmade.TestSupport.grant;
import static com.seldano.cardmade.TestSupport.idle;
import static com.seldano.cardmade.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DaySignActivityTest {

    /**
     * Set by start(), which every test must call first, since all helpers below read it.
     */
    private DaySignActivity activity;

    /** Starts the day sign with the extras HaiBaoAdapter gives, on a half black, half white background. */
    private void start() throws Exception {
        // The left 100x100 square is painted black, so a sharp vertical edge runs down the middle;
        // blurred() later measures how far that edge has spread.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 0; x < 100; x++) for (int y = 0; y < 100; y++) bitmap.setPixel(x, y, Color.BLACK);
        File bg = File.createTempFile("bg_", ".png", app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(bg)) {
            // PNG is lossless and ignores the quality argument, so the edge reaches the activity
            // unsoftened.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app(), DaySignActivity.class).putExtra("title", "t").putExtra("day_sign_id", "id1")
                .putExtra("imageOneUrl", bg.getPath()).putExtra("day_sign_image_bg_url", bg.getPath())
                .putExtra("day_sign_user_number", "3").putExtra("category", "xinqing").putExtra("visible", true);
        activity = Robolectric.buildActivity(DaySignActivity.class, intent).setup().get();
        // await returns as soon as any drawable is set; the loop below then gives the later loads
        // time to replace it.
        await(() -> image().getDrawable() != null);
        // let the plain load and the start-up blur (both from initView) land before anything is changed
        for (int i = 0; i < 10; i++) {
            // Alternating sleeps with idle() calls gives work finishing off the main thread about
            // one second to be delivered before the test changes anything.
            Thread.sleep(100);
            idle();
        }
    }

    private ImageView image() {
        return (ImageView) activity.findViewById(R.id.day_sign_image_bg);
    }

    private TextView text(int id) {
        return (TextView) activity.findViewById(id);
    }

    /**
     * Depth-first search that returns the first view in child order passing the test, or null when
     * none does.
     */
    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** More than a quarter of the middle row is neither black nor white: the black/white edge is blurred. */
    private boolean blurred() {
        Bitmap b = ((BitmapDrawable) image().getDrawable()).getBitmap();
        int grey = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            // Only the red channel is read because the source is pure black and white. A value
            // strictly between 20 and 235 counts as a mixed, grey pixel.
            int red = Color.red(b.getPixel(x, b.getHeight() / 2));
            if (red > 20 && red < 235) grey++;
        }
        // For a 200-wide bitmap the threshold is 50 grey pixels; a sharp edge yields almost none,
        // so only real blurring passes.
        return grey > b.getWidth() / 4;
    }

    /** Background shown; a picked Monday shows as such; custom and library sentences come back into the card. */
    @Test
    public void changesDateAndSentence() throws Exception {
        start();
        assertTrue(image().getDrawable() instanceof BitmapDrawable);

        click(activity, R.id.modify_time);
        MaterialCalendarView calendar = (MaterialCalendarView) activity.getWindow().getDecorView().findViewById(R.id.calendarView);
        // The page is switched without animation, so after idle() the day grid for that month is
        // laid out and can be searched.
        calendar.setCurrentDate(CalendarDay.from(2026, 1, 1), false);
        idle();
        // The visible-rect check keeps the search from matching a "16" on a calendar page that is
        // not on screen.
        View day = find(calendar, v -> v instanceof CheckedTextView && "16".equals(((TextView) v).getText().toString())
                && v.getGlobalVisibleRect(new Rect()));
        day.performClick();
        idle();
        // The card shows only month and day, so no year is compared.
        assertEquals("2-16", text(R.id.day_sign_date).getText().toString());
        assertTrue(text(R.id.day_sign_week).getText().toString().contains("周一"));

        click(activity, R.id.modify_sentence);
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        ShadowActivity.IntentForResult custom = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CoustomSentenceActivity.class.getName(), custom.intent.getComponent().getClassName());
        assertEquals(1, custom.requestCode);
        // The result mirrors what CoustomSentenceActivity returns (code 2 plus "sentence"), and
        // the card's sentence text must take that value.
        shadowOf(activity).receiveResult(custom.intent, 2, new Intent().putExtra("sentence", "今天也要加油"));
        assertEquals("今天也要加油", text(R.id.day_sign_sentence).getText().toString());

        click(activity, R.id.modify_sentence);
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        ShadowActivity.IntentForResult library = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SentenceActivity.class.getName(), library.intent.getComponent().getClassName());
        // No result is fed back from the library here; what SentenceActivity returns is checked in
        // CoustomSentenceActivityTest.
        assertEquals(1, library.requestCode);
    }

    /**
     * Opens the template dialog and clicks the viewAll view of the second row, which is the path
     * used both before and after the purchase flag is set.
     */
    private void pickSecondTemplate() {
        click(activity, R.id.modify_template);
        RecyclerView list = (RecyclerView) activity.getWindow().getDecorView().findViewById(R.id.recycler_view);
        list.getChildAt(1).findViewById(R.id.viewAll).performClick();
        idle();
    }

    /** Purchase gate: unpaid, a template tap opens the purchase screen and keeps the template; paid, it swaps it. */
    @Test
    public void templateChangeIsBehindThePurchase() throws Exception {
        start();
        // template_all holds exactly one child, the current template layout, and a swap replaces
        // that child rather than adding a second.
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.template_all);
        pickSecondTemplate();
        assertEquals(GoumaiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, container.getChildCount());
        // day_sign_year is absent before the swap and present after it, so its presence tells
        // which template is shown.
        assertNull(container.findViewById(R.id.day_sign_year));

        // The flag is written straight into preferences, the same key GoumaiActivity sets after a
        // paid order, so no payment flow is needed.
        new SharedPreferencesUtil(activity).put("ali_zhifu", true);
        pickSecondTemplate();
        // Null means nothing was started this time, so the purchase screen was not opened again.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, container.getChildCount());
        assertNotNull(container.findViewById(R.id.day_sign_year));
    }

    /** Settings rows: sentence and date colour and style, clear and blurred background. */
    @Test
    public void settingsChangeColoursStylesAndBlur() throws Exception {
        start();
        click(activity, R.id.modify_setting);
        View root = activity.getWindow().getDecorView();
        ((ViewGroup) root.findViewById(R.id.setting_sentence_color)).getChildAt(1).performClick();
        ((ViewGroup) root.findViewById(R.id.setting_date_color)).getChildAt(6).performClick();
        ((ViewGroup) root.findViewById(R.id.setting_sentence_style)).getChildAt(1).performClick();
        ((ViewGroup) root.findViewById(R.id.setting_date_style)).getChildAt(2).performClick();
        // The asserts fix what the clicked positions mean: sentence colour child 1 is
        // R.color.color_1, date colour child 6 is R.color.black, sentence style child 1 is bold
        // and date style child 2 is italic.
        assertEquals(activity.getResources().getColor(R.color.color_1), text(R.id.day_sign_sentence).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.black), text(R.id.day_sign_date).getCurrentTextColor());
        // The date colour row recolours the week label as well as the date.
        assertEquals(activity.getResources().getColor(R.color.black), text(R.id.day_sign_week).getCurrentTextColor());
        assertTrue(text(R.id.day_sign_sentence).getTypeface().isBold());
        assertTrue(text(R.id.day_sign_date).getTypeface().isItalic());

        ((ViewGroup) root.findViewById(R.id.setting_blur)).getChildAt(2).performClick();
        // Child 2 of the blur row restores the clear background and child 1 blurs it. The new
        // bitmap arrives after the click returns, so each state is awaited before being asserted.
        await(() -> !blurred());
        assertFalse(blurred());
        ((ViewGroup) root.findViewById(R.id.setting_blur)).getChildAt(1).performClick();
        await(this::blurred);
        assertTrue(blurred());
    }

    /** Save: with storage granted, the card is written as a picture, registered in the album, and the success dialog shows. */
    @Test
    public void savesTheCardAsPicture() throws Exception {
        // Granting storage before start() lets the save click go straight to writing instead of
        // asking for permission.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        click(activity, R.id.right_btn);
        // The latest dialog is polled until its type becomes SUCCESS_TYPE, since the write
        // completes after the click returns.
        await(() -> ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        SweetAlertDialog done = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, done.getAlerType());
        assertTrue(done.isShowing());
        // The app's pictures directory starts empty in each Robolectric test, so exactly one
        // non-empty .jpg means exactly one save.
        File[] files = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg") && files[0].length() > 0);
        // One media store row shows the file was also registered with the album, not just written
        // to disk.
        try (Cursor rows = app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, rows.getCount());
        }
    }
}
