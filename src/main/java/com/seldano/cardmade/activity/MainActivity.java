/*
 * Home screen that sends each tile to a feature screen and picks gallery images through TakePhoto,
 * handing the chosen path to an editing screen. It also shows one native ad in a container and
 * turns the back key into an exit dialog. onClick records the feature in type and, for image plus
 * text, a crop choice in tupian_type and aspectX/aspectY. takeSuccess later reads type to choose
 * DiyEditImageActivity or ShuiyingDetailActivity and passes tupian_type along. The ad is requested
 * at start and again on no fill or render failure. onADLoaded and onResume use the "ads" key and
 * the ali_zhifu flag to decide whether it is shown.
 */
package com.seldano.cardmade.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.ColorGridAdapter;
import com.seldano.cardmade.dialog.BackDialog;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.seldano.cardmade.util.Utils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class MainActivity extends TakePhotoActivity implements NativeExpressAD.NativeExpressADListener {

    /**
     * Feature codes kept in type and tupian_type. takeSuccess acts on TUPIAN_JIA_WENZI and
     * TUPIAN_SHUIYING, and the last two are sent on as the yuantu extra.
     */
    public static final int TUPIAN_JIA_WENZI = 1;
    public static final int WENZI_TUPIAN = 2;
    public static final int TUPIAN_SHUIYING = 3;
    public static final int TUPIAN_JIA_WENZI_ORIGIN_SOURCE = 4;
    public static final int TUPIAN_JIA_WENZI_PHONE = 5;

    /**
     * Crop ratio read by getCropOptions. Each cropping pick sets it just before the pick, so a
     * square pick made after a screen-shaped pick goes back to 1:1.
     */
    private int aspectX = 1;  //比例X
    private int aspectY = 1;  //比例Y

    /**
     * Set by onClick before a pick and read when the pick returns in takeSuccess; any value other
     * than the two handled there opens no screen.
     */
    private int type = 0;  //判断功能
    private int tupian_type = 0;  //判断功能


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        setContentView(R.layout.activity_main_tab);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Binding here fills main_help and container before refreshAd starts the ad request whose
        // callback adds views to container.
        ButterKnife.bind(this);
        refreshAd();
        SharedPreferencesUtil util = new SharedPreferencesUtil(this);
        // INVISIBLE hides the help tile but keeps its space in the layout.
        if (!util.contain("ads")) {
            main_help.setVisibility(View.INVISIBLE);
        }
    }

    @BindView(R.id.main_help)
    LinearLayout main_help;

    @OnClick({R.id.main_tupian_wenzi, R.id.main_wenzi_tupian, R.id.main_tuwen, R.id.main_tupian_shuiyin, R.id.main_wenzi_haibao, R.id.main_setting, R.id.main_help})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tupian_wenzi://图配字
                // type holds until a pick succeeds; the choice dialog then sets tupian_type and
                // the crop ratio.
                type = TUPIAN_JIA_WENZI;
                showTupianSelectDialog();

                break;
            case R.id.main_wenzi_tupian://字配图
                type = WENZI_TUPIAN;
                startActivity(new Intent(this, WenZiTupianDetailActivity.class));
                break;
            case R.id.main_wenzi_haibao://文字名片
                startActivity(new Intent(this, DiyActivity.class));
                break;
            case R.id.main_tuwen://图文
                startActivity(new Intent(this, RiQianActivity.class));
                break;
            case R.id.main_tupian_shuiyin://图片加水印
                type = TUPIAN_SHUIYING;
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                // Gallery pick with no crop. Its result reaches takeSuccess with type
                // TUPIAN_SHUIYING.
                getTakePhoto().onPickFromGallery();
                break;
            case R.id.main_setting:
                startActivity(new Intent(this, PersonActivity.class));
                break;
            case R.id.main_help:
                startActivity(new Intent(this, GoumaiActivity.class));
                break;
        }
    }

    /**
     * 显示图片选择dialog
     */
    void showTupianSelectDialog(){
        ArrayAdapter<String> adapter=getAdapter(new String[]{"原图","手机比例","等比例"});
        DialogPlus.newDialog(this)
                .setContentHolder(new ListHolder())
                .setHeader(R.layout.dialog_title_bar)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setAdapter(adapter)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        dialog.dismiss();
                        // Each pick gets a new crop output file under temp on external storage,
                        // named by the current time in milliseconds. Its folder is created first
                        // if it does not exist.
                        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                        Uri imageUri = Uri.fromFile(file);
                        TakePhoto takePhoto = getTakePhoto();
                        // Positions follow the list order. 0 picks with no crop, 1 crops to the
                        // screen's width and height, and 2 crops square. Positions 0 and 2 both
                        // send TUPIAN_JIA_WENZI_ORIGIN_SOURCE as "yuantu".
                        switch (position){
                            case 0:
                                tupian_type = TUPIAN_JIA_WENZI_ORIGIN_SOURCE;
                                takePhoto.onPickFromGallery();
                                break;
                            case 1:
                                tupian_type = TUPIAN_JIA_WENZI_PHONE;
                                // The screen size in pixels becomes the ratio, for example 1080 by
                                // 1920, so the crop frame has the shape of the screen.
                                aspectX = Utils.getScreenWidth(MainActivity.this);
                                aspectY = Utils.getScreenHeight(MainActivity.this);
                                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                                break;
                            case 2:
                                aspectX = 1;
                                aspectY = 1;
                                tupian_type = TUPIAN_JIA_WENZI_ORIGIN_SOURCE;
                                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                                break;
                        }
                    }
                }).setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create()
                .show();
    }

    /**
     * 文字转图片 选择样式
     */
    void showWenziTupianSelect(){
        // Settings dialog built from dialog_wenzi_tupian. Its views are looked up from the dialog
        // after it is created and shown, and tapping the background field opens the color grid.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_wenzi_tupian))
                .setHeader(R.layout.dialog_title_bar)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create();
        dialog.show();
        TextView title= dialog.getHeaderView().findViewById(R.id.title);
        title.setText("设置：");
        final TextView bgTv= (TextView) dialog.findViewById(R.id.tupian_wenzi_bg);
        bgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFontColorDialog(bgTv);
            }
        });
        final EditText height= (EditText) dialog.findViewById(R.id.input_height);
        final EditText width= (EditText) dialog.findViewById(R.id.input_width);
        dialog.findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void showFontColorDialog(final TextView textView){
        DialogPlus.newDialog(this)
                .setAdapter(new ColorGridAdapter(this))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // The tapped grid position picks the matching entry of
                        // ColorGridAdapter.colorsBG, which becomes the given view's background.
                        int color=ColorGridAdapter.colorsBG[position];
                        dialog.dismiss();
                        textView.setBackgroundColor(color);
                    }
                })
                .setContentHolder(new GridHolder(5))
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create()
                .show();
    }

    //Crop
    private CropOptions getCropOptions() {
        // Crop options use the current aspectX and aspectY, and setWithOwnCrop(true) has TakePhoto
        // use its own crop screen.
        return new CropOptions.Builder().setAspectX(aspectX).setAspectY(aspectY).setWithOwnCrop(true).create();
    }

    ArrayAdapter<String> getAdapter(String []str){
        return new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,str);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Intent intent;
        // The original path is used whether or not the image was cropped, and the same path goes
        // out as both imageTwoUrl and makeUrl.
        String path = result.getImage().getOriginalPath();
        switch (type) {
            case TUPIAN_JIA_WENZI://图+字
                intent = new Intent(this, DiyEditImageActivity.class);
                intent.putExtra("imageTwoUrl", path);
                intent.putExtra("makeUrl", path);
                intent.putExtra("yuantu", tupian_type);
                startActivity(intent);
                break;
            case TUPIAN_SHUIYING://图+水印
                intent = new Intent(this, ShuiyingDetailActivity.class);
                intent.putExtra("imageTwoUrl", path);
                intent.putExtra("makeUrl", path);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // Any failed pick or crop ends with this toast and no screen is opened.
        Toast.makeText(this, "截取图片失败，请检查是否授予权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferencesUtil util = new SharedPreferencesUtil(this);
        // Once ali_zhifu reads true, the ad container is hidden on every resume; a missing value
        // counts as false.
        Boolean b = (Boolean) util.getSharedPreference("ali_zhifu", false);
        if (b) {
            container.setVisibility(View.GONE);
        }
        // Paired with MobclickAgent.onPause in onPause, so the analytics library can time each
        // visit to this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A back press just before this would otherwise show the exit dialog afterwards.
        backHandler.removeCallbacksAndMessages(null);
        // The ad view exists only after an ad was shown, hence the null check before it is
        // destroyed.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    @BindView(R.id.adsall)
    RelativeLayout container;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;

    private void refreshAd() {
        // Requests one full-width ad whose height adapts to its content. Video ads autoplay only
        // on Wi-Fi and start muted, and this activity receives every callback.
        nativeExpressAD = new NativeExpressAD(this, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_AD_APP_ID", "YOUR_AD_POS_ID", this);
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true).build());
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void onNoAD(AdError adError) {
        // With no fill, a new request starts straight away.
        refreshAd();
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The ad is shown only when the "ads" key exists and the paid flag is false. Otherwise the
        // loaded ad is ignored; without the key it is destroyed.
        SharedPreferencesUtil util = new SharedPreferencesUtil(this);
        if (!util.contain("ads")) {
            // Without the "ads" key the first returned view is destroyed; one ad was requested.
            list.get(0).destroy();
            return;
        }
        Boolean b = (Boolean) util.getSharedPreference("ali_zhifu", false);
        if (b) {
            return;
        }
        Log.i("Main", "onADLoaded: " + list.size());
        // Any earlier ad view is destroyed and the container emptied, so the container holds only
        // the newest ad.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        nativeExpressADView = list.get(0);
        container.addView(nativeExpressADView);
        // Rendering reports back through onRenderSuccess or onRenderFail.
        nativeExpressADView.render();
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        // A failed render starts a fresh request, which replaces the view in onADLoaded.
        refreshAd();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出dialog实现
            backHandler.sendEmptyMessageDelayed(1, 500);
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    private void showFinishDialog() {
        BackDialog backDialog = new BackDialog(MainActivity.this);
        backDialog.showDialog();

    }

    /**
     * Created on the main thread. Any message it gets, whatever its what value, shows the exit
     * dialog.
     */
    Handler backHandler = new Handler() {

        @Override

        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            showFinishDialog();

        }

    };
}
