/*
 * Events PhotoEditor sends to its host screen: views added with a running count, drags starting
 * and ending, a single tap on text, and double taps on date or weather blocks.
 */
package ja.burhanrashid52.photoeditor;

import android.view.View;

import com.seldano.cardmade.bean.EditInfo;
import com.seldano.cardmade.date.DateImp;
import com.seldano.cardmade.weather.WeatherImp;

/**
 * PhotoEditor 的回调，编辑页实现
 */
public interface OnPhotoEditorListener {

    /**
     * 单击文字，editInfo 为该文字当前的信息（isNewEdit 为 true）
     */
    void onEditTextChangeListener(View rootView, EditInfo editInfo);

    /**
     * The count includes the view just added, so the first add reports 1.
     */
    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(int numberOfAddedViews);

    /**
     * 开始拖动
     */
    void onStartViewChangeListener(ViewType viewType);

    /**
     * 结束拖动
     */
    void onStopViewChangeListener(ViewType viewType);

    /**
     * 双击日期
     */
    void onDateDoubleTap(View view, DateImp dateImp);

    /**
     * 双击天气
     */
    void onWeatherDoubleTap(View view, WeatherImp weatherImp);
}
