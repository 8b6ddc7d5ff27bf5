/*
 * Bmob record for a watermark label: a title plus its image file, exposed through getters only.
 */
package com.seldano.cardmade.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * 水印标签：标题和图片
 */
public class ShuiyinLabelInfo extends BmobObject {
    private String title;
    private BmobFile url;

    public String getTitle() {
        return title;
    }

    public BmobFile getUrl() {
        return url;
    }
}
