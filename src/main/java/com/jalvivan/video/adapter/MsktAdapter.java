/*
 * Shows entries as rows with a round icon, a title, a name and body text, using the same
 * holder-tag recycling as the grid adapter. Data arrives only through setData, which replaces the
 * list and refreshes the view. Until it is called the list is null and getCount reports zero rows.
 */
package com.jalvivan.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvivan.video.R;
import com.jalvivan.video.response.MsktListResponse;
import com.jalvivan.video.ui.view.XCRoundImageView;

import java.util.List;

public class MsktAdapter extends BaseAdapter {
    private Context mContext;
    private List<MsktListResponse.MsktListInfo> mList;

    public MsktAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the given list by reference and triggers a full redraw; passing null makes the list
     * show no rows.
     */
    public void setData(List<MsktListResponse.MsktListInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // On an empty list this returns a boxed 0 instead of an entry.
        return mList.size() > 0 ? mList.get(position) : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.mskt_layout_item, null);
            holder.img_mskt = (XCRoundImageView) view.findViewById(R.id.img_mskt);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_context = (TextView) view.findViewById(R.id.tv_context);
            holder.tv_gkcs = (TextView) view.findViewById(R.id.tv_gkcs);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        MsktListResponse.MsktListInfo info = mList.get(position);
        // A null entry leaves the row's fields as they were, so a recycled row keeps the text and
        // icon it last showed.
        if (info != null) {
            holder.tv_name.setText(info.getName());
            holder.tv_title.setText(info.getTitle());
            holder.tv_context.setText(info.getContext());
            // The icon is a drawable resource id carried by the entry, set directly rather than
            // loaded from a URL.
            holder.img_mskt.setImageResource(info.getIcon());
        }
        return view;
    }

    class ViewHolder {
        XCRoundImageView img_mskt;
        TextView tv_context;
        TextView tv_gkcs;
        TextView tv_name;
        TextView tv_title;
    }
}
