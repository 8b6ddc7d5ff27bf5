/*
 * Drives the poster detail screen in its two ways of opening: with every field passed in the
 * intent, and with only an id from the collection, where the row has to be fetched first. Both
 * tests seed the HaiBaoInfo table, then read state back through the views, the "shoucang"
 * preferences, the next started intent and the table file on disk. The favourite state is seen
 * through the resource id that the right button's drawable was created from.
 */
package com.seldano.cardmade.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldano.cardmade.R;
import com.seldano.cardmade.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import static com.seldano.cardmade.TestSupport.app;
import static com.seldano.cardmade.TestSupport.await;
import static com.seldano.cardmade.TestSupport.click;
import static com.seldano.cardmade.TestSupport.idle;
import static com.seldano.cardmade.TestSupport.picture;
import static com.seldano.cardmade.TestSupport.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HaiBaoDetailActivityTest {

    /**
     * Reads the resource id the favourite button's drawable was created from. The tests compare it
     * with R.mipmap.collection for not favourite and R.mipmap.collection_fill for favourite.
     */
    private static int icon(HaiBaoDetailActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.right_btn)).getDrawable()).getCreatedFromResId();
    }

    private static String text(HaiBaoDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** By intent: poster and use count shown, favourite toggles in "shoucang", start making opens the editor and counts the use. */
    @Test
    public void posterShowsTogglesFavouriteAndStartsTheEditor() throws Exception {
        // The row has to exist because starting the editor updates this row's userNumber, which
        // the end of the test reads from the table file.
        table("HaiBaoInfo", "[{\"objectId\":\"hb1\",\"createdAt\":\"2020-01-01 00:00:00\",\"userNumber\":12}]");
        // A real picture file, so the card can decode it into a BitmapDrawable. Its path is also
        // the value stored as the favourite and handed on to the editor.
        String poster = picture(60, 100).getAbsolutePath();
        Intent intent = new Intent(app(), HaiBaoDetailActivity.class).putExtra("id", "hb1").putExtra("title", "Spring")
                .putExtra("imageTwoUrl", poster).putExtra("makeUrl", "http://localhost/make.png").putExtra("userNumber", "12");
        HaiBaoDetailActivity activity = Robolectric.buildActivity(HaiBaoDetailActivity.class, intent).setup().get();
        ImageView card = activity.findViewById(R.id.card_front);
        // The poster loads asynchronously, so the test polls until a bitmap drawable is set before
        // asserting on it.
        await(() -> card.getDrawable() instanceof BitmapDrawable);
        assertTrue(card.getDrawable() instanceof BitmapDrawable);
        assertEquals("Spring", text(activity, R.id.title));
        assertEquals("12人使用过", text(activity, R.id.user_number));

        SharedPreferencesUtil shoucang = new SharedPreferencesUtil(app(), "shoucang");
        assertEquals(R.mipmap.collection, icon(activity));
        click(activity, R.id.right_btn);
        // Favouriting stores the poster path under the poster id, not a flag. The second tap
        // removes the key entirely rather than leaving an empty value.
        assertEquals(poster, shoucang.getSharedPreference("hb1", ""));
        assertEquals(R.mipmap.collection_fill, icon(activity));
        click(activity, R.id.right_btn);
        assertFalse(shoucang.contain("hb1"));
        assertEquals(R.mipmap.collection, icon(activity));

        click(activity, R.id.start_made);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiyEditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(poster, editor.getStringExtra("imageTwoUrl"));
        assertEquals("http://localhost/make.png", editor.getStringExtra("makeUrl"));
        String rows = new String(Files.readAllBytes(new File(app().getFilesDir(), "bmob/HaiBaoInfo.json").toPath()), "UTF-8");
        // The row was seeded with 12 and 15 is expected after one start. The row text is passed as
        // the failure message, so a mismatch shows what was stored.
        assertTrue(rows, rows.contains("\"userNumber\":15"));
    }

    /** From the collection: the poster row is loaded by id (its files go to the editor, not before), and a stored favourite shows filled. */
    @Test
    public void collectionLoadsThePosterRow() throws Exception {
        String poster = picture(60, 100).getAbsolutePath();
        // tempUrl and detaliUrl both point at the local picture. makeUrl differs from the first
        // test's value, so the editor extras checked below have to come from this row.
        table("HaiBaoInfo", "[{\"objectId\":\"hb2\",\"createdAt\":\"2020-01-01 00:00:00\",\"title\":\"Autumn\",\"userNumber\":7,"
                + "\"tempUrl\":{\"url\":\"" + poster + "\"},\"detaliUrl\":{\"url\":\"" + poster + "\"},\"makeUrl\":{\"url\":\"http://localhost/m.png\"}}]");
        // This favourite is stored before the screen exists, so the filled icon later can only
        // come from reading the preferences on load.
        new SharedPreferencesUtil(app(), "shoucang").put("hb2", poster);
        Intent intent = new Intent(app(), HaiBaoDetailActivity.class).putExtra("from", "collection").putExtra("id", "hb2");
        // Only create() has run, so the fetch has not delivered the row yet. If the early tap
        // below started the editor, getNextStartedActivity would later return that intent and the
        // extras checks would fail.
        ActivityController<HaiBaoDetailActivity> controller = Robolectric.buildActivity(HaiBaoDetailActivity.class, intent).create();
        click(controller.get(), R.id.start_made); // before the row has arrived: nothing to start with yet
        HaiBaoDetailActivity activity = controller.start().resume().visible().get();
        // Lets the queued fetch deliver the row before the views are read.
        idle();
        assertEquals("Autumn", text(activity, R.id.title));
        assertEquals("7人使用过", text(activity, R.id.user_number));
        assertEquals(R.mipmap.collection_fill, icon(activity));
        click(activity, R.id.start_made);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(poster, editor.getStringExtra("imageTwoUrl"));
        assertEquals("http://localhost/m.png", editor.getStringExtra("makeUrl"));
    }
}
