/*
 * Feeds a list widget with one row per MarketPkgsBean. getView inflates gwhp_popupwindow_item,
 * caches its icon and name views in a ViewHolder kept as the row's tag, and fills them from the
 * bean at that position. The list is held by reference, not copied.
 */
package com.jalvivan.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.video.R;
import com.jalvivan.video.bean.MarketPkgsBean;

import java.util.ArrayList;

/**
 * One cell per installed app store: its icon and name. Positions index the list given here.
 */
public class GwhpPopupwindowAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<MarketPkgsBean> mList;

    public GwhpPopupwindowAdapter(Context context, ArrayList<MarketPkgsBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount there is no null check here: this needs a non-null list and a position
        // from 0 to getCount()-1.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: only a fresh view is inflated and searched with findViewById, while a
        // recycled one already carries its holder as tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gwhp_popupwindow_item, parent, false);
            holder = new ViewHolder();
            holder.img_icon = (ImageView) convertView.findViewById(R.id.img_market_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_market_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MarketPkgsBean bean = mList.get(position);
        holder.img_icon.setImageDrawable(bean.getIcon());
        holder.tv_name.setText(bean.getName());
        return convertView;
    }

    /**
     * Non-static inner class holding the two child views, found once per inflated row.
     */
    class ViewHolder {
        ImageView img_icon;
        TextView tv_name;
    }
}
