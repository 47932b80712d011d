package com.jalvivan.video.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivan.video.R;
import com.jalvivan.video.bean.VideoCourseBean;

/**
 * Binds recommended entries into rows showing a combined title line, a star count and a view
 * count.
 */
public class RecommendAdapter extends BaseQuickAdapter<VideoCourseBean, BaseViewHolder> {



    public RecommendAdapter() {
        super(R.layout.item_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCourseBean info) {

            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_look_count = helper.getView(R.id.tv_look_count);

            TextView tv_collect_count = helper.getView(R.id.tv_collect_count);


            // Joins name and description with a full-width colon, so name "A" and description "B"
            // give "A：B"; a null part prints as "null".
            tv_title.setText(info.getName()+"："+info.getStDesc());

            // %d needs an integer count; 5 stars shows "5" and 30 views shows "30人观看".
            tv_collect_count.setText(String.format("%d",info.getStarTimes()));
            tv_look_count.setText(String.format("%d人观看",info.getViewTimes()));
    }
}
