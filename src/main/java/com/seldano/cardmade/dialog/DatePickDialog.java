/*
 * Lets the user choose a day for a whole day-sign template. A centered dialog with a calendar
 * hands the selected day to DaySignImp.setTimeViewText, then shows a toast and closes. The dialog
 * only sets the date and has no color controls.
 */
package com.seldano.cardmade.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.ColorGridAdapter;
import com.seldano.cardmade.template.DaySignImp;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import org.threeten.bp.LocalDate;

public class DatePickDialog {
    public static final String TAG = "DatePickDialog";
    private Activity context;
    /**
     * Set in the constructor and used on every pick, so it must not be null when a day is
     * selected.
     */
    public DaySignImp daySignImp;


    public DatePickDialog(Activity context, DaySignImp signImp) {
        this.context = context;
        this.daySignImp = signImp;
    }

    public void showDialog() {
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_date_picker))
                .setAdapter(new ColorGridAdapter(context))
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create();
        dialog.show();

        MaterialCalendarView calendarView = (MaterialCalendarView) dialog.findViewById(R.id.calendarView);
        // The selected flag is not checked, so any selection callback applies its date.
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                Log.d(TAG, "calendarDay.getDay():" + date.getDay());
                Log.d(TAG, "calendarDay.getYear():" + date.getYear());
                Log.d(TAG, "calendarDay.getMonth():" + date.getMonth());
                // getMonth() counts from 0, hence the + 1. The template redraws its date text from
                // this LocalDate.
                daySignImp.setTimeViewText(LocalDate.of(date.getYear(), date.getMonth() + 1, date.getDay()));
                // The dialog is dismissed right after the date is applied, so one pick is applied
                // per opening.
                Toast.makeText(context, "时间修改成功", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

    }
}
