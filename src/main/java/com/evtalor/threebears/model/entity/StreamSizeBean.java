/*
 * Plain holder of three strings, normal, high and hd2, with getters and setters. RecommendInfoBean
 * keeps one as stream_size but leaves it out of its Parcel.
 */
package com.evtalor.threebears.model.entity;

public class StreamSizeBean {
    /**
     * normal :
     * high :
     * hd2 :
     */

    private String normal;
    private String high;
    private String hd2;

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getHd2() {
        return hd2;
    }

    public void setHd2(String hd2) {
        this.hd2 = hd2;
    }
}
