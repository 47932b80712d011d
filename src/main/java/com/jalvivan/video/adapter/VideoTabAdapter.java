/*
 * Renders a row of tab labels whose selected look follows each bean's chosen flag. A click clears
 * every flag, marks the clicked bean, redraws all tabs and then reports the clicked position to
 * the listener. The flags live on the beans, so they outlast any one bind.
 */
package com.jalvivan.video.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivan.video.R;
import com.jalvivan.video.bean.VideoCourseBean;

public class VideoTabAdapter extends BaseQuickAdapter<VideoCourseBean, BaseViewHolder> {
    public VideoTabAdapter() {
        super(R.layout.video_item_tab);
    }

    public OnItemTabClickListener mOnItemTabClickListener;

    public void setOnItemTabClickListener(OnItemTabClickListener onItemTabClickListener) {
        mOnItemTabClickListener = onItemTabClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoCourseBean item) {
        TextView tv_title = baseViewHolder.getView(R.id.tv_title);
        tv_title.setText(item.getName());
        // Runs on every bind so that a recycled label takes the selected state of its new bean
        // rather than keeping the old one.
        tv_title.setSelected(item.isChoose());
        Log.d("bean.isChoose()",item.isChoose() + "--");
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set a click does nothing at all, and the selection is left
                // unchanged.
                if (mOnItemTabClickListener != null){
                    // only the clicked tab stays selected
                    for (VideoCourseBean bean: mData
                         ) {
                        bean.setChoose(false);
                    }
                    item.setChoose(true);
                    // Redraws all tabs so the label that was selected before loses its selected
                    // state.
                    notifyDataSetChanged();
                    // The position is read when the click happens, so it reflects the row's
                    // current place in the layout.
                    mOnItemTabClickListener.onClick(baseViewHolder.getLayoutPosition());
                }
            }
        });
    }


    public interface OnItemTabClickListener{
        void onClick(int position);
    }
}
