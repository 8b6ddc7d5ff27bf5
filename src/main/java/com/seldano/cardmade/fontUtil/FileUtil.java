/*
 * Builds the app's root path on external storage and creates the directory on first use, so
 * callers can write files under it directly.
 */
package com.seldano.cardmade.fontUtil;

import android.os.Environment;

import java.io.File;

/**
 * 应用在外部存储上的根目录，放解压的资源和下载的字体
 */
public class FileUtil {

    /**
     * 返回以 "/" 结尾的根目录，不存在时先创建
     */
    public static String getRootPath() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cardmade/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }
}
