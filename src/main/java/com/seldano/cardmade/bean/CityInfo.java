/*
 * One city record, exposed through getters only; with no setters or constructor, values arrive by
 * mapping JSON keys onto the snake_case field names.
 */
package com.seldano.cardmade.bean;

/**
 * city.json 里的一项：城市名和天气接口用的城市编码
 */
public class CityInfo {
    private String city_name;
    private String city_code;

    public String getCity_name() {
        return city_name;
    }

    public String getCity_code() {
        return city_code;
    }
}
