/*
 * The only weather style here, whose view holds temperature, air-quality and wind lines.
 * getWeatherView binds those lines to fields, and the two setters then write text or colour to all
 * three at once.
 */
package com.seldano.cardmade.weather;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.seldano.cardmade.R;
import com.seldano.cardmade.template.DaySignBase;

/**
 * Weather block with three TextViews: the temperature, the air quality and the wind.
 */
public class WeatherOne extends DaySignBase implements WeatherImp {
    /**
     * These stay null until getWeatherView runs, so calling either setter first throws a
     * NullPointerException.
     */
    private TextView highLow_tv, quality_tv, wind_tv;

    public WeatherOne(Activity activity) {
        super(activity);
    }

    @Override
    public View getWeatherView() {
        templateView = getLayoutView(R.layout.weather_one);
        highLow_tv = (TextView) findId(R.id.weather_high_low);
        quality_tv = (TextView) findId(R.id.weather_quality);
        wind_tv = (TextView) findId(R.id.weather_wind);
        return templateView;
    }

    @Override
    public void setWeatherText(String highLow, String quality, String wind) {
        highLow_tv.setText(highLow);
        quality_tv.setText(quality);
        wind_tv.setText(wind);
    }

    @Override
    public void setWeatherViewTextColor(int color) {
        // One colour covers all three lines; none can be coloured alone.
        highLow_tv.setTextColor(color);
        quality_tv.setTextColor(color);
        wind_tv.setTextColor(color);
    }
}
