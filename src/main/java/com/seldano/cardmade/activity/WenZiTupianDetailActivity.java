/*
 * Hosts a picture composer built on a PhotoEditor canvas. The user adds text from AddTextActivity,
 * square-cropped gallery pictures, pictures returned by URL, and location, date or weather pieces
 * from ComponentActivity, picks a background colour, then saves or shares the composed image.
 * onCreate binds the views with ButterKnife before initView builds mPhotoEditor, which every later
 * add, edit and save goes through. Storage actions first pass checkPermission, and when that has
 * to ask, onRequestPermissionsResult repeats the action picked by the request code. Results from
 * launched screens all arrive in onActivityResult, where the rootView captured by a text tap
 * decides which text an edit updates.
 */
package com.seldano.cardmade.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.ColorGridAdapter;
import com.seldano.cardmade.adapter.GridAdapter;
import com.seldano.cardmade.bean.EditInfo;
import com.seldano.cardmade.date.DateImp;
import com.seldano.cardmade.dialog.BackDialog;
import com.seldano.cardmade.dialog.DateAddDialog;
import com.seldano.cardmade.dialog.WeatherDialog;
import com.seldano.cardmade.util.DownloadUtil;
import com.seldano.cardmade.util.FileUtil;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.seldano.cardmade.weather.WeatherImp;
import com.jaydenxiao.guider.HighLightGuideView;
import com.jph.takephoto.app.TakePhotoFragmentActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.sunfusheng.glideimageview.progress.CircleProgressView;
import com.umeng.analytics.MobclickAgent;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 文字图片生层详情
 */
public class WenZiTupianDetailActivity extends TakePhotoFragmentActivity implements OnPhotoEditorListener {
    /**
     * Set twice during creation: onCreate writes getBarTitle into it, then initView overwrites it
     * with the tutorial label. A tap on it opens the tutorial page.
     */
    @BindView(R.id.title)
    TextView title;
    /**
     * Hidden in initView, and nothing in this class shows it again.
     */
    @BindView(R.id.progressView)
    CircleProgressView progressView;
    @BindView(R.id.back)
    ImageButton back;
    /**
     * Request code for AddTextActivity, used both for a fresh text (bt_add_text) and for editing a
     * tapped text (onEditTextChangeListener). onActivityResult tells the two apart through
     * EditInfo.isNewEdit, not through the request code.
     */
    private static final int EDIT_REQUEST = 1001;

    @BindView(R.id.photoEditorView)
    PhotoEditorView mPhotoEditorView;
    /**
     * Built in initView and null before it. Every text, sticker, date, weather and save operation
     * goes through it.
     */
    private PhotoEditor mPhotoEditor;

    @BindView(R.id.bt_add_text)
    Button btAddText;
    @BindView(R.id.bt_add_icon)
    Button btAddIcon;
    /**
     * Bound to bt_add_card, which picks and crops a gallery picture rather than adding a card.
     */
    @BindView(R.id.bt_add_card)
    Button btAddMa;
    @BindView(R.id.bt_save_image)
    Button btSaveImage;

    /**
     * Share button; its icon comes from getDrawableId in onCreate.
     */
    @BindView(R.id.right_btn)
    ImageButton rightBtn;

    private String makeUrl;
    private String imageTwoUrl;
    public static final String TUPIAN_SOURCE = "yuantu";

    /**
     * Seeds the starting colour of the wheel picker in showMoreColor.
     */
    private int currentBackgroundColor = Color.WHITE;

    private static final int COMPONENT_REQUEST_CODE = 1;
    /**
     * Permission request codes are separate from activity request codes. PER_ADD_IMAGE sharing the
     * value 1 with COMPONENT_REQUEST_CODE does not mix their results.
     */
    private static final int PER_ADD_IMAGE = 1;
    /**
     * Passed to checkPermission by the save button so that onRequestPermissionsResult can resume
     * the save.
     */
    private static final int PER_SAVE_IMAGE = 2;
    /**
     * Passed to checkPermission by the share button so that onRequestPermissionsResult can resume
     * the share.
     */
    private static final int PER_SHARE_IMAGE = 3;

