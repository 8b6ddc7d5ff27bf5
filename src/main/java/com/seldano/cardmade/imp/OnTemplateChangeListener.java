package com.seldano.cardmade.imp;

/**
 * 模板中的布局切换的监听
 */

public interface OnTemplateChangeListener {

    /**
     * 切换布局的监听
     * @param layout 布局ID
     */
    void templateChangeListener(int layout);
}
