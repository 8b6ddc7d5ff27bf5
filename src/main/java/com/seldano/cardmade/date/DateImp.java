/*
 * Contract for a date block: getDateView must be called first, since it loads getLayout()'s layout
 * and runs initView. After that, the text, color and style setters can change the block.
 */
package com.seldano.cardmade.date;

import android.view.View;

import org.threeten.bp.LocalDate;

/**
 * 日期组件的接口，PhotoEditor 添加、DateAddDialog 修改
 */
public interface DateImp {

    /**
     * 加载布局并返回日期view
     */
    View getDateView();

    /**
     * 按选中的日期设置文字
     */
    void setTimeViewText(LocalDate localDate);

    void setDateViewTextColor(int color);

    /**
     * 1为粗体，2为斜体，3为正常
     */
    void setDateViewTextStyle(int style);

    void initView();

    int getLayout();
}
