/*
 * Shows one of four bundled HTML tutorials in an AgentWeb view and, for some users, a banner ad.
 * initData maps the type extra to a title and an asset URL before the layout is set. onCreate then
 * loads that URL into the about_webview container. initAds adds the banner only when the "ads"
 * preference key exists and the "ali_zhifu" flag, set after a purchase in GoumaiActivity, is
 * false.
 */
package com.seldano.cardmade.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldano.cardmade.R;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.just.library.AgentWeb;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

public class HtmlDetailActivity extends Activity {


    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.about_webview)
    RelativeLayout aboutWebview;
    @BindView(R.id.ads)
    RelativeLayout adsRL;
    private String title;
    private String url;
    /**
     * These are the values accepted in the TYPE extra, and each one selects one asset page in
     * initData.
     */
    public static final int TYPE_TUPIAN_JIAWENZI = 1;
    public static final int TYPE_WENZI_TUPIAN = 2;
    public static final int TYPE_SHUIYING = 3;
    public static final int TYPE_WENZI_HAIBAO = 4;
    public static final String TYPE = "type";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setContentView(R.layout.activity_html);
        ButterKnife.bind(this);


        RelativeLayout relativeLayout = findViewById(R.id.about_webview);
        // The web view fills its container in both directions.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(relativeLayout, layoutParam)//传入AgentWeb 的父控件 。
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .createAgentWeb()
                .ready()
                .go(url);
        titleTv.setText(title);
        rightBtn.setVisibility(View.GONE);
        initAds(adsRL);
    }

    private void initData() {
        // A missing extra falls back to the picture-with-text tutorial, which is the page
        // HaiBaoDetailActivity's guide link gets. A value outside 1 to 4 leaves title and url
        // null.
        int type = getIntent().getIntExtra(TYPE, TYPE_TUPIAN_JIAWENZI);
        switch (type) {
            case TYPE_TUPIAN_JIAWENZI:
                title = "图片加文字教程";
                url = "file:///android_asset/" + "tupian_jia_wenzi.html";
                break;
            case TYPE_WENZI_TUPIAN:
                title = "文字图片教程";
                url = "file:///android_asset/" + "wenzi_tupian.html";
                break;
            case TYPE_SHUIYING:
                title = "图片水印教程";
                url = "file:///android_asset/" + "wenzi_shuiyin.html";
                break;
            case TYPE_WENZI_HAIBAO:
                title = "文字海报教程";
                url = "file:///android_asset/" + "wenzi_haibao.html";
                break;
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    private void initAds(final RelativeLayout adsAll) {
        SharedPreferencesUtil mspUtil = new SharedPreferencesUtil(this);
        // The presence of "ads" enables banners whatever its stored value, and paid users return
        // before any ad view is created.
        if (!mspUtil.contain("ads")) {
            return;
        } else {
            if((boolean)mspUtil.getSharedPreference("ali_zhifu", false)){
                return;
            }
        }
        BannerView bv = new BannerView(this, ADSize.BANNER, "YOUR_AD_APP_ID", "YOUR_AD_POS_ID");
        bv.setRefresh(30);
        bv.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(AdError arg0) {
                // The banner stays and asks again through its own 30 s refresh.
                Log.i("AD_DEMO", "BannerNoAD，eCode=" + arg0.getErrorCode());
            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }
        });
        bv.loadAD();
        // The view is added right after loadAD is issued, so the ad appears in the container
        // whenever a request succeeds.
        adsAll.addView(bv);
    }
}
