/*
 * A picture editor: it loads a background picture, lets the user layer text, stickers, cropped
 * gallery pictures, date, weather and location components and a blur over it, and then saves or
 * shares the composite. onCreate binds the views, then initView sizes the source view and loads
 * the picture from the "makeUrl" extra. onClick starts child activities, and their results come
 * back through onActivityResult to be added through mPhotoEditor. Save, share and gallery pick
 * first pass through checkPermission; if access is missing, onRequestPermissionsResult repeats the
 * action that matches the request code. makeUrl and isMohu are shared by the blur toggle and the
 * seek bar, and rootView carries the text view being edited from onEditTextChangeListener to the
 * EDIT_REQUEST result.
 */
package com.seldano.cardmade.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.GridAdapter;
import com.seldano.cardmade.bean.EditInfo;
import com.seldano.cardmade.date.DateImp;
import com.seldano.cardmade.dialog.BackDialog;
import com.seldano.cardmade.dialog.DateAddDialog;
import com.seldano.cardmade.dialog.WeatherDialog;
import com.seldano.cardmade.util.DownloadUtil;
import com.seldano.cardmade.util.FileUtil;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.seldano.cardmade.util.Utils;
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

import jp.wasabeef.blurry.Blurry;

public class DiyEditImageActivity extends TakePhotoFragmentActivity
        implements OnPhotoEditorListener {

    /**
     * Set in onCreate before initView runs, and used as the Context for the blur and Glide calls
     * inside listeners.
     */
    public Activity context;
    /**
     * Request code for ImageLabelActivity. Its result reaches onActivityResult, where the
     * resultCode 200 branch, which is checked first, is the one that can pick it up.
     */
    static final int LABEL_REQUEST_CODE=5;
    public static final String EDIT_INFO="edit_info";
    /**
     * Intent extra key for the picture source mode, compared with MainActivity's constants in
     * initView.
     */
    public static final String TUPIAN_SOURCE="yuantu";
    /**
     * Used both for a new text from the add-text button and for re-editing a tapped text, so the
     * result branch decides between add and edit.
     */
    private static final int EDIT_REQUEST=1001;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.progressView)
    CircleProgressView progressView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.photoEditorView)
    PhotoEditorView mPhotoEditorView;
    @BindView(R.id.seek_bar_all)
    RelativeLayout rl_seekBarAll;
    @BindView(R.id.seek_bar)
    SeekBar seekBar_number;
    @BindView(R.id.number)
    TextView tv_number;

    @BindView(R.id.bt_add_icon)
    Button btAddIcon;
    @BindView(R.id.bt_add_text)
    Button btAddText;
    @BindView(R.id.bt_add_card)
    Button btAddMa;
    @BindView(R.id.bt_save_image)
    Button btSaveImage;

    private PhotoEditor mPhotoEditor;
    /**
     * Path of the background picture. Glide loads it, getImageWidthHeight reads its size, and each
     * blur decodes it again with BitmapFactory.decodeFile, so the blur needs it to name a readable
     * local file.
     */
    private String makeUrl;
    private String imageTwoUrl;
    /**
     * Request code for ComponentActivity. In that branch the resultCode, not the request code,
     * tells a date, weather or location result apart.
     */
    private static final int COMPONENT_REQUEST_CODE=1;
    /**
     * True while the blurred picture is shown. Only the bt_add_icon branch flips it, along with
     * the button label and the seek bar's visibility.
     */
    private boolean isMohu=false;
    /**
     * The view passed to the last onEditTextChangeListener call. The EDIT_REQUEST result edits
     * this view in place.
     */
    private View rootView=null;

    /**
     * These codes are passed to requestPermissions, so the grant callback knows which action to
     * resume: gallery pick, save or share.
     */
    private static final int PER_ADD_IMAGE=1;
    private static final int PER_SAVE_IMAGE=2;
    private static final int PER_SHARE_IMAGE=3;


    /**
     * Built with the no-argument constructor while the activity is constructed, so messages are
     * handled on that thread. saveImage posts the saved path here, and the media-store insert and
     * the move to the next screen run from this handler.
     */
    Handler saveHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // saveImage always puts the saved file's path, as a String, in obj.
                String path= (String) msg.obj;

                // One media store row, holding a copy of the saved picture.
                MediaStore.Images.Media.insertImage(DiyEditImageActivity.this.getContentResolver(),
                        path, new File(path).getName(), null);
                // Also asks the media scanner to index the file at its own path.
                DiyEditImageActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + path)));

                // Reached only if insertImage didn't throw. The next screen receives the path
                // under the "image_path" key.
                Intent intent=new Intent(DiyEditImageActivity.this,SaveSuccessActivity.class);
                intent.putExtra("image_path",path);
                startActivity(intent);

            } catch (FileNotFoundException e) {
                // On FileNotFoundException the stack trace is printed, and the success screen
                // isn't opened.
                e.printStackTrace();
            }
        }
    };


    /**
     * Receives the delayed message posted by onKeyDown. onDestroy clears its queue.
     */
    Handler finishHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showFinishDialog();
        }
    };

    /**
     * Must run after ButterKnife.bind, because it uses the bound views. It sets the source view's
     * size, content and background, then the first-run guides.
     */
    public void initView(){
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Replaces the title set from getBarTitle a moment earlier in onCreate.
        title.setText("\u6559\u7a0b");

        progressView.setVisibility(View.GONE);
        imageTwoUrl = getIntent().getStringExtra("imageTwoUrl");
        makeUrl = getIntent().getStringExtra("makeUrl");
        // 0 means no colour was sent, so the background is left alone.
        int drawableRes = getIntent().getIntExtra("drawableRes", 0);

         // The editor wraps mPhotoEditorView. Every sticker, text and component added later goes
         // through this instance, and saveImage writes the combined result.
         mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true)
                .build();
        mPhotoEditor.setOnPhotoEditorListener(this);

        // A missing extra falls back to the phone mode, so the size branch below is skipped.
        int yuantu=getIntent().getIntExtra(TUPIAN_SOURCE,MainActivity.TUPIAN_JIA_WENZI_PHONE);
        ImageView imageView=mPhotoEditorView.getSource();

        // Reads only the bounds of makeUrl, without decoding its pixels. Index 0 is the width and
        // index 1 the height.
        int[] sizes=getImageWidthHeight(makeUrl);
        int width=sizes[0];
        int height=sizes[1];
        // The source view is only resized for the original picture. If the extra is missing the
        // default is the phone ratio, so the view keeps its layout.
        if(yuantu==MainActivity.TUPIAN_JIA_WENZI_ORIGIN_SOURCE) {
            RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

            // With no usable size the view wraps its content instead of dividing by zero.
            if(height==0||width==0){
                ps.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
                ps.width=RelativeLayout.LayoutParams.WRAP_CONTENT;
            }else {
                // The view is as wide as the screen and keeps the picture's ratio. For a 1000×1500
                // picture the scale is 1.5, so on a 1080 px screen the view becomes 1080×1620.
                float scale = (float) height / width;
                ps.height = (int) (scale * Utils.getScreenWidth(this));
                ps.width = Utils.getScreenWidth(this);
            }

            // Centres the resized view inside its RelativeLayout parent.
            ps.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            imageView.setLayoutParams(ps);

        }
        // Loaded in both modes. Only the view's size depends on the mode.
        Glide.with(this).load(makeUrl).into(imageView);
        // DiyActivity's colour card sends a colour resource id, which becomes the background.
        if (drawableRes != 0) imageView.setBackgroundColor(getResources().getColor(drawableRes));

        // The "btAddText" key is stored right after the highlight guide is shown, so the guide
        // appears only while that preference is absent. Only the key's presence matters, not the
        // stored value.
        SharedPreferencesUtil sp=new SharedPreferencesUtil(this);
        if(!sp.contain("btAddText")){
            HighLightGuideView.builder(this)
                    .addHighLightGuidView(btAddText, R.mipmap.add_text_guide)
                    .setHighLightStyle(2)
                    .show();
            sp.put("btAddText","xx");
        }

        // bt_add_icon is used here as the blur toggle. Its label is swapped between two fixed
        // strings in onClick.
        btAddIcon.setVisibility(View.VISIBLE);
        btAddIcon.setText("\u6a21\u7cca");

        // showGuideDialog keeps its own count and stops showing after a few launches.
        showGuideDialog();
    }

    @Override
    public void onEditTextChangeListener(View rootView, EditInfo editInfo) {
        this.rootView=rootView;
        Log.d("EditImageActivity", editInfo.toString());
        Intent intent=new Intent(this, AddTextActivity.class);
        intent.putExtra(EDIT_INFO,editInfo);
        startActivityForResult(intent,EDIT_REQUEST);
    }

    /**
     * This callback and the three below only log. They change no state.
     */
    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d("EditImageActivity","onAddViewListener() called with: viewType = ["
                + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onRemoveViewListener(int numberOfAddedViews) {
        Log.d("EditImageActivity","onRemoveViewListener() called with: numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d("EditImageActivity","onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d("EditImageActivity","onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    //日期双击
    @Override
    public void onDateDoubleTap(View view, DateImp date) {
        // The tapped view isn't used. The dialog works on the DateImp it receives.
        DateAddDialog dialog=new DateAddDialog(this,date);
        dialog.showDialog();
    }

    @Override
    public void onWeatherDoubleTap(View view, WeatherImp weather) {
        // Same pattern as the date: the dialog gets the WeatherImp and ignores the view.
        WeatherDialog dialog=new WeatherDialog(this,weather);
        dialog.showDialog();
    }

    /**
     * The layout, the share icon and the bar title come from getLayout, getDrawableId and
     * getBarTitle.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Android requires window features to be requested before setContentView, or the call
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());
        // Fills the @BindView fields and wires the @OnClick method. Every use of those fields must
        // come after this call.
        ButterKnife.bind(this);
        rightBtn.setImageResource(getDrawableId());
        title.setText(getBarTitle());


        initView();

        // The seek bar sets the blur radius. Its container is visible only while the blur toggle
        // is on.
        seekBar_number.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label mirrors the progress live, but the blur is applied only when the touch
                // ends.
                tv_number.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // With no "ads" key, touching proceeds with no prompt. With the key present and
                // the "ali_zhifu" flag false, an upgrade dialog is shown, and its confirm button
                // opens GoumaiActivity.
                SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context);
                if (!sharedPreferencesUtil.contain("ads")) return;
                Boolean hasPay = (Boolean) sharedPreferencesUtil.getSharedPreference("ali_zhifu", false);
                if (!hasPay) {
                    SweetAlertDialog dialog = new SweetAlertDialog(DiyEditImageActivity.this, SweetAlertDialog.WARNING_TYPE);
                    dialog.setTitle("\u6e29\u99a8\u63d0\u793a\uff1a");
                    dialog.setContentText("\u9ad8\u65af\u6a21\u7cca\u8c03\u8282\u529f\u80fd\u9700\u8981\u5347\u7ea7\u5230\u4e13\u4e1a\u7248\u624d\u53ef\u4ee5\u4f7f\u7528\u54e6~");
                    dialog.setCancelButton("\u653e\u5f03", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).setConfirmButton("\u53bb\u5347\u7ea7", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            Intent intent = new Intent(DiyEditImageActivity.this, GoumaiActivity.class);
                            startActivity(intent);
                            sweetAlertDialog.dismissWithAnimation();

                        }
                    });
                    dialog.show();
                    return;
                }
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context);
                Boolean hasPay = (Boolean) sharedPreferencesUtil.getSharedPreference("ali_zhifu", false);
                // Same gate as above: the radius is applied unless "ads" exists and "ali_zhifu" is
                // false. For example, with "ads" absent and the flag false, the blur still runs.
                if (!hasPay && sharedPreferencesUtil.contain("ads")) return;
                int number = seekBar.getProgress();
                // Clamps the radius to at least 1, so a progress of 0 blurs with radius 1.
                if(number<1){
                    number=1;
                }
                ImageView imageView = mPhotoEditorView.getSource();
                // Blurry works asynchronously, and the listener swaps the finished drawable into
                // the source view.
                Blurry.ImageComposer imageComposer=Blurry.with(context).async(new Blurry.ImageComposer.ImageComposerListener() {
                    @Override
                    public void onImageReady(BitmapDrawable drawable) {
                        imageView.setImageDrawable(drawable);
                    }
                }).radius(number);
                // The original file is decoded again each time instead of the current drawable, so
                // moving the bar from 20 to 5 gives a radius-5 blur of the original rather than a
                // stacked blur.
                Bitmap bitmap=BitmapFactory.decodeFile(makeUrl);
                imageComposer.from(bitmap).into(imageView);
            }
        });

    }

    /**
     * ButterKnife routes these ids here. bt_add_component and bt_add_label have no bound fields,
     * but they are still clickable through this method.
     */
    @OnClick({R.id.back,R.id.title,
            R.id.bt_add_text,
            R.id.bt_add_card,
            R.id.bt_add_icon,
            R.id.right_btn,
            R.id.bt_add_component,
            R.id.bt_add_label,
            R.id.bt_save_image})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title:
                Intent intent = new Intent(DiyEditImageActivity.this, HtmlDetailActivity.class);
                intent.putExtra(HtmlDetailActivity.TYPE, HtmlDetailActivity.TYPE_TUPIAN_JIAWENZI);
                startActivity(intent);
                break;
            case R.id.back:
                showFinishDialog();
                break;
            case R.id.bt_add_icon:
                ImageView imageView = mPhotoEditorView.getSource();
                // The first press blurs the original with radius 20 and shows the seek bar. The
                // next press hides the bar and reloads makeUrl through Glide, which throws away
                // the blurred drawable.
                if(!isMohu){
                    rl_seekBarAll.setVisibility(View.VISIBLE);
                    btAddIcon.setText("\u8fd8\u539f");
                    Blurry.with(context).async(new Blurry.ImageComposer.ImageComposerListener() {
                        @Override
                        public void onImageReady(BitmapDrawable drawable) {
                            imageView.setImageDrawable(drawable);
                        }
                    }).radius(20).from(BitmapFactory.decodeFile(makeUrl)).into(imageView);
                    isMohu=true;
                }else{
                    rl_seekBarAll.setVisibility(View.GONE);
                    btAddIcon.setText("\u6a21\u7cca");
                    RequestOptions options=new RequestOptions().centerCrop();
                    Glide.with(this).load(makeUrl).apply(options).into(imageView);
                    isMohu=false;
                }
                break;
            case R.id.bt_add_component:
                Intent componentIntent= new Intent(this, ComponentActivity.class);
                startActivityForResult(componentIntent,COMPONENT_REQUEST_CODE);
                break;
            case R.id.bt_add_label:
                Intent labelIntent= new Intent(this, ImageLabelActivity.class);
                startActivityForResult(labelIntent,LABEL_REQUEST_CODE);
                break;
            case R.id.bt_save_image:
                // If permission is missing, the request is sent and nothing else happens here.
                // onRequestPermissionsResult then runs the same dialog-and-save steps for
                // PER_SAVE_IMAGE.
                if(checkPermission(PER_SAVE_IMAGE)){
                    SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(this,SweetAlertDialog.PROGRESS_TYPE);
                    sweetAlertDialog.setTitle("\u6b63\u5728\u751f\u6210\u56fe\u7247");
                    sweetAlertDialog.show();
                    saveImage(sweetAlertDialog);
                }

                break;
            case R.id.right_btn:
                // Returns while permission is being requested. The share is resumed in
                // onRequestPermissionsResult.
                if(!checkPermission(PER_SHARE_IMAGE))return;

                // FileUtil supplies the destination file. The editor writes the composite there,
                // and on success the file is offered to other apps through an ACTION_SEND chooser.
                String imageAbsolutePath=FileUtil.createImageFile(this).getAbsolutePath();
                Log.d("EditImageActivity","destPath:"+imageAbsolutePath);

                mPhotoEditor.saveImage(imageAbsolutePath, new PhotoEditor.OnSaveListener() {
                    @Override
                    public void onSuccess(@NonNull String imagePath) {
                        Log.d("EditImageActivity","imagePath:"+imagePath);
                        Uri imageUri = Uri.fromFile(new File(imagePath));
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        sendIntent.setType("image/*");
                        startActivity(Intent.createChooser(sendIntent, "\u5206\u4eab\u56fe\u7247"));

                    }

                    @Override
                    public void onFailure(@NonNull Exception e) {
                        showErrorSaveDialog();
                    }
                });

                break;
            case R.id.bt_add_card:
                // Gallery pick with a 1:1 crop, written to a file named by the current time under
                // a "temp" folder on external storage. The cropped picture comes back in
                // takeSuccess.
                if(checkPermission(PER_ADD_IMAGE)) {

                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    // Creates the "temp" folder so the crop output has a place to be written.
                    if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                    Uri imageUri = Uri.fromFile(file);
                    getTakePhoto().onPickFromGalleryWithCrop(imageUri, getCropOptions());
                }

                break;
            case R.id.bt_add_text:
                // No EditInfo is sent. The EDIT_REQUEST branch then decides between add and edit
                // from the returned EditInfo's isNewEdit.
                startActivityForResult(new Intent(this, AddTextActivity.class), EDIT_REQUEST);
                break;
            default:
                    break;
        }
    }


    /**
     * Square crop (aspect 1:1) using the crop screen of the photo-picking library, not an external
     * cropper.
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        {
            builder.setAspectX(1).setAspectY(1).setWithOwnCrop(true);
        }
        return builder.create();
    }

    /**
     * Shows GridAdapter's stickers in a five-column grid dialog. Tapping one decodes that drawable
     * resource and adds it to the editor as an image, then closes the dialog.
     */
    private void addIcon(){
        DialogPlus dialog= DialogPlus.newDialog(this)
                .setAdapter(new GridAdapter(this))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

                        // The position indexes GridAdapter.labels directly, so the adapter's item
                        // order must match that array.
                        int labelRes= GridAdapter.labels[position];
                        Bitmap bitmap= BitmapFactory.decodeResource(getResources(),labelRes);
                        mPhotoEditor.addImage(bitmap);
                        dialog.dismiss();

                    }
                })
                .setContentHolder(new GridHolder(5))
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create();
        dialog.show();

    }

    /**
     * Both read and write storage must be granted. If either is missing, both are requested under
     * the caller's code and false is returned, so the caller stops and the action resumes in
     * onRequestPermissionsResult.
     */
    boolean checkPermission(int code){

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    !=PackageManager.PERMISSION_GRANTED||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    !=PackageManager.PERMISSION_GRANTED){

            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE},code);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull  String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results follow the request order, read then write, so both must be granted. A denial, or
        // an empty array from a cancelled request, falls through to the toast.
        if(grantResults.length>1
                &&grantResults[0]==PackageManager.PERMISSION_GRANTED
                &&grantResults[1]==PackageManager.PERMISSION_GRANTED){
            if(requestCode==PER_SAVE_IMAGE){
                final SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(this,SweetAlertDialog.PROGRESS_TYPE);
                sweetAlertDialog.setTitle("\u6b63\u5728\u751f\u6210\u56fe\u7247");
                sweetAlertDialog.show();
                saveImage(sweetAlertDialog);
            } else if(requestCode==PER_ADD_IMAGE){
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                getTakePhoto().onPickFromGalleryWithCrop(imageUri, getCropOptions());
            }else if(requestCode==PER_SHARE_IMAGE){
                final String imageAbsolutePath=FileUtil.createImageFile(this).getAbsolutePath();
                Log.d("EditImageActivity","destPath:"+imageAbsolutePath);
                mPhotoEditor.saveImage(imageAbsolutePath, new PhotoEditor.OnSaveListener() {
                    @Override
                    public void onSuccess(@NonNull String imagePath) {
                        Log.d("EditImageActivity","imagePath:"+imagePath);
                        mPhotoEditorView.getSource().setImageURI(Uri.fromFile(new File(imagePath)));

                        Uri imageUri = Uri.fromFile(new File(imagePath));
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        sendIntent.setType("image/*");
                        startActivity(Intent.createChooser(sendIntent, "\u5206\u4eab\u56fe\u7247"));

                    }

                    @Override
                    public void onFailure(@NonNull Exception e) {
                        showErrorSaveDialog();
                    }
                });
            }
        }else{
            // Shown for any denied request code. The action isn't retried.
            Toast.makeText(this,"\u60a8\u62d2\u7edd\u4e86\u50a8\u5b58\u6743\u9650,\u8be5\u529f\u80fd\u5c06\u53d7\u9650\u5236",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The progress dialog is dismissed on both success and failure. On success the path is passed
     * to saveHandler, which registers the file with the media store and opens SaveSuccessActivity.
     */
    private void saveImage(final SweetAlertDialog sweetAlertDialog){

        // Each save gets a new destination file from FileUtil.
        String imageAbsolutePath=FileUtil.createImageFile(this).getAbsolutePath();
        Log.d("EditImageActivity","destPath:"+imageAbsolutePath);
        mPhotoEditor.saveImage(imageAbsolutePath, new PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(@NonNull String imagePath) {
                sweetAlertDialog.dismissWithAnimation();
                Log.d("EditImageActivity","imagePath:"+imagePath);
                // After a save, the source view shows the flattened composite.
                mPhotoEditorView.getSource().setImageURI(Uri.fromFile(new File(imagePath)));
                // obtainMessage takes a message from the handler's pool. The path travels in obj
                // for saveHandler to read.
                Message message = saveHandler.obtainMessage();
                message.obj = imagePath;
                saveHandler.sendMessage(message);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                sweetAlertDialog.dismissWithAnimation();
               showErrorSaveDialog();
            }
        });
    }

    /**
     * A success dialog whose confirm button opens an ACTION_PICK over external JPEG images in the
     * media store.
     */
    void showSuccessSaveDialog(){
        SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(this,SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitle("\u6210\u529f\u4fdd\u5b58\u81f3\u76f8\u518c");
        sweetAlertDialog.setContentText("\u53bb\u76f8\u518c\u770b\u770b");
        sweetAlertDialog.setCancelButton("\u53d6\u6d88", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });

        sweetAlertDialog.setConfirmButton("\u53bb\u770b\u770b", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
                startActivity(intent);
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * A single-button error dialog, used when a save or a share fails.
     */
    void showErrorSaveDialog(){
        SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(this,SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setContentText("\u51fa\u4e86\u70b9\u5c0f\u95ee\u9898\uff0c\u518d\u8bd5\u4e00\u6b21~");
        sweetAlertDialog.setCancelButton("\u786e\u5b9a", new SweetAlertDialog.OnSweetClickListener() {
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


        String path= result.getImage().getOriginalPath();
        Bitmap bitmap=BitmapFactory.decodeFile(path);
        mPhotoEditor.addImage(bitmap);
        Log.d("DiyEditImageActivity","path:"+path);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        Log.d("DiyEditImageActivity","takeFail");
    }


    @Override
    public void takeCancel() {
        super.takeCancel();
        Log.d("DiyEditImageActivity","takeCancel");
    }

    /**
     * The "dialogCount" preference limits how often this shows: counts 0, 1 and 2 each show the
     * dialog and store 1, 2 and 3, and from 3 on it returns early, so it appears on the first
     * three launches.
     */
    void showGuideDialog(){
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this);
        int dialogCount= (int) sharedPreferencesUtil.getSharedPreference("dialogCount",0);
        if(dialogCount>2){
            return;
        }
        dialogCount++;
        sharedPreferencesUtil.put("dialogCount",dialogCount);
        SweetAlertDialog dialog=new SweetAlertDialog(this,SweetAlertDialog.WARNING_TYPE);
        dialog.setTitle("\u67e5\u770b\u3010\u4f7f\u7528\u653b\u7565\u3011");
        dialog.setCancelButton("\u4e0d\u770b", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        dialog.setConfirmButton("\u53bb\u770b\u770b", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // Opens HtmlDetailActivity without the TYPE extra that the title tap sends.
                Intent intent=new Intent(DiyEditImageActivity.this, HtmlDetailActivity.class);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Back is consumed here, and the exit dialog appears 500 ms later through finishHandler. Returning
     * true stops the default finish.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key is intercepted. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishHandler.sendEmptyMessageDelayed(1,500);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Used both by the delayed back key and by the back button.
     */
    private void showFinishDialog() {
        new BackDialog(this).showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A back press just before this would otherwise show the exit dialog afterwards.
        finishHandler.removeCallbacksAndMessages(null);
    }

    /**
     * resultCode 200 is checked before any request code, so any child returning 200 with data has
     * its "url" image added, whatever the request was.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("DiyEditImageActivity", "requestCode:"+requestCode+",resultCode:"+resultCode);
         if(resultCode==200){
            if(data!=null) {
                String imageUrl = data.getStringExtra("url");
                // The raw SimpleTarget can receive either a BitmapDrawable or a Bitmap, so both
                // are unwrapped into a Bitmap for addImage.
                Glide.with(context).load(imageUrl).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {

                        if(resource instanceof BitmapDrawable) {
                            BitmapDrawable drawable = (BitmapDrawable) resource;
                            Bitmap bitmap = drawable.getBitmap();
                            mPhotoEditor.addImage(bitmap);
                        }else
                        if(resource instanceof Bitmap){
                            Bitmap bitmap = (Bitmap) resource;
                            mPhotoEditor.addImage(bitmap);
                        }else{

                            // Any other resource type adds nothing and only shows a toast.
                            Toast.makeText(DiyEditImageActivity.this,"\u51fa\u95ee\u9898\u4e86,\u7a0d\u540e\u518d\u8bd5~",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }else if(requestCode==COMPONENT_REQUEST_CODE){
            Log.d("DiyEditImageActivity", "result data:" + data);
            // No data means the component screen returned nothing to add.
            if(data==null) return;
            // "date_type" also chooses the variant of a weather or location result. It defaults to
            // 0 when absent.
            int dateType=data.getIntExtra("date_type",0);
            Log.d("DiyEditImageActivity", "resultCode:" + resultCode);
            switch(resultCode){
                case ComponentActivity.RESULT_DATE:
                    mPhotoEditor.addDate(dateType);
                    break;
                case ComponentActivity.RESULT_WEATHER:
                    String weather_high_low = data.getStringExtra(ComponentActivity.WEATHER_TEMPERATURE);
                    String city_quality = data.getStringExtra(ComponentActivity.WEATHER_QUALITY);
                    String city_fengji = data.getStringExtra(ComponentActivity.WEATHER_WIND);
                    mPhotoEditor.addWeather(dateType, weather_high_low, city_quality, city_fengji);
                    break;
                case ComponentActivity.RESULT_LOCATION:
                    String country=data.getStringExtra(ComponentActivity.LOCATION_COUNTRY);
                    String city=data.getStringExtra(ComponentActivity.LOCATION_CITY);
                    String district=data.getStringExtra(ComponentActivity.LOCATION_DISTRICT);

                    // The editor's text size is set to 30 before addText, so the location text
                    // uses that size.
                    mPhotoEditor.setTextSize(30f);
                    // For country A, city B and district C: type 1 gives "A B" on one line, type 2
                    // gives "A" over "B", and any other value, including the default 0, gives "B"
                    // over "C".
                    if(dateType==1){
                        mPhotoEditor.addText(country + " " + city, getResources().getColor(R.color.white));
                    }else if(dateType==2){
                        mPhotoEditor.addText(country + "\n" + city,getResources().getColor(R.color.white));
                    }else{
                        mPhotoEditor.addText(city + "\n" + district,getResources().getColor(R.color.white));
                    }
                    break;
            }

        }else if(requestCode==EDIT_REQUEST){
            // A cancelled text screen returns no data, and nothing changes.
            if (data == null) return;

            //开始编辑
            EditInfo editInfo = data.getParcelableExtra(EDIT_INFO);
            Log.d("EditImageActivity", editInfo.toString());
            // The text size is taken from the returned EditInfo before the add or edit call.
            mPhotoEditor.setTextSize(editInfo.getTextSize());

            // The "url" preference names a downloaded font, which DownloadUtil maps to a local
            // file. When it is empty the typeface stays null.
            SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this);
            String url = (String) sharedPreferencesUtil.getSharedPreference("url","");
            Typeface typeface=null;
            if (!TextUtils.isEmpty(url)) {
                File textFontFile = DownloadUtil.get().getFile(url);
                typeface = Typeface.createFromFile(textFontFile);
            }
            // When isNewEdit is false the text is added as a new view. Otherwise it replaces
            // rootView.
            if (!editInfo.isNewEdit()) {
                mPhotoEditor.addText(typeface,editInfo);
            } else {
                // If rootView was never set, an edit result is dropped.
                if(rootView!=null)
                mPhotoEditor.editText(rootView, typeface,editInfo);
            }

        }
    }

    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        /**
         * 最关键在此，把options.inJustDecodeBounds = true;
         * 这里再decodeFile()，返回的bitmap为空
         * ，但此时调用options.outHeight时，已经包含了图片的高了
         */
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options); // 此时返回的bitmap为null
        /**
         *options.outHeight为原始图片的高
         */
        return new int[] { options.outWidth, options.outHeight };
    }

    /**
     * These three are read in onCreate to fill the layout, the share button icon and the bar
     * title.
     */
    public int getLayout(){
        return R.layout.activity_edit_image;
    }
    public int getDrawableId(){
        return R.mipmap.icon_edit_share;
    }
    /**
     * This title is shown only until initView replaces it.
     */
    public String getBarTitle(){return "\u6a21\u677f";}


    @Override
    public void onResume() {
        super.onResume();
        // The analytics agent's onResume and onPause calls are paired so it can time each visit to
        // this screen.
        MobclickAgent.onResume(this);

    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
