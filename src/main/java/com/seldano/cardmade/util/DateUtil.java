/*
 * Converts a Gregorian date to a Chinese lunar year, month and day through ICU's ChineseCalendar.
 * Three lookup tables spell lunar months and days in Chinese characters.
 */
package com.seldano.cardmade.util;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * 公历转农历，以及农历月份、日子的中文写法
 */
public class DateUtil {

    private static final String[] CHINESE_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] CHINESE_TEN = {"初", "十", "廿"};
    private static final String[] CHINESE_NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * 公历（月份 1-12）转农历，返回 {农历年, 农历月 1-12, 农历日 1-30}；闰月按所闰的月份返回
     */
    public static int[] solarToLunar(int year, int month, int day) {
        ChineseCalendar chineseCalendar = new ChineseCalendar();
        // GregorianCalendar months are zero-based, hence month - 1.
        chineseCalendar.setTime(new GregorianCalendar(year, month - 1, day).getTime());
        // EXTENDED_YEAR 从公元前 2637 年起算，换成公历的年数
        int lunarYear = chineseCalendar.get(ChineseCalendar.EXTENDED_YEAR) - 2637;
        // ICU's MONTH is zero-based, so one is added to give 1-12.
        int lunarMonth = chineseCalendar.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = chineseCalendar.get(ChineseCalendar.DAY_OF_MONTH);
        return new int[]{lunarYear, lunarMonth, lunarDay};
    }

    /**
     * index 0-11：正、二 …… 冬、腊
     */
    public static String getChineseMonth(int index) {
        return CHINESE_MONTHS[index];
    }

    /**
     * day 1-30：初一 …… 初十、十一 …… 二十、廿一 …… 三十
     */
    public static String getLunarDay(int day) {
        // Without these cases, day 10 would come out as 十十: 10 / 10 picks 十, and (10 - 1) % 10
        // also picks 十.
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // The prefix comes from day / 10 and the unit from (day - 1) % 10. Day 21 gives 廿 and 一;
        // day 5 gives 初 and 五. A day outside 1-30 indexes past an array and throws.
        return CHINESE_TEN[day / 10] + CHINESE_NUMBERS[(day - 1) % 10];
    }
}
