// Stand-in for GlideImageView: an ImageView loading through Glide and reporting the outcome (see README).
package com.sunfusheng.glideimageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.sunfusheng.glideimageview.progress.OnGlideImageViewListener;

public class GlideImageView extends ImageView {

    private OnGlideImageViewListener listener;
    private boolean done;
    private int percent;
    private GlideException exception;

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 占位图和出错图都用 placeholderResId */
    public RequestOptions requestOptions(int placeholderResId) {
        return new RequestOptions().placeholder(placeholderResId).error(placeholderResId);
    }

    /** 完成时报告 100；失败时报告 Glide 的异常 */
    public GlideImageView load(String url, RequestOptions options) {
        done = false;
        Glide.with(getContext()).load(url).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // No intermediate percentages are reported, while the library reports download
                // progress as it goes. A failure reports 0 with isDone true.
                report(0, e);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                report(100, null);
                return false;
            }
        }).into(this);
        return this;
    }

    /** 监听器晚于加载结束才设置时（例如内存缓存命中），马上补报一次 */
    public GlideImageView listener(OnGlideImageViewListener listener) {
        this.listener = listener;
        if (done) {
            listener.onProgress(percent, true, exception);
        }
        return this;
    }

    private void report(int percent, GlideException exception) {
        done = true;
        this.percent = percent;
        this.exception = exception;
        if (listener != null) {
            listener.onProgress(percent, true, exception);
        }
    }
}
