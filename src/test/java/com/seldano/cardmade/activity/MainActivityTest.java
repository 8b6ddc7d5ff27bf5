/*
 * Checks the home screen's full-screen window and its seven entries, and the exit prompt opened by
 * the back key. The prompt's ok finishes the activity, and a back press made just before destroy
 * leaves no prompt attached afterwards.
 */
package com.seldano.cardmade.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.seldano.cardmade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.seldano.cardmade.TestSupport.click;
import static com.seldano.cardmade.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Full screen with its seven entries; back shows the exit dialog, whose ok finishes; none shows after destroy. */
    @Test
    public void homeOpensFullScreenAndBackAsksBeforeFinishing() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        // Full screen is seen from outside as FLAG_FULLSCREEN set in the window's attributes.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int[] entries = {R.id.main_tupian_wenzi, R.id.main_wenzi_tupian, R.id.main_wenzi_haibao, R.id.main_tuwen,
                R.id.main_tupian_shuiyin, R.id.main_setting, R.id.main_help};
        for (int id : entries) assertNotNull(activity.findViewById(id));
        // Without the "ads" key the upgrade entry stays hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.main_help).getVisibility());

        // onKeyDown is called directly, and idle lets the prompt appear before its ok is tapped.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        click(activity, R.id.ok);
        assertTrue(activity.isFinishing());

        // a press as the screen goes away shows no dialog afterwards
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Tears the activity down right after the press. A prompt that press queued must not
        // attach once the activity is destroyed.
        controller.pause().stop().destroy();
        idle();
        // Searching the decor view for ok shows whether any prompt was attached to this window.
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.ok));
    }
}
