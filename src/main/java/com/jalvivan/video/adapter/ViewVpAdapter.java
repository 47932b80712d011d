/*
 * Serves a fixed list of prebuilt page views to a ViewPager. A page's view is added to the
 * container when the page is created and removed again when it is destroyed.
 */
package com.jalvivan.video.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * viewpager适配器
 */
public class ViewVpAdapter extends PagerAdapter {
    private List<View> views;
    public ViewVpAdapter(List<View> views) {
        this.views = views;
    }
    public List<View> getViews(){return views;}
    @Override
    public int getCount() {
        // The page count follows the list's current size.
        return views.size();
    }
    @Override
    public void destroyItem(ViewGroup container,int position,Object object){
        container.removeView(views.get(position));
    }
    @Override
    public Object instantiateItem(ViewGroup container,int position){
        container.addView(views.get(position));
        // The view itself is returned as the page key, which is why isViewFromObject can compare
        // by identity.
        return views.get(position);
    }
    @Override
    public boolean isViewFromObject(View view,Object object){
        return (view==object);
    }

}
