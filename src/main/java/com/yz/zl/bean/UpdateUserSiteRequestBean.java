/*
 * The city and the coordinates are set once in the constructor; longitude and latitude are
 * Strings, so the caller formats the numbers.
 */
package com.yz.zl.bean;

/**
 * Body of a location report.
 */
public class UpdateUserSiteRequestBean {
    public String city;
    public String longitude;
    public String latitude;

    public UpdateUserSiteRequestBean(String city, String longitude, String latitude) {
        this.city = city;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
