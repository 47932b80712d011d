/*
 * Stand-in for the youth Banner library's ImageLoaderInterface (not served here): makes the view of
 * one banner page and fills it with one image.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Not generic here; the library's version is typed by its page view.
 */
public interface ImageLoaderInterface {

    /** Shows the image given by path (whatever the app handed to Banner.setImages) in imageView. */
    void displayImage(Context context, Object path, ImageView imageView);

    ImageView createImageView(Context context);
}
