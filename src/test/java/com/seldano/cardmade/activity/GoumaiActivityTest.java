/*
 * Robolectric tests of GoumaiActivity, the purchase screen. It reads its pay settings from the
 * AliInfo row, builds an order from them, hands it to PayTask and toasts the outcome. A paid
 * answer sets the "ali_zhifu" preference and finishes the screen, and a screen opened afterwards
 * shows itself as already bought. A missing AliInfo row closes the screen at start-up.
 */
package com.seldano.cardmade.activity;

import android.widget.Button;

import com.alipay.sdk.app.PayTask;
import com.seldano.cardmade.R;
import com.seldano.cardmade.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPairGenerator;
import java.util.Base64;

import static com.seldano.cardmade.TestSupport.app;
import static com.seldano.cardmade.TestSupport.await;
import static com.seldano.cardmade.TestSupport.click;
import static com.seldano.cardmade.TestSupport.idle;
import static com.seldano.cardmade.TestSupport.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoumaiActivityTest {

    /**
     * PayTask's paid answer is static, so it is reset after each test to keep the next test
     * starting unpaid.
     */
    @After
    public void answerUnpaidAgain() {
        PayTask.setAnswerPaidForTest(false);
    }

    private static GoumaiActivity open() {
        GoumaiActivity activity = Robolectric.buildActivity(GoumaiActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The result toast appears after the click returns, so the latest toast is polled until it
     * reads the expected text.
     */
    private static void pay(GoumaiActivity activity, String answer) throws InterruptedException {
        click(activity, R.id.goumai);
        await(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(answer, ShadowToast.getTextOfLatestToast());
    }

    /** The signed order is paid through the stand-in; unpaid says so, paid sets the professional flag for next time. */
    @Test
    public void payingSaysUnpaidThenPaidAndRemembersThePurchase() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        // A fresh 2048-bit RSA private key, Base64 of its encoded form, fills the ace field so the
        // order can be signed without a fixed key.
        String ace = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
        table("AliInfo", "[{\"objectId\":\"noybCCCD\",\"createdAt\":\"2020-01-01 00:00:00\",\"key\":\"2016000000000001\","
                + "\"ace\":\"" + ace + "\",\"price\":\"6.00\",\"subject\":\"pro\"}]");
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(app());

        GoumaiActivity activity = open();
        // While PayTask answers unpaid, the flag stays false and the screen stays open for another
        // try.
        pay(activity, "支付失败");
        assertFalse((boolean) prefs.getSharedPreference("ali_zhifu", false));
        assertFalse(activity.isFinishing());

        PayTask.setAnswerPaidForTest(true);
        pay(activity, "支付成功");
        assertTrue((boolean) prefs.getSharedPreference("ali_zhifu", false));
        assertTrue(activity.isFinishing());

        // A new instance reads the stored flag at start-up: the button text changes, and a click
        // only toasts instead of paying.
        GoumaiActivity again = open();
        assertEquals("已经购买", ((Button) again.findViewById(R.id.goumai)).getText().toString());
        click(again, R.id.goumai);
        assertEquals("亲，已经是专业版了哦", ShadowToast.getTextOfLatestToast());
    }

    /** Without the pay settings row the screen says the pay setup failed and closes. */
    @Test
    public void missingPaySettingsCloseTheScreen() {
        GoumaiActivity activity = open();
        // No table() call is made here, so no AliInfo row exists when the screen starts.
        assertEquals("支付环境初始化失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
