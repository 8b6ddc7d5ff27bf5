package com.seldano.cardmade.template;

import android.os.Bundle;
import android.view.View;

import org.threeten.bp.LocalDate;

/**
 * 每日签模板的接口
 */

public interface DaySignImp {

    /**
     * @return 模板的布局ID
     */
    int getLayout();

    /**
     * 加载模板布局并初始化，setData要先调用
     */
    View getTemplateView();

    /**
     * 设置日期
     */
    void setTimeViewText(LocalDate localDate);

    /**
     * 设置句子
     */
    void setSentenceViewText(String sentence);

    /**
     * 设置天气
     */
    void setWeatherViewText(String weather);

    /**
     * 设置欢迎语
     */
    void setWelcomeText(String welcome);

    /**
     * 设置数据，背景图片地址在 DaySignBase.DAY_SIGN_IMAGE_BG_URL 下
     */
    void setData(Bundle bundle);

    /**
     * 设置句子颜色，传入的是颜色值，不是资源ID
     */
    void setSentenceViewTextColor(int color);

    /**
     * 设置日期颜色，传入的是颜色值，不是资源ID
     */
    void setDateViewTextColor(int color);

    /**
     * 设置句子样式：1加粗，2斜体，3正常
     */
    void setSentenceViewTextStyle(int style);

    /**
     * 设置日期样式：1加粗，2斜体，3正常
     */
    void setDateViewTextStyle(int style);

    /**
     * 设置背景图片地址
     */
    void setImageUrl(String url);

    /**
     * 设置背景模糊：1模糊，2清晰
     */
    void setImageBlurType(int type);

    /**
     * 查找控件并显示当天的日期和背景
     */
    void initView();
}
