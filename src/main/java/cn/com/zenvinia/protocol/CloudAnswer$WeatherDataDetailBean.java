/*
 * Holds the weather readings for one city, all as text: city name and code, date, update time,
 * conditions, current, low and high temperature, wind direction and strength, sunrise and sunset.
 * The low and high temperatures and the wind fields have readable field names, but their setters,
 * getters and form keys keep the short names l_tmp, h_tmp, WD and WS. Code that reads or fills
 * these keys therefore meets the accessors, not the fields. addParams writes each non-empty value,
 * and toJson serializes the whole object.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

public class CloudAnswer$WeatherDataDetailBean {
        /*
        city	Text	城市
        citycode	Text	城市编码
        date	Text	日期
        time	Text	更新时间
        weather	Text	天气
        temp	Text	当前温度
        l_tmp	Text	最低温度
        h_tmp	Text	最高温度
        WD	Text	风向
        WS	Text	风力
        sunrise	Text	日出时间
        sunset	Text	日落时间
         */
    private String city; //城市
    private String citycode; //城市编码
    private String date; //日期
    private String time; //更新时间
    private String weather; //天气
    /**
     * Temperatures are kept as received text, so no unit conversion or range check happens here.
     */
    private String temp; //当前温度
    private String lowTemp; //最低温度
    private String highTemp; //最高温度
    private String windDirection; // 风向
    private String windSpeed; // 风力
    private String sunrise; // 日出时间
    private String sunset; //日落时间

    public void setCity(String value) {
        city = value;
    }

    public String getCity() {
        return city;
    }

    public void setCitycode(String value) {
        citycode = value;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setDate(String value) {
        date = value;
    }

    public String getDate() {
        return date;
    }

    public void setTime(String value) {
        time = value;
    }

    public String getTime() {
        return time;
    }

    public void setWeather(String value) {
        weather = value;
    }

    public String getWeather() {
        return weather;
    }

    public void setTemp(String value) {
        temp = value;
    }

    public String getTemp() {
        return temp;
    }

    public void setL_tmp(String value) {
        lowTemp = value;
    }

    public String getL_tmp() {
        return lowTemp;
    }

    public void setH_tmp(String value) {
        highTemp = value;
    }

    public String getH_tmp() {
        return highTemp;
    }

    public void setWD(String value) {
        windDirection = value;
    }

    public String getWD() {
        return windDirection;
    }

    public void setWS(String value) {
        windSpeed = value;
    }

    public String getWS() {
        return windSpeed;
    }

    public void setSunrise(String value) {
        sunrise = value;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunset(String value) {
        sunset = value;
    }

    public String getSunset() {
        return sunset;
    }


    /**
     * Each of the twelve values is tested the same way: null or empty values are dropped and the
     * rest are added. A half-filled reading therefore sends only the fields that are present, in
     * the order of this method.
     */
    public void addParams(FormBody.Builder params) {
        if (city != null && city.length() > 0) {
            params.add("city", city);
        }

        if (citycode != null && citycode.length() > 0) {
            params.add("citycode", citycode);
        }

        if (date != null && date.length() > 0) {
            params.add("date", date);
        }

        if (time != null && time.length() > 0) {
            params.add("time", time);
        }

        if (weather != null && weather.length() > 0) {
            params.add("weather", weather);
        }

        if (temp != null && temp.length() > 0) {
            params.add("temp", temp);
        }

        // The form keys here and just below are l_tmp and h_tmp, not the field names, so the
        // receiving side sees the short names.
        if (lowTemp != null && lowTemp.length() > 0) {
            params.add("l_tmp", lowTemp);
        }

        if (highTemp != null && highTemp.length() > 0) {
            params.add("h_tmp", highTemp);
        }

        // Wind direction and strength go out under the upper-case keys WD and WS.
        if (windDirection != null && windDirection.length() > 0) {
            params.add("WD", windDirection);
        }

        if (windSpeed != null && windSpeed.length() > 0) {
            params.add("WS", windSpeed);
        }

        if (sunrise != null && sunrise.length() > 0) {
            params.add("sunrise", sunrise);
        }

        if (sunset != null && sunset.length() > 0) {
            params.add("sunset", sunset);
        }
    }

    /**
     * fastjson reads properties through the getters, so the JSON keys come from the accessor names
     * rather than the readable field names. On failure, null is returned.
     */
    public String toJson() {
        String json = null;
        try {
            json = JSON.toJSONString(this);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return json;
    }
}
