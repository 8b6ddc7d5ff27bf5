/*
 * Sells the upgrade recorded by the "ali_zhifu" preference through Alipay. initView loads a
 * payment record from Bmob by a fixed object id into info, and uses the flag to relabel the
 * button. A tap on the buy button calls payV2 only while the flag is unset. payV2 builds and signs
 * an order from info, runs the blocking PayTask on a new thread, and hands the result map to
 * mHandler. On status 9000, mHandler sets the flag and closes the screen. Because payV2 reads
 * info, it depends on the Bmob query having already completed.
 */
package com.seldano.cardmade.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import com.alipay.sdk.app.PayTask;
import com.seldano.cardmade.R;
import com.seldano.cardmade.bean.AliInfo;
import com.seldano.cardmade.bean.PayResult;
import com.seldano.cardmade.util.OrderInfoUtil2_0;
import com.seldano.cardmade.util.SharedPreferencesUtil;

import java.util.Map;

public class GoumaiActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
   @BindView(R.id.goumai)
    Button goumai;

   private SharedPreferencesUtil spUtil;
    /**
     * Starts as an empty record and is replaced by the Bmob result in getInfo; payV2 reads its ace
     * and key values when building and signing the order.
     */
    AliInfo info = new AliInfo();
    @Override
    public int getLayout() {
        return R.layout.activity_goumai;
    }

    @Override
    public String getBarTitle() {
        return "专业版";
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isRight() {
        return false;
    }

    @Override
    public int getDrawableId() {
        return R.mipmap.sajiaopk_publish;
    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public void initView() {
        spUtil = new SharedPreferencesUtil(this);
        getInfo();
        // The flag is written by mHandler after a 9000 status, and HtmlDetailActivity also reads
        // it to decide whether to show its banner.
        if ((boolean) spUtil.getSharedPreference("ali_zhifu", false)) {
            goumai.setText("已经购买");
        }
    }

    void getInfo() {
        BmobQuery<AliInfo> bmobQuery = new BmobQuery<AliInfo>();
        String mExampleString = "noybCCCD";
        // The query is asynchronous: done runs later on its callback, so the screen is already
        // visible and the button can be tapped before info holds the fetched values.
        bmobQuery.getObject(mExampleString, new QueryListener<AliInfo>() {

            @Override
            public void done(AliInfo object, BmobException e) {
                if (e == null) {
                    info = object;
                    info.setAce(object.getAce());
                    info.setKey(object.getKey());
                } else {
                    Log.d("GoumaiActivity", e.toString());
                    Toast.makeText(GoumaiActivity.this, "支付环境初始化失败", Toast.LENGTH_SHORT).show();
                    // On failure the screen closes, because payV2 has no fetched record from which
                    // to build an order.
                    finish();
                }
            }

        });
    }

    @Override
    @OnClick({R.id.back, R.id.goumai})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.goumai:
                // Checked again at tap time because the label set in initView does not disable the
                // button.
                if ((boolean) spUtil.getSharedPreference("ali_zhifu", false)) {
                    Toast.makeText(this, "亲，已经是专业版了哦", Toast.LENGTH_SHORT).show();
                } else {
                    payV2(view);
                }

                break;
        }
    }

    /**
     * 支付宝支付业务
     */
    public void payV2(View v) {

        // rsa2 is true whenever ace has at least one character, and the same value is passed to
        // both the parameter map and the signature so the two agree on signing mode.
        boolean rsa2 = info.getAce().length() > 0;
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(info.getKey(), rsa2, info);
        final String orderParam = OrderInfoUtil2_0.buildOrderParam(params);

        String sign = OrderInfoUtil2_0.getSign(params, info.getAce(), rsa2);
        // The signature string follows the encoded parameters after an ampersand, forming the
        // complete order string that PayTask receives.
        final String orderInfo = orderParam + "&" + sign;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.payV2 blocks until the Alipay flow ends, which is why it runs on this
                // worker thread instead of the main thread.
                PayTask alipay = new PayTask(GoumaiActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // what = 1 is the only case mHandler acts on; the result map travels in obj and is
                // cast back to a map there.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and may
     * show toasts and finish the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(GoumaiActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                        // Persisting the flag makes initView show the purchased label and makes
                        // later taps show the toast instead of starting another payment.
                        SharedPreferencesUtil spUtil = new SharedPreferencesUtil(GoumaiActivity.this);
                        spUtil.put("ali_zhifu", true);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(GoumaiActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
}
