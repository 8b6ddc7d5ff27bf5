/*
 * Downloads a file by URL with one shared OkHttp client and saves it under the app root directory,
 * named after the last path segment of the URL. download streams the body to disk and reports
 * cumulative kilobytes, then success or failure. getFile and getFileStatusType use the same
 * naming, so a finished download is found again by its URL.
 */
package com.seldano.cardmade.util;

import com.seldano.cardmade.fontUtil.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 字体下载：文件放在 FileUtil.getRootPath() 下，以 url 的最后一段命名。
 * 回调都在 OkHttp 的线程里执行。
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * 下载 url 到 getFile(url)，下载中按已下载的 KB 数回调进度；失败时删掉写了一半的文件
     */
    public void download(final String url, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors land here before anything is written, so there is no file to
                // remove.
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = getFile(url);
                // A non-success reply counts as a failure before any file is opened, so an
                // existing local file with this name is left as it is.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                byte[] buf = new byte[2048];
                int len;
                long sum = 0;
                try {
                    InputStream is = response.body().byteStream();
                    FileOutputStream fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // 已下载的大小（KB）
                        listener.onDownloading((int) (sum / 1024));
                    }
                    fos.flush();
                    fos.close();
                    is.close();
                    // Success is reported only after the stream is flushed and closed, so the file
                    // is complete when a listener looks at it.
                    listener.onDownloadSuccess();
                } catch (IOException e) {
                    // The partial file is deleted so that getFileStatusType will not report it as
                    // downloaded.
                    file.delete();
                    listener.onDownloadFailed();
                } finally {
                    // Closing in finally releases the response on both the success and the failure
                    // path.
                    response.close();
                }
            }
        });
    }

    /**
     * url 对应的本地文件（可能还不存在）
     */
    public File getFile(String url) {
        // Keeps everything after the last slash, so .../fonts/kaiti.ttf maps to kaiti.ttf in the
        // root directory. Two URLs with the same last segment map to the same file.
        return new File(FileUtil.getRootPath(), url.substring(url.lastIndexOf("/") + 1));
    }

    /**
     * 0 未下载，1 已下载，2 已下载且是 savedUrl 指的那个
     */
    public int getFileStatusType(String url, String savedUrl) {
        // Existence is checked first, so if savedUrl names a file that is gone, the result is
        // still 0.
        if (!getFile(url).exists()) {
            return 0;
        }
        if (url.equals(savedUrl)) {
            return 2;
        }
        return 1;
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * @param progress 已下载的大小（KB）
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
