/*
 * Mirrors the weather JSON: WeatherInfo.data holds a DataBean, whose forecast list holds one
 * ForecastBean per day. Every value is kept as the string the service sent, and a key absent from
 * the JSON leaves its getter returning null.
 */
package com.seldano.cardmade.bean;

import java.util.List;

/**
 * 天气接口返回的 JSON：data.forecast 为逐日预报
 */
public class WeatherInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the JSON has no forecast array, so callers need to check it before iterating.
         */
        private List<ForecastBean> forecast;

        public List<ForecastBean> getForecast() {
            return forecast;
        }
    }

    public static class ForecastBean {
        private String low;
        private String high;
        private String type;
        /**
         * fx and fl are kept as raw strings, exactly as the service sends them.
         */
        private String fx;
        private String fl;
        private String sunset;

        public String getLow() {
            return low;
        }

        public String getHigh() {
            return high;
        }

        public String getType() {
            return type;
        }

        public String getFx() {
            return fx;
        }

        public String getFl() {
            return fl;
        }

        public String getSunset() {
            return sunset;
        }
    }
}
