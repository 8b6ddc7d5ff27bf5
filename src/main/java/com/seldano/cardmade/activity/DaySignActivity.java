/*
 * Shows a day-sign card whose content and view come from a template object (daySign) hosted in
 * template_all_rl, and lets the user edit, restyle and save it. Toolbar clicks go through onClick:
 * the date and setting dialogs get the current daySign, the template dialog calls back into
 * templateChangeListener to swap it, and the sentence dialog starts an activity whose chosen
 * sentence comes back through onActivityResult. Saving first checks storage permission. SaveTask
 * then draws the whole template container to a bitmap in the background and writes it to a file.
 * On the UI thread it then swaps the progress dialog for a success dialog.
 */
package com.seldano.cardmade.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.cardmade.R;
import com.seldano.cardmade.dialog.DatePickDialog;
import com.seldano.cardmade.dialog.SettingDialog;
import com.seldano.cardmade.dialog.TemplateDialog;
import com.seldano.cardmade.imp.OnTemplateChangeListener;
import com.seldano.cardmade.template.DaySignFive;
import com.seldano.cardmade.template.DaySignFour;
import com.seldano.cardmade.template.DaySignImp;
import com.seldano.cardmade.template.DaySignOne;
import com.seldano.cardmade.template.DaySignSeven;
import com.seldano.cardmade.template.DaySignSix;
import com.seldano.cardmade.template.DaySignThree;
import com.seldano.cardmade.template.DaySignTwo;
import com.seldano.cardmade.util.FileUtil;
import com.seldano.cardmade.util.LogUtils;
import com.seldano.cardmade.util.SharedPreferencesUtil;

import java.io.File;

public class DaySignActivity extends BaseActivity implements OnTemplateChangeListener {


