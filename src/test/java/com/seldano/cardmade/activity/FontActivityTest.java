/*
 * A Robolectric test of FontActivity against a local MockWebServer. table() puts the FontInfo rows
 * in place, the list must order them newest first, and tapping a row downloads its font file,
 * stores its URL under the "url" preference and toasts success. row() builds one FontInfo record
 * in the JSON shape those rows use.
 */
package com.seldano.cardmade.activity;

import android.support.v7.widget.RecyclerView;

import com.seldano.cardmade.R;
import com.seldano.cardmade.util.DownloadUtil;
import com.seldano.cardmade.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static com.seldano.cardmade.TestSupport.app;
import static com.seldano.cardmade.TestSupport.await;
import static com.seldano.cardmade.TestSupport.idle;
import static com.seldano.cardmade.TestSupport.table;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FontActivityTest {

    /** Fonts listed newest first; tapping one downloads it and makes it the chosen font. */
    @Test
    public void tappingAFontDownloadsAndChoosesIt() throws Exception {
        MockWebServer server = new MockWebServer();
        // Only one response is queued, matching the single download that the tap triggers.
        server.enqueue(new MockResponse().setBody("font-bytes"));
        server.start();
        try {
            String older = server.url("/fonts/older.ttf").toString();
            String newer = server.url("/fonts/newer.ttf").toString();
            // The older row comes first in the JSON, so finding the newer font at position 0 shows
            // that the activity orders rows by createdAt, newest first.
            table("FontInfo", "[" + row("f1", "2020-01-01 00:00:00", older) + "," + row("f2", "2021-01-01 00:00:00", newer) + "]");
            FontActivity activity = Robolectric.buildActivity(FontActivity.class).setup().get();
            idle();
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            assertEquals(2, list.getAdapter().getItemCount());

            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            SharedPreferencesUtil prefs = new SharedPreferencesUtil(app());
            // The download completes asynchronously, so the preference is polled until it holds
            // the newer URL.
            await(() -> newer.equals(prefs.getSharedPreference("url", "")));
            assertEquals(newer, prefs.getSharedPreference("url", ""));
            // takeRequest returns the first recorded request, confirming that the tapped row's own
            // URL was the one fetched.
            assertEquals("/fonts/newer.ttf", server.takeRequest().getPath());
            // DownloadUtil maps the URL to its local file, whose bytes must equal the served body.
            File font = DownloadUtil.get().getFile(newer);
            assertEquals("font-bytes", new String(Files.readAllBytes(font.toPath()), "UTF-8"));
            assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        } finally {
            server.shutdown();
        }
    }

    /** A FontInfo row as the store keeps it. */
    public static String row(String id, String createdAt, String fontUrl) {
        // The image URL is built from the id so each row has its own; only fontUrl points at the
        // server.
        return "{\"objectId\":\"" + id + "\",\"createdAt\":\"" + createdAt + "\",\"fontUrl\":{\"url\":\"" + fontUrl
                + "\"},\"imageUrl\":{\"url\":\"file:///" + id + ".png\"}}";
    }
}
