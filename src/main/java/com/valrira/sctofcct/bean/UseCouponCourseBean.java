/*
 * Holds one course from the coupon/courses endpoint, shown on the course tab of MyCouponFragment.
 * Gson fills the fields by name, and all values, prices and counts included, arrive as strings.
 */
package com.valrira.sctofcct.bean;

/**
 * A course that a coupon buys, as the use-coupon page lists it.
 */
public class UseCouponCourseBean {
    private String id;
    private String sid;
    private String title;
    private String pic_url;
    private String total_videos;
    private String q_num;
    private String buyers;
    private String yprice;
    /**
     * Both price and yprice are kept as the server's strings; nothing here parses them.
     */
    private String price;

    public String getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getTotal_videos() {
        return total_videos;
    }

    public String getQ_num() {
        return q_num;
    }

    public String getBuyers() {
        return buyers;
    }

    public String getYprice() {
        return yprice;
    }

    public String getPrice() {
        return price;
    }
}
