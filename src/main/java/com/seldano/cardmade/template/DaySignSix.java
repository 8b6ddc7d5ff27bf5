/*
 * Builds one daily check-in card whose date views show the year, the month and day as month/day,
 * and the Chinese weekday. getTemplateView inflates the layout from getLayout and runs initView,
 * which binds the views, fills them with today's date and shows the sharp background image from
 * the bundle. setData must store the bundle first, since every image load reads
 * DAY_SIGN_IMAGE_BG_URL from it. The card opens unblurred; setImageBlurType(1) starts the blur and
 * type 2 returns to the sharp image, with isBlur deciding whether a finished blur is shown.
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
 * 每日打卡模版6
 */

public class DaySignSix extends DaySignBase implements DaySignImp {

    /**
     * Tag for the Log.d lines in setTimeViewText.
     */
    public static final String TAG = "DaySignSix";

    /**
     * Bound by initView; the setters need getTemplateView to have run first.
     * traditionalCalendar_tv holds the year, dateCalendar_tv the month/day text and
     * weekCalendar_tv the weekday.
     */
    private TextView traditionalCalendar_tv, dateCalendar_tv, weekCalendar_tv, sentenceCalendar_tv;

    /**
     * daySignImage receives both the sharp Glide loads and the blurred drawable.
     */
    private ImageView welcome_image, daySignImage;
    /** Cleared by setImageBlurType(2), so that a blur still under way is not shown. */
    private boolean isBlur;

    public DaySignSix(Activity activity) {
        super(activity);
    }

    /**
     * Inflates a new view tree on each call and rebinds the fields to it, so only the latest tree
     * follows the setters.
     */
    @Override
    public View getTemplateView() {
        templateView = getLayoutView(getLayout());
        initView();

        return templateView;
    }

    @Override
    public void setTimeViewText(LocalDate localDate) {
        // Replaces today's date with the given one in the three date views; the sentence and
        // background stay as they are.
        int day = localDate.getDayOfMonth();
        int month = localDate.getMonthValue();
        int year = localDate.getYear();

        // getValue runs from 1 for Monday to 7 for Sunday; getWeekChinese takes Calendar
        // numbering, so one is added (Monday 2 is 周一, Sunday 8 is 周日).
        int week = localDate.getDayOfWeek().getValue();

        Log.d(TAG, "year:" + year);
        Log.d(TAG, "month:" + month);
        Log.d(TAG, "day:" + day);
        Log.d(TAG, "week:" + week);

        traditionalCalendar_tv.setText(String.valueOf(year));
        // Month and day are joined without padding: month 3 and day 8 give 3/8, month 12 and day
        // 25 give 12/25.
        dateCalendar_tv.setText(month + "/" + day);
        weekCalendar_tv.setText(getWeekChinese(week+1));

    }

    @Override
    public void setSentenceViewText(String sentence) {
        sentenceCalendar_tv.setText(sentence);
    }

    @Override
    public void setData(Bundle bundle) {
        // Stores the bundle only; bound views are not refreshed, and its URL is read by the next
        // image load.
        this.bundle = bundle;
    }

    @Override
    public void setSentenceViewTextColor(int color) {
        sentenceCalendar_tv.setTextColor(color);
    }

    /**
     * Applies the colour to the three date views together; the sentence colour is set separately.
     */
    @Override
    public void setDateViewTextColor(int color) {
        dateCalendar_tv.setTextColor(color);
        traditionalCalendar_tv.setTextColor(color);
        weekCalendar_tv.setTextColor(color);
    }

    /**
     * Codes 1, 2 and 3 pick bold, italic and normal in the default font family; other values do
     * nothing.
     */
    @Override
    public void setSentenceViewTextStyle(int style) {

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
            default:
                break;
        }
    }

    /**
     * Same codes as the sentence style, applied to all three date views at once.
     */
    @Override
    public void setDateViewTextStyle(int style) {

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
            default:
                break;
        }
    }

    @Override
    public void setWelcomeText(String welcome) {

    }

    /**
     * Type 1 blurs the background, type 2 reloads it sharp and center-cropped, and other values
     * are ignored.
     */
    @Override
    public void setImageBlurType(int type) {

        switch (type) {
            case 1:
                initBlur();
                break;
            case 2:
                // Cleared before the sharp request so that a blur already under way is not applied
                // over it.
                isBlur = false;
                RequestOptions requestOptions = new RequestOptions().centerCrop();
                Glide.with(context).load(bundle.getString(DAY_SIGN_IMAGE_BG_URL))
                        .apply(requestOptions)
                        .into(daySignImage);
                break;
            default:
                break;
        }
    }

    @Override
    public void setWeatherViewText(String weather) {

    }

    @Override
    public void setImageUrl(String url) {

    }


    /**
     * Layout that getTemplateView inflates; the ids used in initView must exist in it with
     * matching view types.
     */
    @Override
    public int getLayout() {
        return R.layout.day_sign_template_six;
    }


    @Override
    public void initView() {
        // A view of a different type under one of these ids makes the cast throw
        // ClassCastException.
        traditionalCalendar_tv = (TextView) findId(R.id.day_sign_traditional_calendar);
        dateCalendar_tv = (TextView) findId(R.id.day_sign_date);
        weekCalendar_tv = (TextView) findId(R.id.day_sign_week);
        sentenceCalendar_tv = (TextView) findId(R.id.day_sign_sentence);
        daySignImage = (ImageView) findId(R.id.day_sign_image_bg);


        // Today's date until setTimeViewText is called; getCurrentWeek goes to getWeekChinese
        // without the +1 that setTimeViewText adds.
        traditionalCalendar_tv.setText(String.valueOf(getCurrentYear()));
        dateCalendar_tv.setText(getCurrentMonth() + "/" + getCurrentDay());
        weekCalendar_tv.setText(getWeekChinese(getCurrentWeek()));

        // Only the sharp image is loaded here, so the card shows no blur until
        // setImageBlurType(1).
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        Glide.with(context)
                .load(bundle.getString(DAY_SIGN_IMAGE_BG_URL))
                .apply(requestOptions)
                .into(daySignImage);

    }

    /**
     * Loads the full-size source bitmap into a SimpleTarget, with the source data kept in the disk
     * cache, then blurs it with Blurry at radius 30 off the main thread.
     */
    void initBlur() {
        // Raised before the request so that the listener accepts this blur unless type 2 clears it
        // first.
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
                                // Checked on arrival of the blurred drawable, so the latest
                                // setImageBlurType call decides what is shown.
                                if (isBlur) {
                                    daySignImage.setImageDrawable(drawable);
                                }
                            }
                        }).radius(30).from(resource).into(daySignImage);
                    }
                });
    }
}
