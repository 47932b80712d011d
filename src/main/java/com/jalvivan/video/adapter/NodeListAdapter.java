package com.jalvivan.video.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivan.video.R;
import com.jalvivan.video.bean.VideoCourseBean;
import com.jalvivan.video.utils.Util;

/**
 * Fills list rows with an entry's name, detail, rounded cover image, star count and view count.
 * The row layout is fixed in the constructor, and the base adapter calls convert for each bound
 * row.
 */
public class NodeListAdapter extends BaseQuickAdapter<VideoCourseBean, BaseViewHolder> {



    public NodeListAdapter() {
        super(R.layout.node_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCourseBean info) {
        if (info != null) {
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_context = helper.getView(R.id.tv_context);
            TextView tv_scs = helper.getView(R.id.tv_scs);
            TextView tv_gks = helper.getView(R.id.tv_gks);
            ImageView img_tp = helper.getView(R.id.img_tp);

            tv_title.setText(info.getName());
            tv_context.setText(info.getDetail());
            Util.displayRoundedImgView(mContext,img_tp,info.getCoverImgUrl(),R.mipmap.spjx);
            // Both counts go through %d, so they must be integer types; a star count of 12 shows
            // "12", and a view count of 12 shows "12人观看".
            tv_scs.setText(String.format("%d",info.getStarTimes()));
            tv_gks.setText(String.format("%d人观看",info.getViewTimes()));

        }

    }
}
