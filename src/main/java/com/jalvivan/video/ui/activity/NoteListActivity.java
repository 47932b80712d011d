/*
 * Shows the user's notes as a paged, pull-to-refresh list, where tapping a row opens the note
 * editor and each row's delete button removes that note. initData requests a page through the
 * presenter using pageNum and pageSize, and httpCallback(NoteListResponse) appends the result to
 * mList, which the adapter draws from. Refresh, and a result code of 10 from the editor, reset
 * pageNum to 1 and empty mList before reloading, while load-more advances pageNum. A delete stores
 * the tapped row in delPos, and httpCallback(BaseResponse) removes that row once the server
 * confirms.
 */
package com.jalvivan.video.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.video.R;
import com.jalvivan.video.base.BaseMvpActivity;
import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.NoteListBean;
import com.jalvivan.video.response.NoteListResponse;
import com.jalvivan.video.ui.activity.contract.NoteListContract;
import com.jalvivan.video.ui.activity.presenter.NoteListPresenter;
import com.jalvivan.video.ui.view.SlideRecyclerView;
import com.jalvivan.video.utils.TitleBarUtils;
import com.jalvivan.video.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NoteListActivity extends BaseMvpActivity<NoteListPresenter> implements NoteListContract.View {
    public SmartRefreshLayout mRefreshLayout;
    public SlideRecyclerView mRecyclerView;
    public View custom_null_layout;
    public ImageView img_w;
    public TextView tv_context;
    private Context mContext;
    /**
     * pageNum starts at 1 and is sent with pageSize in every NoteListBean; refresh resets it,
     * load-more raises it, and httpError lowers it again after a failed load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * mList is created in initViewAndData, so nothing may read it before that runs.
     */
    private List<NoteListResponse.NoteListInfo> mList = null;
    private NoteListAdapter noteListAdapter;
    /**
     * Adapter position of the row whose delete was last requested, read by
     * httpCallback(BaseResponse) to know which entry to remove.
     */
    private int delPos;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        img_w.setImageResource(R.mipmap.null_bj);
        tv_context.setText("我的笔记为空，赶快去学习吧");
        if (mList == null)
            mList = new ArrayList<>();

        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("笔记");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();
        noteListAdapter = new NoteListAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_inset));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mRecyclerView.setAdapter(noteListAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                pageNum = 1;
                // The list is emptied and redrawn at once, before the new page arrives, so it
                // shows blank until httpCallback appends page 1.
                mList.clear();
                noteListAdapter.notifyDataSetChanged();
                initData();
                // finishRefresh(200) closes the header 200 ms after the request is sent, not when
                // the response comes back.
                refreshLayout.finishRefresh(200);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                pageNum++;
                initData();
                refreshLayout.finishLoadMore(200);
            }
        });

    }

    private void initData() {
        NoteListBean bean = new NoteListBean(pageNum, pageSize);
        mPresenter.noteList(bean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //10为更新列表
        if (resultCode == 10) {
            pageNum = 1;
            mList.clear();
            noteListAdapter.notifyDataSetChanged();
            initData();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.note_list_activity;
    }

    @Override
    public void httpCallback(NoteListResponse response) {
        if (response.isSuccess()) {
            List<NoteListResponse.NoteListInfo> list = response.getList();
            // Three outcomes: a non-empty page is appended, an empty first page swaps the list for
            // the empty-state view, and an empty later page only shows a "no more data" toast and
            // leaves pageNum advanced.
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                noteListAdapter.notifyDataSetChanged();
            } else if (pageNum == 1) {
                custom_null_layout.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                ToastUtils.shortShowStr(mContext, "暂无更多数据");
            }
        } else
            ToastUtils.shortShowStr(mContext, response.getMsg());
    }

    @Override
    public void httpCallback(BaseResponse response) {
        if (response.isSuccess()) {
            ToastUtils.shortShowStr(mContext, "删除成功");
            // Removes the entry at the position saved when the delete button was tapped.
            mList.remove(delPos);
            noteListAdapter.notifyDataSetChanged();

            // Deleting the last remaining note shows the empty-state view, as an empty first page
            // does.
            if (mList.size() <= 0) {
                custom_null_layout.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }

        } else
            ToastUtils.shortShowStr(mContext, response.getMsg());
    }

    @Override
    public void httpError(String message) {
        // A failed load-more steps pageNum back, so the next load-more asks for that page again.
        if (pageNum > 1) {
            pageNum--;
        }
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    /**
     * 适配器
     */
    public class NoteListAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.note_list_layout_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // One listener, the adapter itself, serves every row, and onClick learns which note
            // was tapped from the row's tag, which onBindViewHolder resets on every bind.
            view.setOnClickListener(this);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int postion) {
            holder.tv_title.setText(mList.get(postion).getName());
            holder.tv_time.setText(mList.get(postion).getUpdateTime());
            holder.itemView.setTag(mList.get(postion));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public void onClick(View v) {
            NoteListResponse.NoteListInfo info = (NoteListResponse.NoteListInfo) v.getTag();
            Intent intent = new Intent(mContext, NoteToEditActivity.class);
            // The editor is keyed by the note's course id, passed as resId, and started with
            // request code 10 so that its result reaches onActivityResult.
            intent.putExtra("resId", info.getCourseId());
            startActivityForResult(intent, 10);

        }

    }

    /**
     * 展示数据
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_del;

        public ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_del = (TextView) view.findViewById(R.id.tv_del);
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current place in mList, which stays right
                    // after rows above it were removed; it is saved in delPos before the request
                    // so the delete callback can remove this row.
                    int postion = getAdapterPosition();
                    delPos = postion;
                    mPresenter.deleteNote(mList.get(postion).getId());
                }
            });
        }
    }
}
