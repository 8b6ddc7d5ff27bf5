/*
 * Shows a date as two lines: the Chinese-style month and day with 月 and 日, and the weekday text
 * from getWeekChinese. getDateView inflates date_three and calls initView, which binds both views
 * and shows today. setTimeViewText, setDateViewTextColor and setDateViewTextStyle all work on
 * those two bound views, so they need getDateView to have run first.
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

public class DateThree extends DaySignBase implements DateImp {
    public static final String TAG = "DateThree";
    private TextView date_one_tv, date_two_tv;

    public DateThree(Activity activity) {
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
        // year only reaches the log. This layout shows no year.
        int year = localDate.getYear();
        int week = localDate.getDayOfWeek().getValue();

        Log.d(TAG, "year:" + year);
        Log.d(TAG, "month:" + month);
        Log.d(TAG, "day:" + day);
        Log.d(TAG, "week:" + week);
        // Month 3, day 5 gives "3月5日", with no zero padding.
        date_one_tv.setText(month + "月" + day + "日");
        // week runs from 1 (Monday) to 7 (Sunday), so getWeekChinese gets a value from 2 to 8
        // here.
        date_two_tv.setText(getWeekChinese(week+1));
    }

    @Override
    public void setDateViewTextColor(int color) {
        date_one_tv.setTextColor(color);
        date_two_tv.setTextColor(color);
    }

    @Override
    public void setDateViewTextStyle(int style) {
        // Maps 1 to bold, 2 to italic and 3 to normal. Any other number leaves both typefaces
        // unchanged.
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
        // Uses the base class's current-date getters, so the block shows today until
        // setTimeViewText is called.
        date_one_tv.setText(getCurrentMonth() + "月" + getCurrentDay() + "日");
        date_two_tv.setText(getWeekChinese(getCurrentWeek()));
    }

    @Override
    public int getLayout() {
        return R.layout.date_three;
    }
}
