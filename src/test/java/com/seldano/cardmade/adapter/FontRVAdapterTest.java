/*
 * Checks how the font list's rows react to each font state: not downloaded, downloaded and chosen.
 * A MockWebServer provides the font urls, with one 404 queued for the single download the test
 * triggers. Files are placed where DownloadUtil looks for them, and the chosen url is set in the
 * default preferences. Row frames are read as background resource ids, and the url in preferences
 * shows the choice after each tap.
 */
package com.seldano.cardmade.adapter;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seldano.cardmade.R;
import com.seldano.cardmade.activity.FontActivity;
import com.seldano.cardmade.util.DownloadUtil;
import com.seldano.cardmade.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.pedant.SweetAlert.SweetAlertDialog;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static com.seldano.cardmade.TestSupport.app;
import static com.seldano.cardmade.TestSupport.await;
import static com.seldano.cardmade.TestSupport.idle;
import static com.seldano.cardmade.TestSupport.table;
import static com.seldano.cardmade.activity.FontActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FontRVAdapterTest {

    /**
     * The item image's background resource tells selected (text_style_select_bg) from not selected
     * (text_style_null_bg).
     */
    private static int frame(RecyclerView list, int position) {
        View image = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageview);
        return shadowOf(image.getBackground()).getCreatedFromResId();
    }

    /** Font status: 0 not downloaded (a tap downloads; a failed one says so), 1 downloaded (a tap chooses it), 2 chosen (framed; a tap keeps it). */
    @Test
    public void fontStatusDecidesFrameAndTap() throws Exception {
        MockWebServer server = new MockWebServer();
        // Only one response is queued, because the only request expected is the download of
        // none.ttf, which gets 404.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.start();
        try {
            String none = server.url("/none.ttf").toString(), kept = server.url("/kept.ttf").toString(), chosen = server.url("/chosen.ttf").toString();
            // A one-byte file at DownloadUtil's path for a url is enough for that font to count as
            // downloaded.
            for (String url : new String[]{kept, chosen}) Files.write(DownloadUtil.get().getFile(url).toPath(), new byte[]{1});
            SharedPreferencesUtil prefs = new SharedPreferencesUtil(app());
            // The url stored under the key url marks which font is chosen.
            prefs.put("url", chosen);
            // row comes from FontActivityTest. The dates put none at position 0, kept at 1 and
            // chosen at 2, so newer rows come first.
            table("FontInfo", "[" + row("a", "2022-01-01 00:00:00", none) + "," + row("b", "2021-01-01 00:00:00", kept) + ","
                    + row("c", "2020-01-01 00:00:00", chosen) + "]");
            FontActivity activity = Robolectric.buildActivity(FontActivity.class).setup().get();
            idle();
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            assertEquals(R.drawable.text_style_null_bg, frame(list, 0));
            assertEquals(R.drawable.text_style_null_bg, frame(list, 1));
            assertEquals(R.drawable.text_style_select_bg, frame(list, 2));

            // Tapping the chosen font keeps it and still confirms with 设置成功.
            list.findViewHolderForAdapterPosition(2).itemView.performClick();
            idle();
            assertEquals(chosen, prefs.getSharedPreference("url", ""));
            assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            idle();
            assertEquals(kept, prefs.getSharedPreference("url", ""));
            assertEquals(R.drawable.text_style_select_bg, frame(list, 1));
            assertEquals(R.drawable.text_style_null_bg, frame(list, 2));
            // Choosing a downloaded font needs no download, so no dialog has appeared up to this
            // point.
            assertNull(ShadowDialog.getLatestDialog());

            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof SweetAlertDialog && progress.isShowing());
            // The download fails off the main thread, so the test polls for the failure toast.
            await(() -> "下载出现问题".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("下载出现问题", ShadowToast.getTextOfLatestToast());
            // A failed download leaves no file behind and does not change the chosen font.
            assertFalse(DownloadUtil.get().getFile(none).exists());
            assertEquals(kept, prefs.getSharedPreference("url", ""));
        } finally {
            // In finally, so the server stops even when an assertion fails.
            server.shutdown();
        }
    }
}
