/*
 * Bmob record for a downloadable font; both files have getters only, while statusType is a public
 * field that outside code reads and writes directly.
 */
package com.seldano.cardmade.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * 可下载的字体：字体文件和预览图
 */
public class FontInfo extends BmobObject {
    private BmobFile fontUrl;
    private BmobFile imageUrl;
    /**
     * 0 未下载，1 已下载，2 已下载且正在使用；由 FontRVAdapter 每次绑定时算出
     */
    public int statusType;

    public BmobFile getFontUrl() {
        return fontUrl;
    }

    public BmobFile getImageUrl() {
        return imageUrl;
    }
}
