/*
 * Builds rows that each show a description and a horizontal strip of tabs. Tab clicks from any row
 * are forwarded to the one listener set on this adapter. Each bind creates a new layout manager
 * and a new VideoTabAdapter for that row's strip.
 */
package com.jalvivan.video.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivan.video.R;
import com.jalvivan.video.bean.VideoCourseBean;

/**
 * @ClassName MyAdapter
 */
public class MyAdapter extends BaseQuickAdapter<VideoCourseBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoCourseBean item) {
        baseViewHolder.setText(R.id.tv_content,item.getStDesc());
        RecyclerView rv_tab = baseViewHolder.getView(R.id.rv_tab);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab.setLayoutManager(linearLayoutManager);
        VideoTabAdapter videoTabAdapter = new VideoTabAdapter();
        rv_tab.setAdapter(videoTabAdapter);
        // mData is this adapter's whole list, not the row's item, so every row's strip lists all
        // entries and shares the same bean objects and their chosen flags.
        videoTabAdapter.setNewData(mData);
        videoTabAdapter.setOnItemTabClickListener(new VideoTabAdapter.OnItemTabClickListener() {
            @Override
            public void onClick(int position) {
                // The listener is read at click time, so one set after the rows were bound still
                // receives clicks.
                if (mOnItemTabClickListener != null){
                      mOnItemTabClickListener.onClick(position);
                }
            }
        });
    }
    /**
     * video_item_list is the row layout the base adapter inflates for every item.
     */
    public MyAdapter() {
        super(R.layout.video_item_list);
    }

    public VideoTabAdapter.OnItemTabClickListener mOnItemTabClickListener;

    public void setOnItemTabClickListener(VideoTabAdapter.OnItemTabClickListener onItemTabClickListener) {
        mOnItemTabClickListener = onItemTabClickListener;
    }


    public interface OnItemTabClickListener{
        void onClick(int position);
    }
}
