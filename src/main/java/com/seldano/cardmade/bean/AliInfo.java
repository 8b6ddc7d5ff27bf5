/*
 * Payment settings held in a Bmob object; key and ace have getters and setters, while price and
 * subject are read only.
 */
package com.seldano.cardmade.bean;

import cn.bmob.v3.BmobObject;

/**
 * 支付配置：key 为支付宝 app_id，ace 为 PKCS8 私钥（base64），price 为金额，subject 为商品名
 */
public class AliInfo extends BmobObject {
    private String key;
    private String ace;
    /**
     * Kept as text, so any numeric use needs its own conversion.
     */
    private String price;
    private String subject;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAce() {
        return ace;
    }

    public void setAce(String ace) {
        this.ace = ace;
    }

    public String getPrice() {
        return price;
    }

    public String getSubject() {
        return subject;
    }
}
