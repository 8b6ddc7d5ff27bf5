/*
 * Builds and signs the parameters of an Alipay app payment order. buildOrderParamMap fills the
 * fixed fields, a new trade number and the current time. The same map then goes to buildOrderParam
 * for the URL-encoded order string and to getSign for the signature, and both join the keys in the
 * same sorted order.
 */
package com.seldano.cardmade.util;

import android.util.Base64;

import com.seldano.cardmade.bean.AliInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * 支付宝 APP 支付的订单参数：参数表、订单串和签名
 */
public class OrderInfoUtil2_0 {

    /**
     * 订单参数表；金额和商品名取自 AliInfo
     */
    public static Map<String, String> buildOrderParamMap(String app_id, boolean rsa2, AliInfo info) {
        Map<String, String> keyValues = new HashMap<String, String>();
        keyValues.put("app_id", app_id);
        // Each call makes a fresh out_trade_no, so building the map twice produces two different
        // orders.
        keyValues.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
                + info.getPrice() + "\",\"subject\":\"" + info.getSubject() + "\",\"out_trade_no\":\"" + getOutTradeNo() + "\"}");
        keyValues.put("charset", "utf-8");
        keyValues.put("method", "alipay.trade.app.pay");
        keyValues.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // The timestamp comes from the device clock in the default time zone; Locale.CHINA sets
        // only the formatting locale.
        keyValues.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        keyValues.put("version", "1.0");
        return keyValues;
    }

    /**
     * 按 key 排序拼成 key=value&...，value 经 URL 编码
     */
    public static String buildOrderParam(Map<String, String> map) {
        return join(map, true);
    }

    /**
     * 对按 key 排序的 key=value&...（不编码）签名，返回 "sign=" + URL 编码后的签名
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        // The signature covers the raw, unencoded values. The signature itself is then
        // URL-encoded, because base64 can contain +, / and =.
        String sign = sign(join(map, false), rsaKey, rsa2);
        return "sign=" + encode(sign);
    }

    private static String join(Map<String, String> map, boolean isEncode) {
        List<String> keys = new ArrayList<String>(map.keySet());
        // Sorting makes the output independent of HashMap order, so the signed text and the order
        // string list the pairs in the same sequence: app_id, biz_content, charset, method,
        // sign_type, timestamp, version.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            // The separator goes before every pair except the first, so there is never a trailing
            // &.
            if (i > 0) {
                sb.append("&");
            }
            sb.append(key).append("=").append(isEncode ? encode(map.get(key)) : map.get(key));
        }
        return sb.toString();
    }

    /**
     * SHA256withRSA（RSA2）或 SHA1withRSA（RSA），私钥为 PKCS8 的 base64；签名失败时返回空串
     */
    private static String sign(String content, String privateKey, boolean rsa2) {
        try {
            // Bad base64, a key that is not PKCS8, or an unknown algorithm all end in the catch
            // below.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey priKey = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the base64 on one line, with no line breaks to be encoded into the
            // parameter.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // An empty result makes getSign return just "sign=", with no error passed on.
            return "";
        }
    }

    private static String encode(String value) {
        try {
            // Java guarantees UTF-8 support, so the raw-value fallback is not expected to run.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * 商户订单号：时间加随机数
     */
    private static String getOutTradeNo() {
        // Ten digits of month, day, hour, minute and second, followed by a number from 0 to 99999
        // with no padding, so the number is 11 to 15 digits long.
        String key = new SimpleDateFormat("MMddHHmmss", Locale.CHINA).format(new Date());
        return key + new Random().nextInt(100000);
    }
}
