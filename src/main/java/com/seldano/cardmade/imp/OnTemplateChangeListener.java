package com.seldano.cardmade.imp;

/**
 * 模板中的布局切换的监听
 */

public interface OnTemplateChangeListener {

    /**
     * 切换布局的监听
     * @param position 所选模板在列表中的位置
     */
    void templateChangeListener(int position);
}
