// Stand-in for the TakePhoto library: picks a picture from the gallery and crops it (see README).
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** 两个 Activity 共用的实现：打开系统图库，结果复制（或裁剪）到文件 */
class TakePhotoImpl implements TakePhoto {

    static final int REQUEST_PICK = 1008;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;

    TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        pick(null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(outPutUri, options);
    }

    private void pick(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(new TResult(null), e.getMessage());
        }
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        if (data == null || data.getData() == null) {
            listener.takeFail(new TResult(null), "没有获取到图片");
            return;
        }
        // Without cropping, the picture is copied to a new cache file and that copy's path is
        // reported. The library instead reports the path of the picked file itself.
        File file = cropOptions != null ? new File(outPutUri.getPath())
                : new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                "takephoto_" + System.currentTimeMillis() + ".jpg");
        TResult result = new TResult(new TImage(file.getPath()));
        try {
            file.getParentFile().mkdirs();
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                if (cropOptions == null) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } else {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) {
                        throw new IOException("图片无法解码");
                    }
                    // No crop screen is shown, so the user cannot move or size the crop area. The
                    // library opens a crop screen for this.
                    crop(bitmap, cropOptions.getAspectX(), cropOptions.getAspectY())
                            .compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
        } catch (IOException | SecurityException e) {
            listener.takeFail(result, e.getMessage());
            return;
        }
        listener.takeSuccess(result);
    }

    /** 从中间裁出 aspectX:aspectY 的部分 */
    private static Bitmap crop(Bitmap bitmap, int aspectX, int aspectY) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = w;
        int ch = h;
        if ((long) w * aspectY > (long) h * aspectX) {
            cw = (int) Math.max(1, (long) h * aspectX / aspectY);
        } else {
            ch = (int) Math.max(1, (long) w * aspectY / aspectX);
        }
        return Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }
}
