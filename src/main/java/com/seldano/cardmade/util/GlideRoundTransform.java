/*
 * A Glide bitmap transformation that rounds image corners. The radius is converted from dp to
 * pixels once, in the constructor. equals, hashCode and updateDiskCacheKey all depend on the class
 * id and the pixel radius, so Glide treats two instances with the same radius as the same
 * transformation for memory and disk caching.
 */
package com.seldano.cardmade.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 圆角变换，圆角半径以 dp 给出
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.seldano.cardmade.util.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private int radius;

    public GlideRoundTransform(Context context, int dp) {
        // The radius is density times dp, truncated; for example, 4 dp at density 2.75 gives 11
        // pixels.
        this.radius = (int) (context.getResources().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; only the corners change.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as four big-endian bytes after the id, so a different radius gives
        // a different disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
