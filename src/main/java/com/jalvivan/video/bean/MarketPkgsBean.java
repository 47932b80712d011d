/*
 * Immutable row model for the store list: GwhpPopupwindowAdapter shows only the name and icon, and
 * it never reads pkgName.
 */
package com.jalvivan.video.bean;

import android.graphics.drawable.Drawable;

/**
 * One installed app store: its package, label and icon.
 */
public class MarketPkgsBean {
    private String pkgName;
    private String name;
    private Drawable icon;

    public MarketPkgsBean(String pkgName, String name, Drawable icon) {
        this.pkgName = pkgName;
        this.name = name;
        this.icon = icon;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }
}
