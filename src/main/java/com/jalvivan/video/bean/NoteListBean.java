/*
 * Both paging values are fixed in the constructor with no setters, so each page needs a new
 * object.
 */
package com.jalvivan.video.bean;

/**
 * Paging only; used for the favourites, shares, history and note lists.
 */
public class NoteListBean {
    private int pageNum;
    private int pageSize;

    public NoteListBean(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
