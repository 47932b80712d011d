/*
 * Supplies the banner carousel with an image loader that hands each image source to Glide, bound
 * to the given context.
 */
package com.jalvivan.video.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/*
Banner图片轮播中
 自定义图片加载器
*/
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide
                .with(context)
                .load(path)
                .into(imageView);
    }
}
