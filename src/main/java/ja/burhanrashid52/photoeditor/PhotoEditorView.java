/*
 * Stacks the editor's layers in one RelativeLayout: a background image added in the constructor,
 * then whatever PhotoEditor adds.
 */
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 编辑区域：底图 ImageView 铺满，PhotoEditor 添加的view盖在上面
 */
public class PhotoEditorView extends RelativeLayout {

    private ImageView mImgSource;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mImgSource = new ImageView(context);
        // CENTER_CROP fills the whole area and cuts off edges when the image's aspect ratio
        // differs from the view's.
        mImgSource.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT, TRUE);
        // Added here, so it is child 0 and drawn beneath every later child.
        addView(mImgSource, params);
    }

    /**
     * 底图，编辑页可改它的 LayoutParams、背景色和图片
     */
    public ImageView getSource() {
        return mImgSource;
    }
}
