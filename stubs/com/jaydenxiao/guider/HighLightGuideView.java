// Stand-in for HighLightGuideView: the guide picture as a dark overlay over the activity; a tap removes it (see README).
package com.jaydenxiao.guider;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class HighLightGuideView extends FrameLayout {

    private final Activity activity;

    private HighLightGuideView(Activity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(0xB0000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(HighLightGuideView.this);
            }
        });
    }

    public static HighLightGuideView builder(Activity activity) {
        return new HighLightGuideView(activity);
    }

    /** 引导图放在遮罩中间，不描出目标 View 的位置 */
    public HighLightGuideView addHighLightGuidView(View target, int guideImageRes) {
        ImageView image = new ImageView(activity);
        image.setImageResource(guideImageRes);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return this;
    }

    /**
     * The style is ignored here, while the library uses it to choose the shape of the highlight
     * drawn around the target.
     */
    public HighLightGuideView setHighLightStyle(int style) {
        return this;
    }

    public void show() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
