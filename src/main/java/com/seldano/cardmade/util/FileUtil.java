/*
 * Creates picture files in the app's external Pictures directory and writes bitmaps to them.
 * createImageFile returns a new, uniquely timed .jpg path, and compressBitmapToFile then fills a
 * path like that with JPEG data and also inserts the bitmap into the system media store. Both
 * catch IOException and only print it, so callers get no failure signal.
 */
package com.seldano.cardmade.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 保存图片用的文件工具
 */
public class FileUtil {

    /**
     * 在应用的图片目录（外部存储的 Pictures）下新建一个以时间命名的 .jpg 文件
     */
    public static File createImageFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Milliseconds are included so that two files created within the same second still get
        // different names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
        File file = new File(dir, "IMG_" + timeStamp + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 把 bitmap 以 JPEG 写入 path，并登记到媒体库（相册）
     */
    public static void compressBitmapToFile(Context context, Bitmap bitmap, String path) {
        try {
            FileOutputStream fos = new FileOutputStream(path);
            // Quality 100 keeps the most detail; the Bitmap itself is not changed or recycled
            // here.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // insertImage stores its own copy of the bitmap in the media store, separate from the
            // file written above.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, new File(path).getName(), null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
