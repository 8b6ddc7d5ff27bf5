/*
 * Checks OrderInfoUtil2_0's order building and RSA2 signing end to end. A fresh 2048-bit key signs
 * the parameter map, and the signature is verified with the public key over a content string
 * rebuilt here from the sorted params.
 */
package com.seldano.cardmade.util;

import com.google.gson.Gson;
import com.seldano.cardmade.bean.AliInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderInfoUtil2_0Test {

    /** RSA2 order: params sorted by key and signed SHA256withRSA with the PKCS#8 key; the order string is URL-encoded; a bad key signs nothing. */
    @Test
    public void orderIsSignedOverTheSortedParams() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // getEncoded on an RSA private key gives PKCS#8 bytes; getSign receives them
        // Base64-encoded.
        String ace = Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
        AliInfo info = new Gson().fromJson("{\"price\":\"6.00\",\"subject\":\"pro\"}", AliInfo.class);
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap("app1", true, info);
        assertEquals("RSA2", params.get("sign_type"));
        assertTrue(params.get("biz_content").contains("\"total_amount\":\"6.00\",\"subject\":\"pro\""));

        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        // Keys in natural string order, raw values, joined with & and no trailing separator; this
        // must match byte for byte what getSign signed.
        for (String key : keys) content.append(content.length() > 0 ? "&" : "").append(key).append('=').append(params.get(key));
        String sign = OrderInfoUtil2_0.getSign(params, ace, true);
        assertTrue(sign.startsWith("sign="));
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(pair.getPublic());
        verifier.update(content.toString().getBytes("UTF-8"));
        // Drops the 5-character "sign=" prefix, then URL-decodes and Base64-decodes the value
        // before verifying.
        assertTrue(verifier.verify(Base64.getDecoder().decode(URLDecoder.decode(sign.substring(5), "UTF-8"))));

        String order = OrderInfoUtil2_0.buildOrderParam(params);
        assertTrue(order.startsWith("app_id=app1&biz_content=%7B%22timeout_express%22"));
        // "bad" is not a usable key, and getSign is expected to return the bare prefix rather than
        // throw.
        assertEquals("sign=", OrderInfoUtil2_0.getSign(params, "bad", true));
    }
}
