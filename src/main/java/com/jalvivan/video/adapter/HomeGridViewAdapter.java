/*
 * Binds a list of resource entries into grid cells, each showing a rounded cover image and a play
 * badge. The list is kept by reference from the constructor, so changes to it show only after the
 * adapter is notified. getView reuses recycled cells through a holder stored as the view's tag,
 * which avoids repeating the view lookups.
 */
package com.jalvivan.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalvivan.video.R;
import com.jalvivan.video.response.ResListBySubResponse;
import com.jalvivan.video.utils.Util;

import java.util.List;

public class HomeGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<ResListBySubResponse.ResListBySubInfo> mList;

    public HomeGridViewAdapter(Context context, List<ResListBySubResponse.ResListBySubInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // On an empty list this returns a boxed 0 instead of an entry; otherwise position must be
        // a valid index.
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
        // A null convertView means no recycled cell is available, so a new one is inflated and its
        // holder attached as the tag; otherwise the tag gives back the holder made when that cell
        // was first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.home_geid_view_layout_item, null);
            holder.img_sp = (ImageView) view.findViewById(R.id.img_sp);
            holder.img_bf = (ImageView) view.findViewById(R.id.img_bf);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        ResListBySubResponse.ResListBySubInfo info = mList.get(position);
        if (info != null) {
            Util.displayRoundedImgView(mContext, holder.img_sp, info.getCoverImgUrl(), R.mipmap.spjx);
            // Type 0 shows the play badge and any other type hides it; setting both branches also
            // resets a badge left visible by a recycled cell.
            if (info.getType() == 0) {
                holder.img_bf.setVisibility(View.VISIBLE);
            } else {
                holder.img_bf.setVisibility(View.GONE);
            }
        }

        return view;
    }

    class ViewHolder {
        ImageView img_bf;
        ImageView img_sp;
    }
}
