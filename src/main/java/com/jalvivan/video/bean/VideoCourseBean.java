/*
 * Gson fills the server fields (id, name, descriptions, cover, counts) from the answer. Only
 * choose has a setter, so it is the one value the client changes.
 */
package com.jalvivan.video.bean;

/**
 * One course-tree node or resource. choose is a client-side tab flag.
 */
public class VideoCourseBean {
    private String id;
    private String name;
    private String stDesc;
    private String detail;
    private String coverImgUrl;
    private int starTimes;
    private int viewTimes;
    /**
     * Starts false after parsing unless the JSON carries a choose key.
     */
    private boolean choose;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStDesc() {
        return stDesc;
    }

    public String getDetail() {
        return detail;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public int getStarTimes() {
        return starTimes;
    }

    public int getViewTimes() {
        return viewTimes;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
