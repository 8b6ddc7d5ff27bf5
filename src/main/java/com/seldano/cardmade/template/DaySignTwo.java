/*
 * Fills the second daily sign card. It inflates the layout, finds the date, lunar, sentence and
 * background views, shows today's date and loads the background from the URL in the bundle.
 * setData must run before getTemplateView, because initView reads the bundle, and every setter
 * needs initView to have found its views first. A blur request loads the bitmap again and blurs it
 * asynchronously. The isBlur flag, shared with the clear path, decides whether a late blurred
 * result is still shown.
 */
package com.seldano.cardmade.template;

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
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.seldano.cardmade.R;
import com.sunfusheng.glideimageview.progress.GlideApp;

import jp.wasabeef.blurry.Blurry;

import org.threeten.bp.LocalDate;

/**
 * 每日打卡模版2：大号的日，年.月，周几，农历和句子，文字为白色
 */

public class DaySignTwo extends DaySignBase implements DaySignImp {

    public static final String TAG = "DaySignTwo";

    /**
     * All of these are null until initView runs, and every text setter below uses them without a
     * null check.
     */
    private TextView yearCalendar_tv, dateCalendar_tv, weekCalendar_tv, traditionalCalendar_tv, sentenceCalendar_tv;

    private ImageView daySignImage;
    /** Cleared by setImageBlurType(2), so that a blur still under way is not shown. */
    private boolean isBlur;

    public DaySignTwo(Activity activity) {
        super(activity);
    }

    @Override
    public View getTemplateView() {
        templateView = getLayoutView(getLayout());
        initView();

        return templateView;
    }

    @Override
    public void setTimeViewText(LocalDate localDate) {
        int day = localDate.getDayOfMonth();
        int month = localDate.getMonthValue();
        int year = localDate.getYear();
        int week = localDate.getDayOfWeek().getValue(); //1-7

        Log.d(TAG, "year:" + year);
        Log.d(TAG, "month:" + month);
        Log.d(TAG, "day:" + day);
        Log.d(TAG, "week:" + week);

        // The week passed on is LocalDate's value plus one; for example, Wednesday 3 is passed as
        // 4.
        showDate(year, month, day, week + 1);
    }

    /**
     * 填充日期，week为Calendar的编号（周日为1）
     */
    private void showDate(int year, int month, int day, int week) {
        // The large view shows the day. Year and month share one view: the year, a dot, then the
        // month formatted by getDayString.
        dateCalendar_tv.setText(getDayString(day));
        yearCalendar_tv.setText(year + "." + getDayString(month));
        weekCalendar_tv.setText(getWeekChinese(week));
        traditionalCalendar_tv.setText(getLunar(year, month, day));
    }

    @Override
    public void setSentenceViewText(String sentence) {
        sentenceCalendar_tv.setText(sentence);
    }

    /**
     * Empty: this template accepts the call and ignores it.
     */
    @Override
    public void setWeatherViewText(String weather) {

    }

    @Override
    public void setWelcomeText(String welcome) {

    }

    @Override
    public void setData(Bundle bundle) {
        // Only stores the bundle. It must be set before getTemplateView, because initView and both
        // image paths read the background URL from it.
        this.bundle = bundle;
    }

    @Override
    public void setSentenceViewTextColor(int color) {
        sentenceCalendar_tv.setTextColor(color);
    }

    /**
     * The date colour covers all four date views, the lunar line included, not only the large day.
     */
    @Override
    public void setDateViewTextColor(int color) {
        dateCalendar_tv.setTextColor(color);
        yearCalendar_tv.setTextColor(color);
        weekCalendar_tv.setTextColor(color);
        traditionalCalendar_tv.setTextColor(color);
    }

    /**
     * 1加粗，2斜体，3正常
     */
    @Override
    public void setSentenceViewTextStyle(int style) {
        // Values other than 1, 2 and 3 leave the current typeface unchanged.
        switch (style) {
            case 1:
                // defaultFromStyle gives the system default family, so any custom font already on
                // this view is replaced.
                sentenceCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                sentenceCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                break;
            case 3:
                sentenceCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            default:
                break;
        }
    }

    @Override
    public void setDateViewTextStyle(int style) {
        switch (style) {
            case 1:
                setDateTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                setDateTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                break;
            case 3:
                setDateTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            default:
                break;
        }
    }

    private void setDateTypeface(Typeface typeface) {
        dateCalendar_tv.setTypeface(typeface);
        yearCalendar_tv.setTypeface(typeface);
        weekCalendar_tv.setTypeface(typeface);
        traditionalCalendar_tv.setTypeface(typeface);
    }

    /**
     * Empty: the background URL is only ever taken from the bundle.
     */
    @Override
    public void setImageUrl(String url) {

    }

    /**
     * 1模糊，2清晰
     */
    @Override
    public void setImageBlurType(int type) {
        switch (type) {
            case 1:
                initBlur();
                break;
            case 2:
                isBlur = false;
                RequestOptions requestOptions = new RequestOptions().centerCrop();
                // Reloads the unblurred image with centre crop, the same request initView makes.
                Glide.with(context).load(bundle.getString(DAY_SIGN_IMAGE_BG_URL))
                        .apply(requestOptions)
                        .into(daySignImage);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.day_sign_template_two;
    }

    @Override
    public void initView() {
        // These lookups must run before any setter, since the setters use the fields directly.
        yearCalendar_tv = (TextView) findId(R.id.day_sign_year);
        dateCalendar_tv = (TextView) findId(R.id.day_sign_date);
        weekCalendar_tv = (TextView) findId(R.id.day_sign_week);
        traditionalCalendar_tv = (TextView) findId(R.id.day_sign_traditional_calendar);
        sentenceCalendar_tv = (TextView) findId(R.id.day_sign_sentence);
        daySignImage = (ImageView) findId(R.id.day_sign_image_bg);

        //设置当天日期，Calendar的周几不用加1
        showDate(getCurrentYear(), getCurrentMonth(), getCurrentDay(), getCurrentWeek());

        //背景先不模糊，setImageBlurType(1)才模糊
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        // The image URL comes from the bundle, so setData must already have been called; with no
        // bundle set, this line throws NullPointerException.
        Glide.with(context)
                .load(bundle.getString(DAY_SIGN_IMAGE_BG_URL))
                .apply(requestOptions)
                .into(daySignImage);
    }

    /**
     * Sets the flag, then loads the bitmap at original size, with the source data cached on disk.
     * The bitmap goes to Blurry with radius 30, which blurs it off the main thread.
     */
    void initBlur() {
        isBlur = true;
        GlideApp.with(context)
                .asBitmap()
                .load(bundle.getString(DAY_SIGN_IMAGE_BG_URL))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Blurry.with(context).async(new Blurry.ImageComposer.ImageComposerListener() {
                            @Override
                            public void onImageReady(BitmapDrawable drawable) {
                                // If setImageBlurType(2) runs between a type 1 request and this
                                // callback, the flag is false here and the blurred drawable is
                                // dropped, so the clear image stays.
                                if (isBlur) {
                                    daySignImage.setImageDrawable(drawable);
                                }
                            }
                        }).radius(30).from(resource).into(daySignImage);
                    }
                });
    }
}
