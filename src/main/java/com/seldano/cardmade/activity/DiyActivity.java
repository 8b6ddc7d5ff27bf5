/*
 * Starts a DIY card by letting the user choose either a solid background color or a gallery
 * picture, then opening DiyEditImageActivity with that choice. Color: a five-column grid of
 * ColorGridAdapter.colorsBG, whose chosen entry is sent as drawableRes with empty image extras.
 * Picture: after the storage permissions are granted, TakePhoto picks an image from the gallery
 * and crops it to 9:16 into a temp file. takeSuccess then passes the image path on. The
 * permissionRefused flag blocks new picture attempts once the user has dismissed the refusal
 * dialog. A granted permission result resumes the pick. Separately, onCreate loads one native
 * express ad into the adsall container. It is shown only when the "ads" preference key exists, and
 * a new load starts on a no-ad or render failure.
 */
package com.seldano.cardmade.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.ColorGridAdapter;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.util.List;

public class DiyActivity extends TakePhotoActivity implements NativeExpressAD.NativeExpressADListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.start_bt)
    Button startBt;
    @BindView(R.id.dis)
    TextView dis;
    /**
     * Request code for the permission request made from the picture button.
     * onRequestPermissionsResult resumes the gallery pick only for this code.
     */
    private static final int PER_ADD_IMAGE = 1;
    /**
     * Set to true once the user dismisses the permission-missing dialog. From then on the image
     * button only shows a toast, until the storage permission is granted.
     */
    private boolean permissionRefused = false;
    @BindView(R.id.adsall)
    RelativeLayout container;
    /**
     * A new loader is created on every refreshAd call. nativeExpressADView is the ad currently in
     * the container, destroyed when replaced and in onDestroy.
     */
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy);
        ButterKnife.bind(this);
        // Runs after binding, because onADLoaded writes into the bound container.
        refreshAd();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The original path from the TakePhoto result is sent under both the imageTwoUrl and
        // makeUrl extras.
        String imagePath = result.getImage().getOriginalPath();
        Intent intent = new Intent(this, DiyEditImageActivity.class);
        intent.putExtra("imageTwoUrl", imagePath);
        intent.putExtra("makeUrl", imagePath);
        startActivity(intent);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        Toast.makeText(this, "出现错误了哦：" + msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.start_bt)
    public void onClick() {
        SweetAlertDialog typePickDialog = new SweetAlertDialog(DiyActivity.this, SweetAlertDialog.NORMAL_TYPE);
        typePickDialog.setTitle("背景");
        typePickDialog.setContentText("请选择背景颜色或者图片");
        // The cancel button here is the color choice and the confirm button is the picture choice.
        typePickDialog.setCancelButton("颜色", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                showFontColorDialog();

            }
        });
        typePickDialog.setConfirmButton("图片", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                // While the flag is set, no permission request is made from this button. Only a
                // granted PER_ADD_IMAGE result clears it.
                if (permissionRefused) {
                    Toast.makeText(DiyActivity.this, "请授予权限之后在使用", Toast.LENGTH_SHORT).show();
                    return;
                }
                // checkPermission has already asked for both permissions when it returns false, so
                // this dialog shows on top of the system prompt.
                if (!checkPermission(PER_ADD_IMAGE)) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(DiyActivity.this, SweetAlertDialog.ERROR_TYPE);
                    // Not cancelable, so the dialog closes only through its confirm button, which
                    // also sets permissionRefused.
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.setTitle("权限未授予");
                    sweetAlertDialog.setContentText("请授予存储卡读取权限");
                    sweetAlertDialog.setConfirmButton("确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            permissionRefused = true;
                            sDialog.dismissWithAnimation();
                            Toast.makeText(DiyActivity.this, "请授予权限之后在使用", Toast.LENGTH_SHORT).show();
                        }
                    });
                    sweetAlertDialog.show();
                } else {
                    /*裁切后图片保存的位置*/
                    File cropImgFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    // A temp folder is created under the external storage root if missing. The
                    // file name is the current time in milliseconds, which keeps each crop target
                    // separate. The mkdirs result is not checked.
                    if (!cropImgFile.getParentFile().exists()) {
                        cropImgFile.getParentFile().mkdirs();
                    }
                    Uri imageUri = Uri.fromFile(cropImgFile);
                    //从相册选取并裁切
                    getTakePhoto().onPickFromGalleryWithCrop(imageUri, getCropOptions());
                }
            }
        });
        typePickDialog.show();
    }

    private void showFontColorDialog() {
        // Each grid cell's position indexes colorsBG. The value there is sent as drawableRes, and
        // both image extras are empty strings so the editor has no picture path.
        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setAdapter(new ColorGridAdapter(DiyActivity.this))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        int colorRes = ColorGridAdapter.colorsBG[position];
                        dialog.dismiss();
                        Intent intent = new Intent(DiyActivity.this, DiyEditImageActivity.class);
                        intent.putExtra("imageTwoUrl", "");
                        intent.putExtra("makeUrl", "");
                        intent.putExtra("drawableRes", colorRes);
                        startActivity(intent);
                    }
                })
                .setContentHolder(new GridHolder(5))
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create();
        dialogPlus.show();
    }

    private CropOptions getCropOptions() {
        // The crop box is 9 wide by 16 high, so a 1080-pixel-wide crop is 1920 pixels tall.
        // TakePhoto uses its own crop screen instead of the system one.
        return new CropOptions.Builder().setAspectX(9).setAspectY(16).setWithOwnCrop(true).create();
    }

    /**
     * When either storage permission is missing, both are requested under the given code and false
     * is returned. true means both are already granted.
     */
    boolean checkPermission(int code) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, code);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. It belongs to READ_EXTERNAL_STORAGE, the first
        // permission requested. An interrupted request gives no results and counts as refused.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "您拒绝了储存权限,该功能将受限制", Toast.LENGTH_SHORT).show();
        } else if (requestCode == PER_ADD_IMAGE) {
            permissionRefused = false;
            File cropImgFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!cropImgFile.getParentFile().exists()) {
                cropImgFile.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(cropImgFile);
            getTakePhoto().onPickFromGalleryWithCrop(imageUri, getCropOptions());
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the ad view that was shown is destroyed. A loaded ad that was never displayed was
        // already destroyed in onADLoaded.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }
    /**
     * Requests one full-width, auto-height ad. Video ads autoplay only on Wi-Fi and start muted.
     * Results arrive in onADLoaded, or onNoAD when none is returned.
     */
    private void refreshAd() {
        /* 初始化 广点通 广告对象 */
        /**
         * 第2，3两个参数分别是应用的APPID和广告位的ID，表示从哪个广告位拉取
         * */
        nativeExpressAD = new NativeExpressAD(this, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_APP_ID", "YOUR_POS_ID", this);
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build());
        /*加载广告
         * 参数是要加载广告的条数
         * 加载成功后，会回到onADLoaded()方法
         * */
        nativeExpressAD.loadAD(1);

    }
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The "ads" key is read from a new preferences helper on every load, so it takes effect on
        // the next load.
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this);
        // Ads are shown only when the "ads" key is present. Without it the loaded view is destroyed
        // and the container is left as it was.
        if (!sharedPreferencesUtil.contain("ads")) {
            // This takes the first element of the list and destroys only that one.
            list.get(0).destroy();
            return;
        }
        Log.i("Main", "onADLoaded: " + list.size());
        // Any ad already shown is destroyed before the new one replaces it.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        // The container may be hidden by the layout, so it is shown and emptied before the single
        // ad view is added.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        nativeExpressADView = list.get(0);
        container.addView(nativeExpressADView);
        // render finishes through onRenderSuccess or onRenderFail.
        nativeExpressADView.render();
    }
    /**
     * Each call to refreshAd builds a new loader. There is no retry count or delay, so reloading
     * goes on until a load returns an ad.
     */
    @Override
    public void onNoAD(AdError adError) {
        //获取不到广告时重新加载
        refreshAd();
    }
    /**
     * The click, exposure, close, leave-application and overlay callbacks take no action.
     */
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

    /**
     * A render failure starts a whole new load through refreshAd rather than rendering the same
     * view again.
     */
    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        refreshAd();
    }

    /**
     * Nothing to do here, because onADLoaded has already added the view to the container.
     */
    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }
}
