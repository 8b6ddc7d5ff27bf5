/*
 * Builds a day-sign card with a background image, a large day number, the year and the month
 * framed by dashes, and a sentence. Setters restyle that text afterwards. Callers must pass the
 * Bundle through setData before getTemplateView, because initView reads the background URL from it
 * right after inflating. The background is loaded twice: first sharp with center cropping, then as
 * a full-size bitmap that is blurred asynchronously onto the same ImageView. The isBlur flag
 * connects initBlur and setImageBlurType, because the blur listener only applies its drawable
 * while the flag is still set.
 */
package com.seldano.cardmade.template;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldano.cardmade.R;
import com.sunfusheng.glideimageview.progress.GlideApp;

import jp.wasabeef.blurry.Blurry;

import org.threeten.bp.LocalDate;

public class DaySignFive extends DaySignBase implements DaySignImp {

    public static final String TAG = "DaySignFive";

    private TextView dateCalendar_tv;
    private TextView traditionalCalendar_tv;
    private TextView weekCalendar_tv;
    private TextView sentenceCalendar_tv;
    private ImageView daySignImage;
    /** Cleared by setImageBlurType(2), so that a blur still under way is not shown. */
    private boolean isBlur;
    private ImageView welcome_image;

    /**
     * @param activity 上下文
     */
    public DaySignFive(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayout() {
        return R.layout.day_sign_template_five;
    }

    @Override
    public View getTemplateView() {
        // The root is stored before initView runs, since every child lookup in initView goes
        // through findId, which reads templateView.
        templateView = getLayoutView(getLayout());
        initView();
        return templateView;
    }

    @Override
    public void setTimeViewText(LocalDate localDate) {
        // Only the year, day and month are shown, with traditionalCalendar_tv holding the year and
        // weekCalendar_tv the month, as in initView. For month 3 and day 7 the views read "7" and
        // "--- 3月 ---".
        int day = localDate.getDayOfMonth();    //1-31
        int month = localDate.getMonthValue();  //1-12
        int year = localDate.getYear();         //unlimited
        int week = localDate.getDayOfWeek().getValue(); //1-7
        Log.d(TAG, "year:" + year);
        Log.d(TAG, "month:" + month);
        Log.d(TAG, "day:" + day);
        Log.d(TAG, "week:" + week);

        traditionalCalendar_tv.setText("--- "+year+" ---");
        dateCalendar_tv.setText(String.valueOf(day));
        weekCalendar_tv.setText("--- "+month+"月 ---");
    }

    @Override
    public void setSentenceViewText(String sentenceText) {
        sentenceCalendar_tv.setText(sentenceText);
    }

    @Override
    public void setWeatherViewText(String weatherText) {

    }

    @Override
    public void setWelcomeText(String welcomeText) {

    }


    @Override
    public void setData(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void setSentenceViewTextColor(int color) {
        sentenceCalendar_tv.setTextColor(color);
    }

    @Override
    public void setDateViewTextColor(int color) {
        // All three date views get the same colour, replacing whatever the layout gave them.
        dateCalendar_tv.setTextColor(color);
        traditionalCalendar_tv.setTextColor(color);
        weekCalendar_tv.setTextColor(color);
    }

    @Override
    public void setSentenceViewTextStyle(int style) {
        // Code 1 is bold, 2 is italic and 3 is normal; any other code leaves the typeface
        // unchanged. defaultFromStyle returns the default family, so a font set in the layout is
        // replaced.
        switch (style) {
            case 1:
                sentenceCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                sentenceCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                break;
            case 3:
                sentenceCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                break;
        }
    }

    @Override
    public void setDateViewTextStyle(int style) {
        // Uses the same codes as the sentence style and applies them to all three date views
        // together.
        switch (style) {
            case 1:
                dateCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                traditionalCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                weekCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                dateCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                traditionalCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                weekCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));

                break;
            case 3:
                dateCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                traditionalCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                weekCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
        }
    }

    @Override
    public void setImageUrl(String imageUrl) {

    }

    @Override
    public void setImageBlurType(int blurType) {
        // Code 2 clears isBlur before reloading the sharp image, so a blur started earlier does
        // not apply its drawable when it finishes. Code 1 runs initBlur again, and any other value
        // does nothing.
        switch (blurType) {
            case 2:   // 无模糊
                isBlur = false;
                RequestOptions options = new RequestOptions()
                        .centerCrop();
                Glide.with(context)
                        .load(bundle.getString(DAY_SIGN_IMAGE_BG_URL))
                        .apply(options)
                        .into(daySignImage);
                break;
            case 1://模糊
                initBlur();
                break;
        }
    }

    @Override
    public void initView() {
        // Each id must exist in day_sign_template_five with the cast type. Otherwise the cast
        // fails, or a null lookup makes the later setText throw.
        traditionalCalendar_tv = (TextView) findId(R.id.day_sign_traditional_calendar);
        dateCalendar_tv = (TextView) findId(R.id.day_sign_date);
        weekCalendar_tv = (TextView) findId(R.id.day_sign_week);
        sentenceCalendar_tv = (TextView) findId(R.id.day_sign_sentence);
        daySignImage = (ImageView) findId(R.id.day_sign_image_bg);

        //设置日期
        traditionalCalendar_tv.setText("--- "+getCurrentYear()+" ---");
        // Text here comes from the device clock. setTimeViewText later replaces it in the same
        // format for a chosen LocalDate.
        dateCalendar_tv.setText(String.valueOf(getCurrentDay()));
        weekCalendar_tv.setText("--- "+getCurrentMonth()+"月 ---");


        //设置背景图片
        RequestOptions options = new RequestOptions()
                .centerCrop();

        // Shows the unblurred image at once so the card is not empty while the blurred copy is
        // prepared. A null bundle throws here, which is why setData must come first.
        Glide.with(context)
                .load(bundle.getString(DAY_SIGN_IMAGE_BG_URL))
                .apply(options)
                .into(daySignImage);

        //模糊处理
        initBlur();
    }

    /**
     * Fetches the background as a Bitmap at its original size rather than the view size, with DATA
     * disk caching of the source bytes. Blurry then blurs that bitmap and sends the result to the
     * listener.
     */
    void initBlur() {
        // Set before the request starts so the listener accepts this result unless
        // setImageBlurType(2) intervenes.
        isBlur = true;
        GlideApp.with(context)
                .asBitmap()
                .load(bundle.getString(DAY_SIGN_IMAGE_BG_URL))
                .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Runs once Glide delivers the bitmap. Blurry blurs it at radius 30
                        // asynchronously and reports back through onImageReady.
                        Blurry.with(context)
                                .async(new Blurry.ImageComposer.ImageComposerListener() {
                                    @Override
                                    public void onImageReady(BitmapDrawable drawable) {
                                        // The flag is read when the blur finishes, not when it
                                        // starts, so a setImageBlurType(2) call made in between
                                        // takes precedence.
                                        if (isBlur) {
                                            daySignImage.setImageDrawable(drawable);
                                        }
                                    }
                                })
                                .radius(30)
                                .from(resource)
                                .into(daySignImage);
                    }
                });
    }



}
