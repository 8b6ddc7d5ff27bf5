/*
 * Bmob record for a daily card template: title, category and two image files are read only, the
 * usage count has a setter, and visible has a getter only.
 */
package com.seldano.cardmade.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * 日签卡片：分类 category（如 "xinqing"）、缩略图 tempUrl、背景图 detaliUrl 和使用人数
 */
public class TuwenInfo extends BmobObject {
    private String title;
    private String category;
    private BmobFile tempUrl;
    private BmobFile detaliUrl;
    /**
     * Usage count; setUserNumber changes only this object.
     */
    private int userNumber;
    /**
     * false unless loaded as true, since no setter exists.
     */
    private boolean visible;

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public BmobFile getTempUrl() {
        return tempUrl;
    }

    public BmobFile getDetaliUrl() {
        return detaliUrl;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public boolean isVisible() {
        return visible;
    }
}
