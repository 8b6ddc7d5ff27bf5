/*
 * Puts images, text, date blocks and weather blocks over a PhotoEditorView, lets the user drag
 * them, and renders the whole area to a JPEG. Every add ends in addView, which centres the view,
 * gives it its own MoveListener, records it and reports the count. Text goes through applyText
 * both when it is added and when it is edited, so both paths style a TextView the same way. A
 * view's tag decides what a later tap does, so changing a tag changes how that view reacts to
 * taps.
 */
package ja.burhanrashid52.photoeditor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldano.cardmade.bean.EditInfo;
import com.seldano.cardmade.date.DateFive;
import com.seldano.cardmade.date.DateFour;
import com.seldano.cardmade.date.DateImp;
import com.seldano.cardmade.date.DateOne;
import com.seldano.cardmade.date.DateSeven;
import com.seldano.cardmade.date.DateSix;
import com.seldano.cardmade.date.DateThree;
import com.seldano.cardmade.date.DateTwo;
import com.seldano.cardmade.weather.WeatherImp;
import com.seldano.cardmade.weather.WeatherOne;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 往 PhotoEditorView 上添加文字、图片、日期、天气，可拖动，保存为图片。
 * 文字view的tag是它的 EditInfo，日期/天气view的tag是它的 DateImp/WeatherImp。
 */
public class PhotoEditor {

    /**
     * Must be an Activity for addDate and addWeather, which cast it; images and text accept any
     * Context.
     */
    private final Context context;
    private final PhotoEditorView parentView;
    /**
     * Only this class touches it and it only adds, so its size counts every view ever added.
     */
    private final List<View> addedViews = new ArrayList<>();
    /**
     * May be null; every call site checks it first, so events raised before
     * setOnPhotoEditorListener are dropped.
     */
    private OnPhotoEditorListener mOnPhotoEditorListener;
    /**
     * addText(String, int) 用的文字大小，单位sp
     */
    private float textSize = 20;

