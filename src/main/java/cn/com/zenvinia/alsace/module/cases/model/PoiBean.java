/*
 * Describes one parking location as eight independent strings: longitude and latitude, plus
 * address parts from province down to a detailed address. Each field has a setter and getter that
 * store and return the value unchanged, and the class is serializable so it can travel inside a
 * serialized CaseInfoBean.
 */
package cn.com.zenvinia.alsace.module.cases.model;

import java.io.Serializable;

public class PoiBean implements Serializable{
    /**
     * 停车位置经度
     */
    private String longitude;

    /**
     * 停车位置纬度
     */
    private String latitude;

    /**
     * 省份
     */
    private String province;

    /**
     * 城市
     */
    private String city;

    /**
     * 区县
     */
    private String district;

    /**
     * 街道
     */
    private String street;

    /**
     * 小区
     */
    private String business;

    /**
     * 停车位置地址, 详细到门牌号
     */
    private String address;


    /**
     * Coordinates are kept as text and are never parsed or range-checked here, so callers convert
     * them to numbers themselves, and a null stays null.
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreet() {
        return street;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getBusiness() {
        return business;
    }

    /**
     * Nothing keeps this full address consistent with the separate province-to-business parts;
     * each one is set on its own.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
