/*
 * Recolors a weather block with a centered dialog. Each tapped swatch in the row maps to one of
 * six colors, which is passed to WeatherImp.setWeatherViewTextColor, and then the dialog shows a
 * toast and closes. Child i uses fontColors[i - 1], so child 1 gives color_1 and child 6 gives
 * black.
 */
package com.seldano.cardmade.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.ColorGridAdapter;
import com.seldano.cardmade.weather.WeatherImp;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

public class WeatherDialog {
    public static final String TAG = "WeatherDialog";
    private Activity context;
    public WeatherImp weatherImp;
    private int[] fontColors = new int[]{
            R.color.color_1,
            R.color.color_2,
            R.color.color_3,
            R.color.color_4,
            R.color.color_5,
            R.color.black,
    };

    public WeatherDialog(Activity context, WeatherImp weatherImp) {
        this.context = context;
        this.weatherImp = weatherImp;
    }

    public void showDialog() {
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_weather_picker))
                .setAdapter(new ColorGridAdapter(context))
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create();
        dialog.show();

        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.date_font_color);
        int childCount = linearLayout.getChildCount();
        // Child 0 gets no listener, and the row may hold at most seven children so that indexes 1
        // to 6 stay inside the six colors.
        for (int i = 1; i < childCount; i++) {
            View swatch = linearLayout.getChildAt(i);
            // The tag carries the child index into the shared click logic. It is boxed to an
            // Integer and unboxed by the cast in onClick.
            swatch.setTag(i);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    Toast.makeText(context, R.string.setting_date_color_successfull, Toast.LENGTH_SHORT).show();
                    // The resource id is resolved to an ARGB int before it reaches the weather
                    // views.
                    weatherImp.setWeatherViewTextColor(context.getResources().getColor(fontColors[position - 1]));
                    dialog.dismiss();
                }
            });
        }
    }
}
