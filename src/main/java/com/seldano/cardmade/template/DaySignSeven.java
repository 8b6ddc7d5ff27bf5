/*
 * Builds one daily check-in card. getTemplateView inflates the layout from getLayout, then
 * initView binds the date, lunar and weekday views, shows the background image named in the bundle
 * and at once starts a blurred copy of it. setData must store the bundle before getTemplateView
 * runs, because initView and each image load read DAY_SIGN_IMAGE_BG_URL from it. After that, the
 * setters restyle or refill the bound views. setImageBlurType switches the background between its
 * blurred and sharp copies, and isBlur is the state that switch shares with the asynchronous blur
 * callback.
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
import com.seldano.cardmade.view.TextViewVertical;
import com.sunfusheng.glideimageview.progress.GlideApp;

import jp.wasabeef.blurry.Blurry;

import org.threeten.bp.LocalDate;

/**
 * 每日打卡模版7
 */

public class DaySignSeven extends DaySignBase implements DaySignImp {

    /**
     * Tag for the Log.d lines written by setTimeViewText.
     */
    public static final String TAG = "DaySignSeven";

    /**
     * Bound by initView, so every setter that touches them needs getTemplateView to have run
     * first. Their content differs from their names: traditionalCalendar_tv shows the month,
     * weekCalendar_tv the lunar date, and day_sign_date_week_tv the English month followed by the
     * Chinese weekday.
     */
    private TextView traditionalCalendar_tv, dateCalendar_tv, weekCalendar_tv, day_sign_date_week_tv;
    private TextViewVertical sentenceCalendar_tv;
    /**
     * daySignImage is the card background; the sharp Glide loads and the Blurry result all draw
     * into it.
     */
    private ImageView welcome_image, daySignImage;
    /** Cleared by setImageBlurType(2), so that a blur still under way is not shown. */
    private boolean isBlur;

    public DaySignSeven(Activity activity) {
        super(activity);
    }

    /**
     * Each call inflates a new view tree and rebinds every field to it, so views returned by an
     * earlier call stop receiving updates from the setters.
     */
    @Override
    public View getTemplateView() {
        templateView = getLayoutView(getLayout());
        initView();

        return templateView;
    }

    @Override
    public void setTimeViewText(LocalDate localDate) {
        // Rewrites the four date views from the given date instead of today's, leaving the
        // sentence and background untouched. For month 3 and day 8 the views read 3月 and 8, and
        // the last view shows the English name for month 3, two spaces, then the weekday.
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

        traditionalCalendar_tv.setText(month + "月");
        dateCalendar_tv.setText(String.valueOf(day));
        weekCalendar_tv.setText(getLunar(year, month, day));
        day_sign_date_week_tv.setText(getMonthEnglish(month) + "  " + getWeekChinese(week+1));

    }

    @Override
    public void setSentenceViewText(String sentence) {
        sentenceCalendar_tv.setText(sentence);
    }

    @Override
    public void setData(Bundle bundle) {
        // Only stores the bundle and does not refresh bound views; its background URL is read on
        // the next initView, initBlur or setImageBlurType(2).
        this.bundle = bundle;
    }

    @Override
    public void setSentenceViewTextColor(int color) {
        sentenceCalendar_tv.setTextColor(color);
    }

    /**
     * One colour for all four date views; the sentence view keeps its own colour.
     */
    @Override
    public void setDateViewTextColor(int color) {
        dateCalendar_tv.setTextColor(color);
        traditionalCalendar_tv.setTextColor(color);
        weekCalendar_tv.setTextColor(color);
        day_sign_date_week_tv.setTextColor(color);
    }

    /**
     * Style codes are 1 bold, 2 italic and 3 normal; any other value leaves the typeface as it is.
     * Typeface.defaultFromStyle uses the default font family, so a font family set in the layout
     * is replaced.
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
     * Same 1, 2, 3 codes as the sentence style, applied to all four date views together.
     */
    @Override
    public void setDateViewTextStyle(int style) {

        switch (style) {
            case 1:
                dateCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                traditionalCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                weekCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                day_sign_date_week_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                dateCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                traditionalCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                weekCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                day_sign_date_week_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                break;
            case 3:
                dateCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                traditionalCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                weekCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                day_sign_date_week_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            default:
                break;
        }
    }

    @Override
    public void setWelcomeText(String welcome) {

    }

    /**
     * Type 1 starts a fresh blur from the source image; type 2 puts back the sharp, center-cropped
     * background; any other value changes nothing.
     */
    @Override
    public void setImageBlurType(int type) {

        switch (type) {
            case 1:
                initBlur();
                break;
            case 2:
                // Cleared before the sharp load is queued; a later setImageBlurType(1) sets it
                // again through initBlur.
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


    @Override
    public int getLayout() {
        // initView looks up its ids in this layout, so each id it uses must exist here with the
        // view type it is cast to.
        return R.layout.day_sign_template_seven;
    }


    @Override
    public void initView() {
        // Each findId result is cast; a view of another type under that id throws
        // ClassCastException here.
        traditionalCalendar_tv = (TextView) findId(R.id.day_sign_traditional_calendar);
        dateCalendar_tv = (TextView) findId(R.id.day_sign_date);
        weekCalendar_tv = (TextView) findId(R.id.day_sign_week);
        sentenceCalendar_tv = (TextViewVertical) findId(R.id.day_sign_sentence);
        day_sign_date_week_tv = (TextView) findId(R.id.day_sign_date_week);
        daySignImage = (ImageView) findId(R.id.day_sign_image_bg);

        // Shows the current date until setTimeViewText replaces it; getCurrentWeek is passed as it
        // is, without the +1 used in setTimeViewText.
        traditionalCalendar_tv.setText(getCurrentMonth() + "月");
        dateCalendar_tv.setText(String.valueOf(getCurrentDay()));
        weekCalendar_tv.setText(getLunar(getCurrentYear(), getCurrentMonth(), getCurrentDay()));
        day_sign_date_week_tv.setText(getMonthEnglish(getCurrentMonth()) + "  " + getWeekChinese(getCurrentWeek()));

        // The sharp, center-cropped background is requested first, and initBlur then starts the
        // blurred copy, so this card opens with blur switched on.
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        Glide.with(context)
                .load(bundle.getString(DAY_SIGN_IMAGE_BG_URL))
                .apply(requestOptions)
                .into(daySignImage);

        initBlur();

    }

    /**
     * Fetches the source bitmap at full size into a SimpleTarget rather than the view, then has
     * Blurry blur it asynchronously with radius 30. DiskCacheStrategy.DATA keeps the fetched
     * source data in the disk cache.
     */
    void initBlur() {
        // Set before the load starts so that the listener below accepts this result unless type 2
        // arrives first.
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
                                // Tested when the blurred drawable arrives, not when the request
                                // began, so a later switch to sharp wins.
                                if (isBlur) {
                                    daySignImage.setImageDrawable(drawable);
                                }
                            }
                        }).radius(30).from(resource).into(daySignImage);
                    }
                });
    }
}
