/*
 * A run entry rather than a check: nothing is asserted, so it passes unless finding, starting,
 * drawing or writing throws.
 */
package com.seldano.cardmade;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the manifest's launcher activity (or the one named with -Dactivity=) under
 * Robolectric, writes target/screenshot.png and prints the screen's visible texts.
 * Run with: mvn -q test -Dtest=Launch [-Dactivity=com.seldano.cardmade.activity.ComponentActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        // Empty when -Dactivity is not given, which selects the launcher activity.
        String name = System.getProperty("activity", "");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // An explicit name wins. launcher is only dereferenced when no name is given, and it is
        // null when the manifest declares no launcher activity.
        String className = TextUtils.isEmpty(name) ? launcher.getComponent().getClassName() : name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
        // setup creates, starts and resumes the activity; visible attaches the window so the decor
        // view is laid out with a size.
        Activity activity = Robolectric.buildActivity(cls).setup().visible().get();
        // One second of main-looper time lets posted and delayed work finish before the picture is
        // taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View root = activity.getWindow().getDecorView();
        // The screen behind this size is set by @Config: 360dp by 640dp at xhdpi, which is two
        // pixels per dp.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        File out = new File("target/screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Started " + className + "; screenshot: " + out.getAbsolutePath());
        printTexts(root);
    }

    /**
     * Walks depth-first in child order; a hidden or gone view skips its whole subtree, and empty
     * texts are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
