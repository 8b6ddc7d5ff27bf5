/*
 * Opens a centered dialog that edits a date block through DateImp. Picking a day in the calendar
 * redraws the block for that day, and tapping a color swatch recolors its text. Either action
 * shows a toast and closes the dialog. dateImp comes from the constructor, and its setters reach
 * views that it builds, so it should already have produced its date view.
 */
package com.seldano.cardmade.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.ColorGridAdapter;
import com.seldano.cardmade.date.DateImp;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import org.threeten.bp.LocalDate;

public class DateAddDialog {
    public static final String TAG = "DateAddDialog";
    private Activity context;
    public DateImp dateImp;
    /**
     * Colors in swatch order: the swatch at child index i uses entry i - 1, so index 1 is color_1
     * and index 6 is black.
     */
    private int[] fontColors = new int[]{
            R.color.color_1,
            R.color.color_2,
            R.color.color_3,
            R.color.color_4,
            R.color.color_5,
            R.color.black,
    };


    public DateAddDialog(Activity context, DateImp dateImp) {
        this.context = context;
        this.dateImp = dateImp;
    }

    public void showDialog() {
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_date_add_picker))
                .setAdapter(new ColorGridAdapter(context))
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create();
        dialog.show();

        MaterialCalendarView calendarView = (MaterialCalendarView) dialog.findViewById(R.id.calendarView);
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                Log.d(TAG, "calendarDay.getDay():" + date.getDay());
                Log.d(TAG, "calendarDay.getYear():" + date.getYear());
                Log.d(TAG, "calendarDay.getMonth():" + date.getMonth());
                // getDate() is a java.util.Date and getMonth() counts from 0, so the LocalDate that
                // DateImp.setTimeViewText takes is built from the day's fields. The block redraws
                // from the picked day.
                dateImp.setTimeViewText(LocalDate.of(date.getYear(), date.getMonth() + 1, date.getDay()));
                // The dialog closes after the first pick, so each opening applies one date.
                Toast.makeText(context, "时间修改成功", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });


        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.date_font_color);

        // Children from index 1 are the color swatches, mapped to fontColors[index - 1]
        int childCount = linearLayout.getChildCount();
        for (int i = 1; i < childCount; i++) {
            View swatch = linearLayout.getChildAt(i);
            // The index is stored as the view's tag, so every swatch can share the same click
            // logic and still know which one was tapped. Boxing stores it as an Integer, which the
            // cast in onClick unboxes.
            swatch.setTag(i);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row may hold at most seven children: index 0 gets no listener, and
                    // indexes 1 to 6 map to the six entries of fontColors.
                    int position = (int) v.getTag();
                    Toast.makeText(context, R.string.setting_date_color_successfull, Toast.LENGTH_SHORT).show();
                    // getColor turns the color resource id into the ARGB int that
                    // setDateViewTextColor applies to every text view of the block.
                    dateImp.setDateViewTextColor(context.getResources().getColor(fontColors[position - 1]));
                    dialog.dismiss();
                }
            });
        }

    }
}
