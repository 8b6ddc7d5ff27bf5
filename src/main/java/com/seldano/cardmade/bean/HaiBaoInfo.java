/*
 * Bmob record for a poster template: title and three image files have getters only, while the
 * usage count and the four flags visible, hot, banner and jingxuan also have setters. A new
 * instance starts with a count of 0 and every flag false.
 */
package com.seldano.cardmade.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * 海报：缩略图 tempUrl、详情图 detaliUrl、制作用图 makeUrl 和使用人数
 */
public class HaiBaoInfo extends BmobObject {
    private String title;
    private BmobFile tempUrl;
    private BmobFile detaliUrl;
    private BmobFile makeUrl;
    /**
     * Usage count shown next to the template; setUserNumber changes only this object.
     */
    private int userNumber;
    /**
     * Visibility flag with a getter and setter; false unless set or loaded.
     */
    private boolean visible;
    private boolean hot;
    private boolean banner;
    /**
     * Featured flag, kept apart from hot and banner.
     */
    private boolean jingxuan;

    public String getTitle() {
        return title;
    }

    public BmobFile getTempUrl() {
        return tempUrl;
    }

    public BmobFile getDetaliUrl() {
        return detaliUrl;
    }

    public BmobFile getMakeUrl() {
        return makeUrl;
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

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isBanner() {
        return banner;
    }

    public void setBanner(boolean banner) {
        this.banner = banner;
    }

    public boolean isJingxuan() {
        return jingxuan;
    }

    public void setJingxuan(boolean jingxuan) {
        this.jingxuan = jingxuan;
    }
}
