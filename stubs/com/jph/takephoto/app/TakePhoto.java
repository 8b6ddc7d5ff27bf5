// Stand-in for the TakePhoto library: picks a picture from the gallery and crops it (see README).
package com.jph.takephoto.app;

import android.net.Uri;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    void onPickFromGallery();

    /** 选图后按比例裁剪，写进 outPutUri 指向的文件 */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
