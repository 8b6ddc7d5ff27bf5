/*
 * Shows one poster template and lets the user mark it in the "shoucang" preferences or start
 * editing it. Opened with "from" set to "collection", it knows only the id and fetches everything
 * else from Bmob, filling the fields in initCollection before calling initView. On any other path,
 * initData copies every field from the intent and initView runs at once. A start tap raises the
 * stored usage count by three on Bmob and opens DiyEditImageActivity with the detail and make
 * URLs.
 */
package com.seldano.cardmade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.seldano.cardmade.R;
import com.seldano.cardmade.bean.HaiBaoInfo;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.seldano.cardmade.util.Utils;
import com.jaydenxiao.guider.HighLightGuideView;
import com.sunfusheng.glideimageview.GlideImageView;
import com.sunfusheng.glideimageview.progress.CircleProgressView;
import com.sunfusheng.glideimageview.progress.OnGlideImageViewListener;

import java.util.List;

public class HaiBaoDetailActivity extends AppCompatActivity {

    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.back)
    ImageButton back;

    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.line1)
    TextView line1;
    @BindView(R.id.card_front)
    GlideImageView cardFrontIV;

    @BindView(R.id.user_number)
    TextView userNumberTV;
    @BindView(R.id.start_made)
    Button startMadeBT;
    @BindView(R.id.user_guide)
    TextView userGuide;
    @BindView(R.id.progressView)
    CircleProgressView progressView;

    /**
     * Filled by either initData or initCollection, and read by initView, toAddUserNumber and the
     * click handler.
     */
    private String title;
    private String id;
    private String imageOneUrl;
    private String imageTwoUrl;
    private String userNumber;
    private String makeUrl;
    private String type;
    private boolean visible;
    private boolean isHot;
    private boolean isBanner;
    private boolean isJingxuan;
    SweetAlertDialog progress;
    SharedPreferencesUtil shoucangPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_detail);
        ButterKnife.bind(this);
        // The progress dialog is created only on this path, and initCollection's callback
        // dismisses it whether the fetch succeeds or fails.
        if ("collection".equals(getIntent().getStringExtra("from"))) {
            progress = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            progress.setTitle("提示：");
            progress.setContentText("正在加载中...");
            progress.show();
            id = getIntent().getStringExtra("id");
            initCollection();
        } else {
            initData();
            initView();
        }
        // Sizing does not depend on the loaded data, so it runs on both paths before any fetch
        // completes.
        setImageViewWidth();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this);
        // The guide is keyed on the presence of "startmake", not on its value, so it highlights
        // the start button only on the first opening.
        if (!sp.contain("startmake")) {
            HighLightGuideView.builder(HaiBaoDetailActivity.this)
                    .addHighLightGuidView(startMadeBT, R.mipmap.start_make)
                    .setHighLightStyle(2)
                    .show();
            sp.put("startmake", "xx");
        }
        shoucangPrefs = new SharedPreferencesUtil(this, "shoucang");
        rightBtn.setVisibility(View.VISIBLE);
        // id is already set on both paths here: from the intent in the collection branch, and from
        // initData otherwise.
        if (shoucangPrefs.contain(id)) {
            rightBtn.setImageResource(R.mipmap.collection_fill);
        } else {
            rightBtn.setImageResource(R.mipmap.collection);
        }
    }

    private void initCollection() {
        BmobQuery<HaiBaoInfo> bmobQuery = new BmobQuery<HaiBaoInfo>();
        // The query filters by object id, and only the first row of the result is used.
        bmobQuery.addWhereEqualTo("objectId", id);
        bmobQuery.findObjects(new FindListener<HaiBaoInfo>() {
            @Override
            public void done(List<HaiBaoInfo> list, BmobException e) {
                progress.dismissWithAnimation();
                if (e == null && list != null && list.size() > 0) {
                    HaiBaoInfo info = list.get(0);
                    title = info.getTitle();
                    // The first image URL is stored, but initView displays imageTwoUrl.
                    imageOneUrl = info.getTempUrl().getUrl();
                    imageTwoUrl = info.getDetaliUrl().getUrl();
                    // Concatenating with an empty string turns the count into the text form the
                    // intent path supplies, which toAddUserNumber later parses back.
                    userNumber = info.getUserNumber() + "";
                    makeUrl = info.getMakeUrl().getUrl();
                    visible = info.isVisible();
                    isHot = info.isHot();
                    isBanner = info.isBanner();
                    isJingxuan = info.isJingxuan();
                    initView();
                } else {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(HaiBaoDetailActivity.this, SweetAlertDialog.ERROR_TYPE);
                    // When there is no exception but the list is empty, the dialog shows no
                    // message text.
                    sweetAlertDialog.setContentText(e == null ? null : e.getMessage());
                    sweetAlertDialog.setConfirmButton("重试", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // Retry repeats the same query without reopening the original progress
                            // dialog.
                            initCollection();
                        }
                    });
                    sweetAlertDialog.show();
                }
            }
        });
    }

    private void setImageViewWidth() {
        int phoneWidth = Utils.getScreenWidth(HaiBaoDetailActivity.this);
        int mheight;
        // Worked example: a 1080-pixel-wide screen gives 1080 × 0.92 = 993.6, truncated to 993,
        // and a height of 5 × 993 / 3 = 1655, which keeps a 3:5 width-to-height ratio.
        int mwidth = (int) (phoneWidth * 0.92f);
        mheight = (5 * mwidth) / 3;
        // The cast requires card_front's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardFrontIV.getLayoutParams();
        params.width = mwidth;
        params.height = mheight;
        cardFrontIV.setLayoutParams(params);
    }

    private void initView() {
        titleTV.setText(title);
        RequestOptions options = cardFrontIV.requestOptions(R.color.theme_shuluo)
                .centerCrop();
        // The progress callback drives the circular indicator and hides it once loading reports
        // complete.
        cardFrontIV.load(imageTwoUrl, options)
                .listener(new OnGlideImageViewListener() {
                    @Override
                    public void onProgress(int percent, boolean isComplete, GlideException e) {
                        progressView.setProgress(percent);
                        progressView.setVisibility(isComplete ? View.GONE : View.VISIBLE);
                    }
                });
        userNumberTV.setText(userNumber + "人使用过");
    }

    private void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        id = intent.getStringExtra("id");
        imageOneUrl = intent.getStringExtra("imageOneUrl");
        imageTwoUrl = intent.getStringExtra("imageTwoUrl");
        userNumber = intent.getStringExtra("userNumber");
        makeUrl = intent.getStringExtra("makeUrl");
        type = intent.getStringExtra("type");
        // Boolean extras that are missing default to true, and toAddUserNumber writes these values
        // back alongside the count.
        visible = intent.getBooleanExtra("visible", true);
        isHot = intent.getBooleanExtra("isHot", true);
        isBanner = intent.getBooleanExtra("isBanner", true);
        isJingxuan = intent.getBooleanExtra("isJingxuan", true);
    }

    @OnClick({R.id.back, R.id.start_made, R.id.right_btn, R.id.user_guide})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.start_made:
                // Opened from the collection, the poster is known only once its row has arrived.
                if (userNumber == null) break;
                toAddUserNumber();
                Intent intent = new Intent(HaiBaoDetailActivity.this, DiyEditImageActivity.class);
                intent.putExtra("imageTwoUrl", imageTwoUrl);
                intent.putExtra("makeUrl", makeUrl);
                startActivity(intent);
                break;
            case R.id.user_guide:
                // Started without a type extra, so HtmlDetailActivity shows its default tutorial.
                startActivity(new Intent(this, HtmlDetailActivity.class));
                break;
            case R.id.right_btn:
                // Toggles the entry: the key is the poster id and the stored value is the detail
                // image URL, and the icon is swapped to match the new state.
                if (!shoucangPrefs.contain(id)) {
                    rightBtn.setImageResource(R.mipmap.collection_fill);
                    shoucangPrefs.put(id, imageTwoUrl);
                } else {
                    rightBtn.setImageResource(R.mipmap.collection);
                    shoucangPrefs.remove(id);
                }
                break;
        }
    }

    private void toAddUserNumber() {
        HaiBaoInfo haiBaoInfo = new HaiBaoInfo();
        // userNumber must be decimal text. For example, "12" becomes 15 as the new stored count.
        int usenumber=Integer.parseInt(userNumber)+3;
        haiBaoInfo.setUserNumber(usenumber);
        // The current flags are copied onto the update object, so the update carries them with the
        // new count rather than the values of a freshly constructed HaiBaoInfo.
        haiBaoInfo.setVisible(visible);
        haiBaoInfo.setBanner(isBanner);
        haiBaoInfo.setJingxuan(isJingxuan);
        haiBaoInfo.setHot(isHot);
        // The update runs in the background and its result is ignored. The editor opens without
        // waiting, and the displayed count is not refreshed.
        haiBaoInfo.update(id, new UpdateListener() {

            @Override
            public void done(BmobException e) {

            }
        });
    }

}