    private PhotoEditor(Builder builder) {
        this.context = builder.context;
        this.parentView = builder.parentView;
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener onPhotoEditorListener) {
        this.mOnPhotoEditorListener = onPhotoEditorListener;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void addImage(Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        addView(imageView, ViewType.IMAGE);
    }

    /**
     * 以 setTextSize 最后给的大小添加一段正常样式的横排文字
     */
    public void addText(String text, int colorCode) {
        EditInfo editInfo = new EditInfo();
        editInfo.setText(text);
        editInfo.setTextSize(textSize);
        editInfo.setTextColor(colorCode);
        // A null typeface makes TextView pick the default family in the EditInfo's style.
        addText(null, editInfo);
    }

    /**
     * @param typeface 字体，null 为默认字体
     */
    public void addText(Typeface typeface, EditInfo editInfo) {
        TextView textView = new TextView(context);
        // applyText sets the tag before the view goes in, so a single tap can open the text for
        // editing from the start.
        applyText(textView, typeface, editInfo);
        addView(textView, ViewType.TEXT);
    }

    /**
     * 把 editInfo 应用到已添加的文字view上
     */
    public void editText(View view, Typeface typeface, EditInfo editInfo) {
        // Throws ClassCastException if view is not a TextView, such as a date or weather block.
        applyText((TextView) view, typeface, editInfo);
    }

    private void applyText(TextView textView, Typeface typeface, EditInfo editInfo) {
        String text = editInfo.getText();
        if (editInfo.isVertical()) {
            // 竖排：每个字后面一个换行，已带换行的文字不会重复
            StringBuilder stringBuilder = new StringBuilder();
            // Newlines are dropped first, then one follows each character, so "ab" and "a\nb\n"
            // both become "a\nb\n". The EditInfo keeps its text unchanged; only the TextView shows
            // this form.
            for (char c : text.replace("\n", "").toCharArray()) {
                stringBuilder.append(c).append("\n");
            }
            text = stringBuilder.toString();
        }
        textView.setText(text);
        // The unit is sp, the same as textSize, so 20 gives 20sp and follows the system font
        // scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, editInfo.getTextSize());
        textView.setTextColor(editInfo.getTextColor());
        textView.setTypeface(typeface, editInfo.getTextStyle());
        // 单击时交给编辑页，编辑页据 isNewEdit 为 true 走修改
        editInfo.setNewEdit(true);
        // The tag is the EditInfo object itself, so the next single tap hands the host this same
        // instance.
        textView.setTag(editInfo);
    }

    /**
     * @param type 日期样式 1-7
     */
    public void addDate(int type) {
        // Throws ClassCastException if the editor was built with a non-Activity context.
        Activity activity = (Activity) context;
        DateImp date;
        switch (type) {
            case 1:
                date = new DateOne(activity);
                break;
            case 2:
                date = new DateTwo(activity);
                break;
            case 3:
                date = new DateThree(activity);
                break;
            case 4:
                date = new DateFour(activity);
                break;
            case 5:
                date = new DateFive(activity);
                break;
            case 6:
                date = new DateSix(activity);
                break;
            // Types 1 to 6 map one to one; any other value, 0 or 8 included, gives DateSeven.
            default:
                date = new DateSeven(activity);
                break;
        }
        View view = date.getDateView();
        // A double tap hands this DateImp tag back through onDateDoubleTap.
        view.setTag(date);
        addView(view, ViewType.DATE);
    }

    /**
     * @param type 天气样式，目前只有1
     */
    public void addWeather(int type, String highLow, String quality, String wind) {
        WeatherImp weather = new WeatherOne((Activity) context);
        // Must come before setWeatherText, which writes to the TextViews this call binds.
        View view = weather.getWeatherView();
        weather.setWeatherText(highLow, quality, wind);
        view.setTag(weather);
        addView(view, ViewType.WEATHER);
    }

    private void addView(View view, ViewType viewType) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Every new view starts in the middle; dragging only changes its translation, so this
        // layout position never changes.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        parentView.addView(view, params);
        view.setOnTouchListener(new MoveListener(view, viewType));
        addedViews.add(view);
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener.onAddViewListener(viewType, addedViews.size());
        }
    }

    /**
     * 把 PhotoEditorView 画成图片，以JPEG写到 imagePath。在调用的线程（主线程）里完成并回调。
     */
    public void saveImage(@NonNull String imagePath, @NonNull OnSaveListener onSaveListener) {
        try {
            // 宽或高为0时 createBitmap 抛异常，走 onFailure
            Bitmap bitmap = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);
            // Draws the background image and every added view with its drag translation, as they
            // appear on screen.
            parentView.draw(new Canvas(bitmap));
            FileOutputStream out = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            // Any throw in the block, whether from sizing, opening or writing, ends here, and the
            // return keeps onSuccess from also firing.
            onSaveListener.onFailure(e);
            return;
        }
        onSaveListener.onSuccess(imagePath);
    }

    /**
     * 拖动；文字单击编辑，日期、天气双击
     */
    private class MoveListener implements View.OnTouchListener {
        private final ViewType viewType;
        private final GestureDetector gestureDetector;
        /**
         * Raw screen coordinates of the previous event; view-relative ones would shift as the view
         * itself moves under the finger.
         */
        private float lastX, lastY;

        MoveListener(final View view, ViewType viewType) {
            this.viewType = viewType;
            // The detector is fed every event of this view, so taps are detected alongside
            // dragging, and a tap also raises drag start and stop.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Only text views carry an EditInfo tag; image, date and weather taps do
                    // nothing here.
                    if (view.getTag() instanceof EditInfo && mOnPhotoEditorListener != null) {
                        mOnPhotoEditorListener.onEditTextChangeListener(view, (EditInfo) view.getTag());
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (mOnPhotoEditorListener == null) return true;
                    if (view.getTag() instanceof DateImp) {
                        mOnPhotoEditorListener.onDateDoubleTap(view, (DateImp) view.getTag());
                    } else if (view.getTag() instanceof WeatherImp) {
                        mOnPhotoEditorListener.onWeatherDoubleTap(view, (WeatherImp) view.getTag());
                    }
                    return true;
                }
            });
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    if (mOnPhotoEditorListener != null) mOnPhotoEditorListener.onStartViewChangeListener(viewType);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Adds the finger's movement since the last event: raw x going from 100 to 130
                    // adds 30, then lastX becomes 130 so the next move adds only its own change.
                    v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                    v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mOnPhotoEditorListener != null) mOnPhotoEditorListener.onStopViewChangeListener(viewType);
                    break;
            }
            // The event is always consumed, so this view keeps getting the gesture's later events
            // and the detector sees whole taps.
            return true;
        }
    }

    public interface OnSaveListener {
        void onSuccess(@NonNull String imagePath);

        void onFailure(@NonNull Exception exception);
    }

    /**
     * Holds the context and target view until build creates the editor, which is the only way to
     * get one.
     */
    public static class Builder {
        private final Context context;
        private final PhotoEditorView parentView;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.parentView = photoEditorView;
        }

        /**
         * 文字双指缩放；本版添加的view只能拖动，不缩放，所以不用这个值
         */
        public Builder setPinchTextScalable(boolean textPinchZoomable) {
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
