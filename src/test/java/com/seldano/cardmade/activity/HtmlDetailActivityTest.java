/*
 * Checks that the tutorial screen maps each type extra from 1 to 4 to its own bundled HTML page,
 * read back through the web view's shadow.
 */
package com.seldano.cardmade.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.seldano.cardmade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.seldano.cardmade.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HtmlDetailActivityTest {

    /** Tutorial types 1-4 each load their own page from the assets in the web view. */
    @Test
    public void eachTutorialTypeLoadsItsPage() {
        // Indexed by type - 1, so type 1 expects tupian_jia_wenzi.html and type 4 expects
        // wenzi_haibao.html.
        String[] pages = {"tupian_jia_wenzi.html", "wenzi_tupian.html", "wenzi_shuiyin.html", "wenzi_haibao.html"};
        for (int type = 1; type <= 4; type++) {
            Intent intent = new Intent(app(), HtmlDetailActivity.class).putExtra(HtmlDetailActivity.TYPE, type);
            // A fresh activity for each type, so one type's load cannot stand in for the next.
            HtmlDetailActivity activity = Robolectric.buildActivity(HtmlDetailActivity.class, intent).setup().get();
            // The web view is taken as the first child of the about_webview container, not found
            // by an id of its own.
            WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.about_webview)).getChildAt(0);
            assertEquals("file:///android_asset/" + pages[type - 1], shadowOf(web).getLastLoadedUrl());
        }
    }
}
