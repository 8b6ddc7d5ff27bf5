/*
 * Shows a date block with four text views: the month followed by 月, the day of the month, the text
 * getLunar returns for the date, and an English month name next to the weekday text from
 * getWeekChinese. getDateView inflates the layout and calls initView, which binds the views and
 * shows the current date. setTimeViewText later redraws them for a chosen LocalDate, and the color
 * and style setters act on the same four views. Every other method uses fields that initView
 * assigns, so getDateView must run first or those calls meet null views.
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

public class DateSeven extends DaySignBase implements DateImp {
    private TextView day_sign_date_week_tv;
    public static final String TAG = "DateSeven";
    /**
     * Go by the code, not the names: traditionalCalendar_tv shows the month and weekCalendar_tv
     * shows the getLunar text.
     */
    private TextView traditionalCalendar_tv, dateCalendar_tv, weekCalendar_tv;


    public DateSeven(Activity activity) {
        super(activity);
    }

    @Override
    public View getDateView() {
        // The layout must be in templateView before initView looks up its views.
        templateView = getLayoutView(getLayout());
        initView();
        return templateView;
    }

    @Override
    public void setTimeViewText(LocalDate localDate) {
        int day = localDate.getDayOfMonth();
        int month = localDate.getMonthValue();
        int year = localDate.getYear();
        // ISO numbering runs from Monday as 1 to Sunday as 7, and getWeekChinese receives week + 1
        // below, so a Monday passes 2.
        int week = localDate.getDayOfWeek().getValue();

        Log.d(TAG, "year:" + year);
        Log.d(TAG, "month:" + month);
        Log.d(TAG, "day:" + day);
        Log.d(TAG, "week:" + week);

        // For month 3 and day 5 the first two views read 3月 and 5, and the last one reads
        // getMonthEnglish(3), two spaces, then the weekday text.
        traditionalCalendar_tv.setText(month + "月");
        dateCalendar_tv.setText(String.valueOf(day));
        weekCalendar_tv.setText(getLunar(year, month, day));
        day_sign_date_week_tv.setText(getMonthEnglish(month) + "  " + getWeekChinese(week+1));
    }

    @Override
    public void setDateViewTextColor(int color) {
        dateCalendar_tv.setTextColor(color);
        traditionalCalendar_tv.setTextColor(color);
        weekCalendar_tv.setTextColor(color);
        day_sign_date_week_tv.setTextColor(color);
    }

    @Override
    public void setDateViewTextStyle(int style) {
        // Style 1 is bold, 2 italic and 3 normal. Any other value leaves the typefaces as they
        // are. Case 3 has no break, but it only falls into the break of default.
        switch (style) {
            case 1:
                dateCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                traditionalCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                weekCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                day_sign_date_week_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                dateCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                traditionalCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                weekCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                day_sign_date_week_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                break;
            case 3:
                dateCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                traditionalCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                weekCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                day_sign_date_week_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            default:
                break;
        }
    }

    @Override
    public void initView() {
        traditionalCalendar_tv = (TextView) findId(R.id.day_sign_traditional_calendar);
        dateCalendar_tv = (TextView) findId(R.id.day_sign_date);
        weekCalendar_tv = (TextView) findId(R.id.day_sign_week);
        day_sign_date_week_tv = (TextView) findId(R.id.day_sign_date_week);

        // Fills the block with today's date at once, so it has content before any setTimeViewText
        // call.
        traditionalCalendar_tv.setText(getCurrentMonth() + "月");
        dateCalendar_tv.setText(getCurrentDay() + "");
        weekCalendar_tv.setText(getLunar(getCurrentYear(), getCurrentMonth(), getCurrentDay()));
        day_sign_date_week_tv.setText(getMonthEnglish(getCurrentMonth()) + "  " + getWeekChinese(getCurrentWeek()));
    }

    @Override
    public int getLayout() {
        return R.layout.date_seven;
    }
}
