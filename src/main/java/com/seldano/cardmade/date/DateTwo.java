/*
 * Shows a date as two lines: getDayString's text for the day of the month, and the English month
 * name followed by the year. getDateView inflates date_two and calls initView, which binds both
 * views and fills them with today's values. setTimeViewText redraws them from a LocalDate, and the
 * color and style setters act on the same two views, which exist only after getDateView.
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

public class DateTwo extends DaySignBase implements DateImp {
    public static final String TAG = "DateTwo";
    private TextView date_one_tv, date_two_tv;

    public DateTwo(Activity activity) {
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
        // week is computed and logged only. This layout has no weekday line.
        int week = localDate.getDayOfWeek().getValue();

        Log.d(TAG, "year:" + year);
        Log.d(TAG, "month:" + month);
        Log.d(TAG, "day:" + day);
        Log.d(TAG, "week:" + week);

        date_one_tv.setText(getDayString(day));
        // With month 3 the text is getMonthEnglish(3), one space, then the year digits.
        // Concatenating with a string also keeps setText from reading an int as a resource id.
        date_two_tv.setText(getMonthEnglish(month) + " " + year);
    }

    @Override
    public void setDateViewTextColor(int color) {
        date_one_tv.setTextColor(color);
        date_two_tv.setTextColor(color);
    }

    @Override
    public void setDateViewTextStyle(int style) {
        // 1 sets bold, 2 italic and 3 normal. Other values are ignored, and case 3 reaches
        // default's break with nothing further to run.
        switch (style) {
            case 1:
                date_one_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                date_two_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                date_one_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                date_two_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                break;
            case 3:
                date_one_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                date_two_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            default:
                break;
        }
    }

    @Override
    public void initView() {
        date_one_tv = (TextView) findId(R.id.date_one);
        date_two_tv = (TextView) findId(R.id.date_two);
        // The initial text comes from today's date, so the view is never empty before a date is
        // picked.
        date_one_tv.setText(getDayString(getCurrentDay()));
        date_two_tv.setText(getMonthEnglish(getCurrentMonth()) + " " + getCurrentYear());
    }

    @Override
    public int getLayout() {
        return R.layout.date_two;
    }
}