    /**
     * Set to this in onCreate; Glide loads in onActivityResult are tied to it.
     */
    public Activity context;
    /**
     * The text view last tapped for editing, kept until AddTextActivity returns so that editText
     * can update that same view. While it is null, an edit result that targets an existing text is
     * dropped.
     */
    private View rootView = null;

    /**
     * 返回Activity中标题栏的标题
     */
    public String getBarTitle() {
        return "模板";
    }

    /**
     * 返回标题栏按钮的 drawable id
     */
    public int getDrawableId() {
        return R.mipmap.icon_edit_share;
    }

    /**
     * 初始化 logic
     */
    public void initView() {
        // Full screen is set here, after setContentView. The title feature was already removed in
        // onCreate, because that request has to come before the content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Replaces the getBarTitle text that onCreate wrote just before initView.
        title.setText("教程");
        progressView.setVisibility(View.GONE);

        // Pinch-text scaling lets the user resize added text with a two-finger gesture.
        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true)
                .build();
        // Routes editor events back here: a text tap starts an edit, a date or weather double tap
        // opens its dialog, and the remaining callbacks only log.
        mPhotoEditor.setOnPhotoEditorListener(this);
        // Initial canvas background; the 背景 button replaces it through showFontColorDialog or
        // showMoreColor.
        mPhotoEditorView.getSource().setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this);
        // One-time highlight guide: only the presence of the key is checked, so the stored value
        // does not matter and the guide never shows again once it is written.
        if (!sharedPreferencesUtil.contain("btAddText")) {
            HighLightGuideView.builder(this).addHighLightGuidView(btAddText, R.mipmap.add_text_guide).setHighLightStyle(2).show();
            sharedPreferencesUtil.put("btAddText", "xx");
        }
        // Relabels the icon button as the background button; its click opens the colour grid.
        btAddIcon.setText("背景");
        btAddIcon.setVisibility(View.VISIBLE);
        showGuideDialog();
    }

    @Override
    public void onEditTextChangeListener(View rootView, EditInfo editInfo) {
        // Saved so that the result of this edit, returned under EDIT_REQUEST, updates this same
        // view.
        this.rootView = rootView;
        Log.d("EditImageActivity", editInfo.toString());
        Intent intent = new Intent(this, AddTextActivity.class);
        // The current text settings travel under EDIT_INFO so that AddTextActivity can start from
        // them.
        intent.putExtra(EDIT_INFO, editInfo);
        startActivityForResult(intent, EDIT_REQUEST);
    }

    @Override
    public void onDateDoubleTap(View view, DateImp dateImp) {
        // The dialog receives the tapped date component so that it can change that component in
        // place.
        new DateAddDialog(WenZiTupianDetailActivity.this, dateImp).showDialog();
    }

    @Override
    public void onWeatherDoubleTap(View view, WeatherImp weatherImp) {
        // The dialog receives the tapped weather component so that it can change that component in
        // place.
        new WeatherDialog(this, weatherImp).showDialog();
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d("EditImageActivity", "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onRemoveViewListener(int numberOfAddedViews) {
        Log.d("EditImageActivity", "onRemoveViewListener() called with: numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d("EditImageActivity", "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d("EditImageActivity", "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    /**
     * 返回 activity 布局文件
     */
    public int getLayout() {
        return R.layout.activity_edit_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The window feature has to be requested before setContentView; Android rejects the
        // request once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());
        // Binding has to follow setContentView and come before any use of the @BindView fields, so
        // rightBtn, title and initView all come after it.
        ButterKnife.bind(this);
        rightBtn.setImageResource(getDrawableId());
        title.setText(getBarTitle());
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics pairs this call with the one in onPause to measure time on this page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.back, R.id.bt_add_text, R.id.bt_add_card, R.id.title, R.id.right_btn, R.id.bt_save_image,
            R.id.bt_add_icon, R.id.bt_add_component,R.id.bt_add_label})
    public void onClick(View view) {
        // Buttons that touch storage go through checkPermission first. When it returns false, the
        // click does nothing more, and the action is retried from onRequestPermissionsResult once
        // access is granted.
        switch (view.getId()) {
            case R.id.back:
                showFinishDialog();
                break;
            case R.id.right_btn:
                // Returning here leaves the share to the PER_SHARE_IMAGE branch of
                // onRequestPermissionsResult.
                if (!checkPermission(PER_SHARE_IMAGE)) {
                    return;
                }
                // FileUtil supplies a new image file for each share; only its path is passed to
                // the editor.
                String destPath = FileUtil.createImageFile(this).getAbsolutePath();
                Log.d("EditImageActivity", "destPath:" + destPath);
                // Saving is asynchronous. The chooser opens only from onSuccess, with the saved
                // file attached as EXTRA_STREAM, and a failed save shows the error dialog.
                mPhotoEditor.saveImage(destPath, new PhotoEditor.OnSaveListener() {
                    @Override
                    public void onSuccess(@NonNull String imagePath) {
                        Log.d("EditImageActivity", "imagePath:" + imagePath);
                        Uri uri = Uri.fromFile(new File(imagePath));
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.setType("image/*");
                        startActivity(Intent.createChooser(shareIntent, "分享图片"));
                    }

                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        showErrorSaveDialog();
                    }
                });
                break;
            case R.id.bt_save_image:
                // The progress dialog is shown before the asynchronous save starts; saveImage
                // dismisses it on both success and failure.
                if (checkPermission(PER_SAVE_IMAGE)) {
                    //保存图片
                    SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.setTitle("正在生成图片");
                    pDialog.show();
                    saveImage(pDialog);

                }
                break;
            case R.id.bt_add_icon:
                showFontColorDialog();
                break;
            case R.id.bt_add_text:
                // No EditInfo extra is sent, so AddTextActivity starts blank.
                startActivityForResult(new Intent(this, AddTextActivity.class), EDIT_REQUEST);
                break;
            case R.id.bt_add_card:
                // 从相册选取图片并裁剪
                if (checkPermission(PER_ADD_IMAGE)) {
                    // The temp file name uses the current milliseconds, so repeated picks get
                    // different names. The parent directory is created first because the crop
                    // output is written to this path.
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    Uri imageUri = Uri.fromFile(file);
                    // The crop runs with a 1 by 1 aspect from getCropOptions, and the result comes
                    // back through takeSuccess.
                    getTakePhoto().onPickFromGalleryWithCrop(imageUri, getCropOptions());
                }
                break;
            case R.id.title:
                //进入教程
                Intent guideIntent = new Intent(this, HtmlDetailActivity.class);
                guideIntent.putExtra(HtmlDetailActivity.TYPE, HtmlDetailActivity.TYPE_WENZI_TUPIAN);
                startActivity(guideIntent);
                break;
            case R.id.bt_add_component:
                Intent intent = new Intent(this, ComponentActivity.class);
                // ComponentActivity reports which component was chosen through its resultCode,
                // which onActivityResult switches on.
                startActivityForResult(intent, COMPONENT_REQUEST_CODE);
                break;
            case R.id.bt_add_label:
                // Request code 5 has no branch of its own in onActivityResult. A result from this
                // screen is handled only if it returns resultCode 200 with a url, through the
                // image-loading branch.
                startActivityForResult(new Intent(this, ImageLabelActivity.class), 5);
                break;

            default:
                break;
        }
    }

    /**
     * Shows preset background colours in a five-column grid, with a footer that leads to the full
     * colour wheel.
     */
    private void showFontColorDialog() {
        final DialogPlus footerHolderDialog = DialogPlus.newDialog(this)
                .setAdapter(new ColorGridAdapter(this))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // The tapped position indexes ColorGridAdapter.colorsBG, so the adapter's
                        // items must line up with that array. The entry is a colour resource id
                        // that getColor resolves below.
                        int color = ColorGridAdapter.colorsBG[position];
                        dialog.dismiss();
                        mPhotoEditorView.getSource().setBackgroundColor(getResources().getColor(color));
                    }
                })
                .setContentHolder(new GridHolder(5))
                .setFooter(R.layout.more)
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create();

        // The grid is dismissed before the wheel opens, so only one colour dialog is on screen.
        footerHolderDialog.getFooterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                footerHolderDialog.dismiss();
                showMoreColor();
            }
        });
        footerHolderDialog.show();
    }

    private void showMoreColor() {
        // Each colour picked on the wheel is applied to the canvas immediately in onColorSelected.
        // Both buttons only dismiss, so 取消 leaves the last picked colour in place.
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("更多颜色")
                .initialColor(currentBackgroundColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        mPhotoEditorView.getSource().setBackgroundColor(selectedColor);
                    }
                })
                .setPositiveButton("确定", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    private CropOptions getCropOptions() {
        // Square crop: aspect X and Y are both 1, so the picked picture comes back as a square.
        return new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
    }

    private void addIcon() {
        DialogPlus.newDialog(this)
                .setAdapter(new GridAdapter(this))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        int resID = GridAdapter.labels[position];
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resID);
                        mPhotoEditor.addImage(bitmap);
                        dialog.dismiss();
                    }
                })
                .setContentHolder(new GridHolder(5))
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create().show();
    }

    /**
     * Returns true only when both READ and WRITE external storage are already granted. If either
     * is missing, both are requested under the given code and false is returned, so the caller
     * must stop and wait for onRequestPermissionsResult. For example, with READ granted and WRITE
     * denied, the method requests both and returns false.
     */
    boolean checkPermission(int code) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, code);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Indexes 0 and 1 follow the READ then WRITE order used in checkPermission, and both must
        // be granted. An interrupted request gives no results and counts as refused.
        if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // Each branch repeats the click action that asked for the permission, chosen by the
            // code given to checkPermission.
            if (requestCode == PER_SAVE_IMAGE) {
                SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.setTitle("正在生成图片");
                pDialog.show();
                saveImage(pDialog);
            } else if (requestCode == PER_ADD_IMAGE) {
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                getTakePhoto().onPickFromGalleryWithCrop(imageUri, getCropOptions());
            } else if (requestCode == PER_SHARE_IMAGE) {
                // Unlike the direct share in onClick, this path also puts the saved picture onto
                // the canvas source before opening the chooser.
                String destPath = FileUtil.createImageFile(this).getAbsolutePath();
                Log.d("EditImageActivity", "destPath:" + destPath);
                mPhotoEditor.saveImage(destPath, new PhotoEditor.OnSaveListener() {
                    @Override
                    public void onSuccess(@NonNull String imagePath) {
                        Log.d("EditImageActivity", "imagePath:" + imagePath);
                        mPhotoEditorView.getSource().setImageURI(Uri.fromFile(new File(imagePath)));
                        Uri uri = Uri.fromFile(new File(imagePath));
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.setType("image/*");
                        startActivity(Intent.createChooser(shareIntent, "分享图片"));
                    }

                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        showErrorSaveDialog();
                    }
                });
            }
        } else {
            // Any refusal ends here with a toast; the action is not retried until the user taps
            // again.
            Toast.makeText(this, "您拒绝了储存权限,该功能将受限制", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveImage(final SweetAlertDialog pDialog) {
        // Each save writes to a new file from FileUtil, so earlier saves are not overwritten.
        String destPath = FileUtil.createImageFile(this).getAbsolutePath();
        Log.d("EditImageActivity", "destPath:" + destPath);
        mPhotoEditor.saveImage(destPath, new PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(@NonNull String imagePath) {
                // The progress dialog from the caller is dismissed on both outcomes, so it never
                // stays open after the save finishes.
                pDialog.dismissWithAnimation();
                Log.d("EditImageActivity", "imagePath:" + imagePath);
                // The canvas source now shows the picture as saved at imagePath.
                mPhotoEditorView.getSource().setImageURI(Uri.fromFile(new File(imagePath)));
                // Gallery registration and the success screen run through saveHandler, with the
                // saved path in obj.
                Message message = saveHandler.obtainMessage();
                message.obj = imagePath;
                saveHandler.sendMessage(message);
            }

            @Override
            public void onFailure(@NonNull Exception exception) {
                pDialog.dismissWithAnimation();
                showErrorSaveDialog();
            }
        });
    }

    void showSuccessSaveDialog() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitle("成功保存至相册");
        sweetAlertDialog.setContentText("去相册看看");
        sweetAlertDialog.setCancelButton("取消", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        sweetAlertDialog.setConfirmButton("去看看", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/jpeg");
                startActivity(intent);
            }
        });
        sweetAlertDialog.show();
    }

    void showErrorSaveDialog() {
        // Shared by the save and share failure paths; a single button only closes it.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setContentText("出了点小问题，再试一次~");
        sweetAlertDialog.setCancelButton("确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        sweetAlertDialog.show();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The image is decoded at full size from its original path and added to the canvas as a
        // movable image.
        String path = result.getImage().getOriginalPath();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        mPhotoEditor.addImage(bitmap);
        Log.d("MyShowFragment", "path:" + path);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // Failure is only logged; the user sees no message here.
        Log.d("MyShowFragment", "takeFail");
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Created without an explicit Looper during activity construction, so its messages run on the
     * main thread, where starting SaveSuccessActivity is allowed.
     */
    Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                String path = (String) msg.obj;
                // One media store row, holding a copy of the saved picture. A FileNotFoundException
                // here skips the scan broadcast and the success screen.
                MediaStore.Images.Media.insertImage(WenZiTupianDetailActivity.this.getContentResolver(), path,
                        new File(path).getName(), null);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path));
                sendBroadcast(intent);
                Intent successIntent = new Intent(WenZiTupianDetailActivity.this, SaveSuccessActivity.class);
                // SaveSuccessActivity receives the saved path under the image_path key.
                successIntent.putExtra("image_path", path);
                startActivity(successIntent);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 展示使用攻略
     */
    void showGuideDialog() {
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this);
        // The counter is raised before the dialog shows, so dismissing the dialog still counts as
        // a showing. Stored values 0, 1 and 2 each show it once; on the fourth visit the stored 3
        // makes the method return, so the dialog appears at most three times.
        int count = (int) sharedPreferencesUtil.getSharedPreference("dialogCount", 0);
        if (count > 2) {
            return;
        }
        count++;
        sharedPreferencesUtil.put("dialogCount", count);
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitle("查看【使用攻略】");
        sweetAlertDialog.setCancelButton("不看", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        sweetAlertDialog.setConfirmButton("去看看", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                Intent intent = new Intent(WenZiTupianDetailActivity.this, HtmlDetailActivity.class);
                intent.putExtra(HtmlDetailActivity.TYPE, HtmlDetailActivity.TYPE_WENZI_TUPIAN);
                startActivity(intent);

            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Posts the exit dialog after the delay set in onKeyDown; onDestroy clears its pending
     * messages.
     */
    Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showFinishDialog();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is consumed and the exit dialog shows after 500 ms. Each press
                // queues another message; DialogPlus shows one exit dialog at a time.
                finishHandler.sendEmptyMessageDelayed(1, 500);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void showFinishDialog() {
        // The back button in the title bar opens the same BackDialog directly, without the delay
        // that the back key uses.
        new BackDialog(this).showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A back press just before this would otherwise show the exit dialog afterwards.
        finishHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The same key carries EditInfo to AddTextActivity and reads it back from the result.
     */
    public static final String EDIT_INFO = "edit_info";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 200 is checked before any request code, so any launched screen that returns
        // 200 with a url extra has that image loaded and added. A null data intent ends the method
        // with nothing added.
        if (resultCode == 200) {
            if (data == null) {
                return;
            }
            String imageUrl = data.getStringExtra("url");
            Glide.with(context)
                    .load(imageUrl)
                    .into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            // Glide may deliver a BitmapDrawable or a Bitmap, and both end up on
                            // the canvas as a Bitmap. Any other resource type shows a toast
                            // instead.
                            if (resource instanceof BitmapDrawable) {
                                mPhotoEditor.addImage(((BitmapDrawable) resource).getBitmap());
                            } else if (resource instanceof Bitmap) {
                                mPhotoEditor.addImage((Bitmap) resource);
                            } else {
                                Toast.makeText(WenZiTupianDetailActivity.this, "出问题了,稍后再试~", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            if (requestCode == COMPONENT_REQUEST_CODE) {
                Log.d("WenZiTupianDetailActivi", "result data:" + data);
                if (data == null) {
                    return;
                } else {
                    // date_type defaults to 0 when missing; it chooses the layout for location
                    // text and is passed on for the date and weather components.
                    int dateType = data.getIntExtra("date_type", 0);
                    Log.d("WenZiTupianDetailActivi", "resultCode:" + resultCode);
                    switch (resultCode) {
                        case ComponentActivity.RESULT_LOCATION:
                            String address = data.getStringExtra(ComponentActivity.LOCATION_COUNTRY);
                            String city = data.getStringExtra(ComponentActivity.LOCATION_CITY);
                            String district = data.getStringExtra(ComponentActivity.LOCATION_DISTRICT);
                            // Location text is added in white at size 30. dateType 1 gives country
                            // and city on one line, 2 puts city on a second line, and any other
                            // value, such as the default 0, gives city then district on two lines.
                            mPhotoEditor.setTextSize(30);
                            if (dateType == 1) {
                                address = address + " " + city;
                                mPhotoEditor.addText(address, getResources().getColor(R.color.white));
                            } else if (dateType == 2) {
                                address = address + "\n" + city;
                                mPhotoEditor.addText(address, getResources().getColor(R.color.white));
                            } else {
                                address = city + "\n" + district;
                                mPhotoEditor.addText(address, getResources().getColor(R.color.white));
                            }
                            break;
                        case ComponentActivity.RESULT_DATE:
                            // The date component is drawn by the editor in the layout that
                            // dateType selects.
                            mPhotoEditor.addDate(dateType);
                            break;
                        case ComponentActivity.RESULT_WEATHER:
                            String weatherText = data.getStringExtra(ComponentActivity.WEATHER_TEMPERATURE);
                            String weatherQuality = data.getStringExtra(ComponentActivity.WEATHER_QUALITY);
                            String weatherTextFengji = data.getStringExtra(ComponentActivity.WEATHER_WIND);
                            // The temperature, air quality and wind strings go to the editor as
                            // returned; any extra that is missing arrives as null.
                            mPhotoEditor.addWeather(dateType, weatherText, weatherQuality, weatherTextFengji);
                            break;
                        default:
                            break;
                    }
                }
            } else if (requestCode == EDIT_REQUEST) {
                if (data == null) {
                    return;
                }
                EditInfo editInfo = data.getParcelableExtra(EDIT_INFO);
                Log.d("EditImageActivity", editInfo.toString());
                // The text size is applied to the editor before the text is added or edited.
                mPhotoEditor.setTextSize(editInfo.getTextSize());
                SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this);
                // The font comes from the downloaded file for the url stored in preferences. When
                // no url is stored, typeface stays null.
                String url = (String) sharedPreferencesUtil.getSharedPreference("url", "");
                Typeface typeface = null;
                if (!TextUtils.isEmpty(url)) {
                    File file = DownloadUtil.get().getFile(url);
                    typeface = Typeface.createFromFile(file);
                }
                // A false isNewEdit adds a new text. A true value edits rootView, the view
                // captured in onEditTextChangeListener, and is ignored when rootView is null.
                if (!editInfo.isNewEdit()) {
                    mPhotoEditor.addText(typeface, editInfo);
                } else {
                    if (rootView != null) {
                        mPhotoEditor.editText(rootView, typeface, editInfo);
                    }
                }

            }
        }
    }
}
