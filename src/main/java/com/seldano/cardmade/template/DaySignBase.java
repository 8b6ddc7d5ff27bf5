/*
 * Shared helpers for the day-sign card templates. Each subclass keeps three things in these
 * fields: the host Activity, the Bundle given to it and the view it inflates. It then fills that
 * view with date text built by the helpers here. The current-date getters read a fresh Calendar on
 * every call. The formatting helpers turn numbers into padded, lunar, English-month or
 * Chinese-weekday strings. templateView must be assigned before findId is used, because every
 * lookup goes through it.
 */
package com.seldano.cardmade.template;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.seldano.cardmade.util.DateUtil;

import java.util.Calendar;

/**
 * 每日签基本的模板工具
 */

public class DaySignBase {

    public Activity context;

    /**
     * Root of the inflated template. It stays null until a subclass assigns it, so calling findId
     * before that throws a NullPointerException.
     */
    public View templateView;

    /**
     * Card data such as the background URL under DAY_SIGN_IMAGE_BG_URL. The subclasses read it
     * while building their views, so it must be set before that.
     */
    public Bundle bundle;

    public static final String DAY_SIGN_ID = "day_sign_id";//每日签的ID
    public static final String DAY_SIGN_USER_NUMBER = "day_sign_user_number";//用户名称
    public static final String DAY_SIGN_IMAGE_BG_URL = "day_sign_image_bg_url";//背景图片地址

    public DaySignBase(Activity context) {
        this.context = context;
    }

    /**
     * 获取模板view
     *
     * @param id   布局ID
     * @return 返回的模板view
     */
    public View getLayoutView(int id){
        // Inflating with a null parent returns a detached root, so the layout parameters declared
        // on that root in XML are not kept.
        return LayoutInflater.from(context).inflate(id,null);
    }

    public View findId(int id){
        return templateView.findViewById(id);
    }

    /**
     * 获取当前年
     */
    public int getCurrentYear(){
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 获取当前月
     */
    public int getCurrentMonth(){
        // Calendar.MONTH counts from 0, so one is added here: January is reported as 0 and
        // returned as 1.
        return Calendar.getInstance().get(Calendar.MONTH)+1;
    }

    /**
     * 获取当前日
     */
    public int getCurrentDay(){
        return Calendar.getInstance().get(Calendar.DATE);
    }

    /**
     * 获取天，小于10时补0
     */
    public String getDayString(int i){
        // Pads single digits to two characters. For example, 7 gives "07" while 12 stays "12".
        if(i<10){
            return new StringBuffer().append("0").append(i).toString();
        }
        return String.valueOf(i);
    }

    /**
     * 获取当前周
     */
    public int getCurrentWeek(){
        // Uses Calendar numbering, where Sunday is 1 and Saturday is 7, which matches cases 1 to 7
        // of getWeekChinese.
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获取当前的农历,拼接字符串，可自定义输出
     */
    public String getLunar(int year,int month,int day){
        // The result of solarToLunar is read with index 1 as the lunar month and index 2 as the
        // lunar day. The month is lowered by one before it is passed to getChineseMonth.
        int[] lunar = DateUtil.solarToLunar(year, month, day);
        return "农历"+DateUtil.getChineseMonth((lunar[1]-1))+"月"+DateUtil.getLunarDay(lunar[2]);
    }

    public String getMonthEnglish(int month){
        String englishMonth = "";
        // Any value outside 1 to 12 matches no case and returns the empty string. September is
        // written "Sept", the only four-letter abbreviation.
        switch (month){
            case 1:
                englishMonth = "Jan";
                break;
            case 2:
                englishMonth = "Feb";
                break;
            case 3:
                englishMonth = "Mar";
                break;
            case 4:
                englishMonth = "Apr";
                break;
            case 5:
                englishMonth = "May";
                break;
            case 6:
                englishMonth = "Jun";
                break;
            case 7:
                englishMonth = "Jul";
                break;
            case 8:
                englishMonth = "Aug";
                break;
            case 9:
                englishMonth = "Sept";
                break;
            case 10:
                englishMonth = "Oct";
                break;
            case 11:
                englishMonth = "Nov";
                break;
            case 12:
                englishMonth = "Dec";
                break;
        }
        return englishMonth;
    }

    /**
     * 1为周日，2-7为周一至周六，8也为周日
     */
    public String getWeekChinese(int week){
        String chineseWeek = "";
        // Case 8 serves callers that add one to a Monday-first weekday, where Sunday (7) becomes
        // 8. Values outside 1 to 8 return the empty string.
        switch (week){
            case 1:
                chineseWeek = "周日";
                break;
            case 2:
                chineseWeek = "周一";
                break;
            case 3:
                chineseWeek = "周二";
                break;
            case 4:
                chineseWeek = "周三";
                break;
            case 5:
                chineseWeek = "周四";
                break;
            case 6:
                chineseWeek = "周五";
                break;
            case 7:
                chineseWeek = "周六";
                break;
            case 8:
                chineseWeek = "周日";
                break;
        }
        return chineseWeek;
    }



}
