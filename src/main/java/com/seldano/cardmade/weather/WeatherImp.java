/*
 * Contract for a weather block: its view is built once, then its three text lines are filled and
 * recoloured together.
 */
package com.seldano.cardmade.weather;

import android.view.View;

/**
 * 天气组件的接口，PhotoEditor 添加、WeatherDialog 改颜色
 */
public interface WeatherImp {

    /**
     * 加载布局并返回天气view
     */
    View getWeatherView();

    /**
     * @param highLow 温度
     * @param quality 空气质量
     * @param wind    风级
     */
    void setWeatherText(String highLow, String quality, String wind);

    void setWeatherViewTextColor(int color);
}
