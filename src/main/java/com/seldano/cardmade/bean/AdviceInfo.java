/*
 * Feedback record saved as a Bmob object; it has setters only, so it is filled and sent rather
 * than read back here.
 */
package com.seldano.cardmade.bean;

import cn.bmob.v3.BmobObject;

/**
 * 用户反馈：内容和来源
 */
public class AdviceInfo extends BmobObject {
    private String title;
    private String from;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
