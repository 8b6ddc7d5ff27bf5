/*
 * Shows a date as three lines: the year, month/day, and the weekday text from getWeekChinese.
 * getDateView inflates date_six and runs initView, which binds the three views and writes the
 * current date. setTimeViewText rewrites them for a given LocalDate, and the color and style
 * setters change all three views together. The fields stay null until initView runs, so
 * getDateView must come before any other call.
 */
package com.seldano.cardmade.date;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.seldano.cardmade.R;
import com.seldano.cardmade.template.DaySignBase;

import org.threeten.bp.LocalDate;

public class DateSix extends DaySignBase implements DateImp {
    public static final String TAG = "DateSix";
    private TextView date_one_tv, date_two_tv, date_three_tv;

    public DateSix(Activity activity) {
        super(activity);
    }

    @Override
    public View getDateView() {
        templateView = getLayoutView(getLayout());
        initView();
        return templateView;
    }

    @Override
    public void setTimeViewText(LocalDate localDate) {
        int day = localDate.getDayOfMonth();
        int month = localDate.getMonthValue();
        int year = localDate.getYear();
        // The ISO day of week runs from 1 for Monday to 7 for Sunday, and week + 1 is what reaches
        // getWeekChinese, so a Sunday passes 8.
        int week = localDate.getDayOfWeek().getValue();

        Log.d(TAG, "year:" + year);
        Log.d(TAG, "month:" + month);
        Log.d(TAG, "day:" + day);
        Log.d(TAG, "week:" + week);
        // Adding "" turns the int into text. TextView.setText(int) would treat a bare int as a
        // string resource id.
        date_one_tv.setText(year + "");
        // No zero padding is added: month 3, day 5 becomes "3/5".
        date_two_tv.setText(month + "/" + day);
        date_three_tv.setText(getWeekChinese(week+1));
    }

    @Override
    public void setDateViewTextColor(int color) {
        date_one_tv.setTextColor(color);
        date_two_tv.setTextColor(color);
        date_three_tv.setTextColor(color);
    }

    @Override
    public void setDateViewTextStyle(int style) {
        // 1 is bold, 2 italic and 3 normal. Other values change nothing, and case 3 only drops
        // into the break of default.
        switch (style) {
            case 1:
                date_one_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                date_two_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                date_three_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                date_one_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                date_two_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                date_three_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                break;
            case 3:
                date_one_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                date_two_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                date_three_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            default:
                break;
        }
    }

    @Override
    public void initView() {
        date_one_tv = (TextView) findId(R.id.date_one);
        date_two_tv = (TextView) findId(R.id.date_two);
        date_three_tv = (TextView) findId(R.id.date_three);
        // Starts on the current date, so the block shows a value before any day is picked.
        date_one_tv.setText(getCurrentYear() + "");
        date_two_tv.setText(getCurrentMonth() + "/" + getCurrentDay());
        date_three_tv.setText(getWeekChinese(getCurrentWeek()));
    }

    @Override
    public int getLayout() {
        return R.layout.date_six;
    }
}
