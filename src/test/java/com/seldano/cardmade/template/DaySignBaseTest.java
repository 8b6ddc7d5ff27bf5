/*
 * Runs the day-sign templates and date blocks under Robolectric on a bare Activity. The first test
 * gives each one a Monday, searches the gathered texts of its view tree for the weekday, then
 * checks strings from DaySignBase.getLunar. The second gives four templates one background path
 * and sets blur type 2 on three of them; the untouched fourth shows when the shared load has
 * finished.
 */
package com.seldano.cardmade.template;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldano.cardmade.R;
import com.seldano.cardmade.date.DateFive;
import com.seldano.cardmade.date.DateFour;
import com.seldano.cardmade.date.DateImp;
import com.seldano.cardmade.date.DateOne;
import com.seldano.cardmade.date.DateSeven;
import com.seldano.cardmade.date.DateSix;
import com.seldano.cardmade.date.DateThree;
import com.seldano.cardmade.date.DateTwo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;

import static com.seldano.cardmade.TestSupport.await;
import static com.seldano.cardmade.TestSupport.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DaySignBaseTest {

    /**
     * Gathers the text of every TextView under the view, depth-first, with each text followed by
     * '|' so texts from separate views never join into a false match. For example, TextViews
     * showing 周 and 一 give "周|一|", which does not contain 周一. A view that is neither a TextView
     * nor a ViewGroup adds an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** A picked Monday shows 周一 in every template and date block that shows a weekday; the lunar text is right. */
    @Test
    public void weekdayAndLunarTexts() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        LocalDate monday = LocalDate.of(2026, 2, 16);
        DaySignImp[] templates = {new DaySignOne(activity), new DaySignTwo(activity), new DaySignThree(activity),
                new DaySignFour(activity), new DaySignFive(activity), new DaySignSix(activity), new DaySignSeven(activity)};
        DateImp[] dates = {new DateOne(activity), new DateTwo(activity), new DateThree(activity), new DateFour(activity),
                new DateFive(activity), new DateSix(activity), new DateSeven(activity)};
        // which of them show a weekday (1 = yes), in the order above
        String showsWeekday = "11100111010011";
        StringBuilder seen = new StringBuilder();
        for (DaySignImp template : templates) {
            template.setData(new Bundle());
            View view = template.getTemplateView();
            template.setTimeViewText(monday);
            // 1 means 周一 is shown, x means some 周 text without 周一 (a wrong weekday such as 周二),
            // and 0 means no 周 text. A wrong day and a missing day therefore both break the final
            // comparison.
            seen.append(texts(view).contains("周一") ? "1" : texts(view).contains("周") ? "x" : "0");
        }
        for (DateImp date : dates) {
            View view = date.getDateView();
            date.setTimeViewText(monday);
            seen.append(texts(view).contains("周一") ? "1" : texts(view).contains("周") ? "x" : "0");
        }
        assertEquals(showsWeekday, seen.toString());

        DaySignBase base = new DaySignBase(activity);
        // Months are 1-based: 2026-02-17, the day after the Monday above, is expected to be the
        // first day of the first lunar month.
        assertEquals("农历正月初一", base.getLunar(2026, 2, 17));
        assertEquals("农历八月十五", base.getLunar(2025, 10, 6));
    }

    /** The clear background chosen while the start-up blur still loads stays clear in templates one, four and five. */
    @Test
    public void clearChoiceOutlastsStartUpBlur() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Bundle data = new Bundle();
        data.putString(DaySignBase.DAY_SIGN_IMAGE_BG_URL, picture(40, 20).getPath());
        // DaySignOne is listed twice; the last copy never gets a blur type and serves as the
        // control.
        DaySignImp[] templates = {new DaySignOne(activity), new DaySignFour(activity), new DaySignFive(activity), new DaySignOne(activity)};
        ImageView[] images = new ImageView[4];
        for (int i = 0; i < 4; i++) {
            templates[i].setData(data);
            images[i] = templates[i].getTemplateView().findViewById(R.id.day_sign_image_bg);
            if (i < 3) templates[i].setImageBlurType(2);
        }
        // These views are never laid out, so only a blur can land; the four blurs share one load.
        await(() -> images[3].getDrawable() != null);
        for (int i = 0; i < 3; i++) assertNull(images[i].getDrawable());
    }
}