    @BindView(R.id.title)
    TextView title_tv;
    @BindView(R.id.back)
    ImageButton back_ib;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.modify_time)
    TextView modifyTime_tv;
    @BindView(R.id.modify_template)
    TextView modifyTemplate_tv;
    @BindView(R.id.modify_sentence)
    TextView modifySentence_tv;
    @BindView(R.id.modify_pending)
    TextView modifyPending_tv;

    @BindView(R.id.template_all)
    RelativeLayout template_all_rl;


    /**
     * The current template. templateChangeListener replaces it, and every later click hands the
     * then-current instance to dialogs, so a dialog opened earlier keeps the old one.
     */
    private DaySignImp daySign;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Assigned in onClick after SaveTask is started. onPostExecute runs on the UI thread only
     * after the click handler returns, so by then it is set; the null check covers any other path.
     */
    SweetAlertDialog progressDialog;

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.day_sign_in);
    }

    @Override
    public int getDrawableId() {
        return R.mipmap.icon_day_save;
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isRight() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_day_sign;
    }

    @Override
    public void initView() {
        // The screen always starts with the first template. It is given the intent extras before
        // its view is attached.
        daySign = new DaySignOne(this);
        daySign.setData(getIntent().getExtras());//设置数据
        template_all_rl.addView(daySign.getTemplateView());
        // Used only by templateChangeListener, to read the key that decides whether a template
        // switch is allowed.
        sharedPreferencesUtil = new SharedPreferencesUtil(this);
    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @OnClick({R.id.back, R.id.modify_time, R.id.modify_template, R.id.modify_sentence, R.id.right_btn, R.id.modify_setting})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_setting:
                SettingDialog settingDialog = new SettingDialog(this, daySign);
                settingDialog.showDialog();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.modify_time:
                new DatePickDialog(DaySignActivity.this, daySign).showDialog();
                break;
            case R.id.modify_template:
                TemplateDialog templateDialog = new TemplateDialog(this);
                templateDialog.setOnTemplateChangeListener(this);
                templateDialog.showDialog();
                break;
            case R.id.modify_sentence:
                showSentenceSelectDialog();
                break;
            case R.id.right_btn:
                // When either storage permission is missing, checkPermission asks for both and
                // shows a toast. This tap then ends without starting the save task or the progress
                // dialog.
                if (!checkPermission())
                    break;
                // The task runs first and the dialog is shown just after. Both happen in the same
                // UI-thread turn, so the user sees the dialog before any result can be delivered.
                new SaveTask().execute();
                progressDialog = new SweetAlertDialog(DaySignActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                progressDialog.setTitle("正在生成..");
                progressDialog.show();
                break;
        }
    }

    boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 here goes to the permission callback, not to onActivityResult. The
            // sentence screens reuse 1 only as an activity-result code.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            Toast.makeText(this, "请授予权限", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both sentence screens are started with code 1 from showSentenceSelectDialog. resultCode
        // is not checked, so any result that carries an Intent is applied, and a return with no
        // data leaves the text as it was.
        if (requestCode == 1 && null != data) {//获取自定义或者句子库的句子，点中了返回后填充
            String sentence = data.getStringExtra("sentence");
            daySign.setSentenceViewText(sentence);
        }
    }

    @Override
    public void templateChangeListener(int newTemplate) {

        // Without the "ali_zhifu" preference key, no template changes at all, not even to index 0.
        // GoumaiActivity is opened instead and the current template stays on screen.
        if (!sharedPreferencesUtil.contain("ali_zhifu")) {
            Intent intent = new Intent(this, GoumaiActivity.class);
            startActivity(intent);
            return;
        }
        // Indices 0 to 6 map to the seven templates in order. Any other value keeps the current
        // daySign, which the lines below then re-feed the same extras and re-attach.
        switch (newTemplate) {
            case 0:
                daySign = new DaySignOne(this);
                break;
            case 1:
                daySign = new DaySignTwo(this);
                break;
            case 2:
                daySign = new DaySignThree(this);
                break;
            case 3:
                daySign = new DaySignFour(this);
                break;
            case 4:
                daySign = new DaySignFive(this);
                break;
            case 5:
                daySign = new DaySignSix(this);
                break;
            case 6:
                daySign = new DaySignSeven(this);
                break;
        }
        // A new template gets the same intent extras as the first one did. The old view is removed
        // before the new one is added, so the container holds one template view.
        daySign.setData(getIntent().getExtras());//设置数据
        template_all_rl.removeAllViews();
        template_all_rl.addView(daySign.getTemplateView());
    }

    /**
     * The path returned by saveViewToImage is dropped. onPostExecute shows the success dialog once
     * doInBackground returns, whatever was written.
     */
    private class SaveTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            saveViewToImage(template_all_rl);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog != null)
                progressDialog.dismissWithAnimation();
            showSuccessSave();
        }
    }

    /**
     * Asks FileUtil for a new image file, renders the view to a bitmap and compresses that bitmap
     * into the file's absolute path, which it then returns.
     */
    String saveViewToImage(View view) {
        File file = FileUtil.createImageFile(this);
        String destPath = file.getAbsolutePath();
        LogUtils.d("destPath====" + destPath);
        FileUtil.compressBitmapToFile(this, loadBitmapFromView(view), destPath);
        return destPath;
    }


    /**
     * The cancel button only closes the dialog. The confirm button closes it and opens a picker
     * over external images typed image/jpeg.
     */
    void showSuccessSave() {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitle("成功保存至相册");
        dialog.setContentText("去相册看看");
        dialog.setCancelButton("取消", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        dialog.setConfirmButton("去看看", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                dialog.dismissWithAnimation();
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
                startActivity(intent);

            }
        });
        dialog.show();

    }

    /**
     * The bitmap matches the view's current size in ARGB_8888, at 4 bytes per pixel, so a
     * 1080×1920 view takes about 8.3 MB. A view not yet laid out, with width or height 0, makes
     * createBitmap throw.
     */
    private Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The canvas is filled black before drawing, so any transparent part of the template comes
        // out black in the saved image.
        c.drawColor(Color.BLACK);
        v.draw(c);

        return b;
    }


    /**
     * Both buttons start a sentence screen with request code 1. The sentence either one sends back
     * is applied in onActivityResult.
     */
    void showSentenceSelectDialog() {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitle("提示");
        dialog.setContentText("请选择句子填入方式");
        dialog.setCancelButton("自定义", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                // The cancel listener gets this same dialog, so this dismisses it twice.
                dialog.dismissWithAnimation();
                Intent intent = new Intent(DaySignActivity.this, CoustomSentenceActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        dialog.setConfirmButton("句子库", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                Intent intent = new Intent(DaySignActivity.this, SentenceActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        dialog.show();

    }
}
