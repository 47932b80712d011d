/*
 * Shows the user's collected items in a paged list with pull-to-refresh and load-more, and lets
 * several items be deleted at once. initData sends the current pageNum and pageSize through the
 * presenter. Page results come back in httpCallback(ShareListResponse) and are appended to mList,
 * and a delete result comes back in httpCallback(BaseResponse), which prunes mList by the ids in
 * resIdList. A manage mode (isGl) shows per-row check marks and the select-all/delete bar, and
 * turns paging off so mList cannot change while items are being picked. Outside manage mode,
 * tapping a row opens it, but only after the login and membership checks pass.
 */
package com.jalvivan.video.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivan.video.R;
import com.jalvivan.video.base.BaseMvpActivity;
import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.DeleteScBean;
import com.jalvivan.video.bean.NoteListBean;
import com.jalvivan.video.response.ShareListResponse;
import com.jalvivan.video.ui.activity.contract.MyCollectionContract;
import com.jalvivan.video.ui.activity.presenter.MyCollectionPresenter;
import com.jalvivan.video.utils.CommUtils;
import com.jalvivan.video.utils.MySharedPreferences;
import com.jalvivan.video.utils.TitleBarUtils;
import com.jalvivan.video.utils.ToastUtils;
import com.jalvivan.video.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The activity and its inner adapter share mList, resIdList and isGl. resIdList is kept in step
 * with the select flag of the loaded items, and both are reset whenever manage mode is left.
 */
public class MyCollectionActivity extends BaseMvpActivity<MyCollectionPresenter> implements MyCollectionContract.View {

    private Handler mHandler = new Handler();
    private Context mContext;
    /**
     * MyCollectionActivity_ViewBinding assigns these from the layout, which is why they are
     * public; unbind sets them back to null.
     */
    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public RelativeLayout rl_gl;
    public ImageView img_qx;
    public ImageView img_w;
    public TextView tv_context;
    public View custom_null_layout;

    private TitleBarUtils titleBarUtils;
    /**
     * Both are read from shared preferences as strings, with "" when absent. level is also
     * replaced by onActivityResult, and pageTo reads the pair.
     */
    private String level, isOpenMember;
    /**
     * True while in manage mode; onBindViewHolder and the row click handler both branch on it.
     */
    private boolean isGl = false;
    private MyColletionAdapter myColletionAdapter;
    /**
     * Backs the adapter. Pages are appended to it in arrival order, and it is cleared only by
     * refresh.
     */
    private List<ShareListResponse.ShareListBean> mList = new ArrayList<>();
    /**
     * Ids picked for deletion. Both places that add to it check contains first, so no id appears
     * twice.
     */
    private List<String> resIdList = new ArrayList<>();

    /**
     * 1-based page counter. Refresh resets it to 1, and httpCallback tests pageNum == 1 to tell an
     * empty collection from an exhausted one.
     */
    private int pageNum = 1;
    private int pageSize = 10;



    @Override
    protected void initInject() {
        // Sets mPresenter, which initData calls on its first request.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {

        mContext = this;

        // The shared empty-state layout gets this screen's picture and text; it only becomes
        // visible once a first page or a delete leaves mList empty.
        img_w.setImageResource(R.mipmap.null_sc);
        tv_context.setText("我的收藏为空，赶快去收藏吧");


        MySharedPreferences mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
        level = (String) mySharedPreferences.getValue("level", "");

        titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("我的收藏");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving manage mode undoes every part of the selection: item flags, the picked
                // ids, the select-all state and icon. It also turns paging back on. Entering only
                // shows the bar and locks paging, so the list cannot grow or be cleared under a
                // selection.
                if (isGl) {
                    isGl = false;
                    rl_gl.setVisibility(View.GONE);
                    img_qx.setSelected(false);
                    setXzSelect(false);
                    resIdList.clear();
                    img_qx.setImageResource(R.mipmap.select_on);
                    mRefreshLayout.setEnableRefresh(true);
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    isGl = true;
                    rl_gl.setVisibility(View.VISIBLE);
                    mRefreshLayout.setEnableRefresh(false);
                    mRefreshLayout.setEnableLoadMore(false);
                }
                // Rebinds every row so the check marks appear or disappear with the mode.
                myColletionAdapter.notifyDataSetChanged();
            }
        });
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myColletionAdapter = new MyColletionAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(myColletionAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared and the adapter told before the request goes out, so no row
                // is bound past the end of the emptied list while the first page is loading.
                mList.clear();
                myColletionAdapter.notifyDataSetChanged();
                pageNum = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request. If that page comes back empty or fails it is set back,
                // so pageNum 3 returns to 2 and the next load-more asks for 3 again.
                pageNum++;
                initData();
            }
        });
        // Requests page 1 as soon as the screen is set up.
        initData();
    }

    /**
     * Builds the request from the current pageNum. The answer arrives in
     * httpCallback(ShareListResponse), or in httpError if the request fails.
     */
    private void initData() {
        NoteListBean noteListBean = new NoteListBean(pageNum, pageSize);
        mPresenter.getScList(noteListBean);
    }

    /**
     * Handles both the select-all image and the delete text, which
     * MyCollectionActivity_ViewBinding wires to this method.
     */
    public void btn_Login_Click(View v) {
        switch (v.getId()) {
            case R.id.img_qx:
                // Select-all toggles on img_qx's selected state. Turning it on marks every loaded
                // item and adds only ids not yet present. For example, picked {a} with loaded
                // {a,b,c} gives {a,b,c}; turning it off clears everything, including manual picks.
                if (img_qx.isSelected()) {
                    img_qx.setSelected(false);
                    setXzSelect(false);
                    img_qx.setImageResource(R.mipmap.select_on);
                    resIdList.clear();
                } else {
                    img_qx.setSelected(true);
                    setXzSelect(true);
                    img_qx.setImageResource(R.mipmap.select_sc_yes);
                    for (int i = 0; i < mList.size(); i++) {
                        String id = mList.get(i).getId();
                        if (!resIdList.contains(id)) {
                            resIdList.add(id);
                        }
                    }
                }
                myColletionAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_del:
                // With nothing picked, no request is sent. Otherwise the whole id list goes out,
                // and mList is only pruned once the server reports success.
                if (resIdList.size() > 0) {
                    DeleteScBean deleteScBean = new DeleteScBean();
                    deleteScBean.setParam(new DeleteScBean.DeleteScInfo(2, resIdList));
                    mPresenter.deleteSc(deleteScBean);
                } else {
                    ToastUtils.shortShowStr(mContext, "请选择需要删除的内容");
                }
                break;
        }
    }

    /**
     * Only changes the data flags; the caller must notify the adapter for the check marks to
     * redraw.
     */
    private void setXzSelect(boolean isSelect) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelect(isSelect);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void httpCallback(ShareListResponse response) {
        // Both indicators are stopped because this one callback serves refresh, load-more and the
        // first load alike.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if (response.isSuccess()) {
            List<ShareListResponse.ShareListBean> list = response.getList();
            // A non-empty page appends its items and shows the "管理" title action, which is the
            // entry to manage mode.
            if (list != null && list.size() > 0) {
                titleBarUtils.setRightText("管理");
                mList.addAll(list);
                myColletionAdapter.notifyDataSetChanged();
            } else {
                // An empty first page means there is nothing collected, so the empty layout
                // replaces the list.
                if (pageNum == 1) {
                    custom_null_layout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    pageNum = pageNum - 1;
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }
            }
        } else {
            // The > 1 guard keeps pageNum at 1 when the first page or a refresh fails.
            if (pageNum > 1) {
                pageNum--;
            }
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpCallback(BaseResponse response) {
        if (response.isSuccess()) {
            // Drops every loaded item whose id was sent for deletion. The iterator makes removal
            // during the walk legal, and because resIdList has no duplicates each item is removed
            // at most once.
            Iterator<ShareListResponse.ShareListBean> iterator = mList.iterator();
            while (iterator.hasNext()) {
                ShareListResponse.ShareListBean shareListBean = iterator.next();
                for (int i = 0; i < resIdList.size(); i++) {
                    if (resIdList.get(i).equals(shareListBean.getId())){
                        iterator.remove();
                    }
                }
            }
            // Manage mode stays on; only the ids are cleared, since every picked item has just
            // left mList.
            resIdList.clear();
            myColletionAdapter.notifyDataSetChanged();
            // If the delete emptied the list, the empty layout is shown and the title action is
            // blanked out.
            if (mList.size() <= 0){
                custom_null_layout.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                titleBarUtils.setRightText("");
            }
            ToastUtils.shortShowStr(mContext, "删除收藏成功");
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpError(String errorMsg) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // A failed load-more steps pageNum back. Deletes are only sent in manage mode, where
        // paging is off, so their failures leave it.
        if (!isGl && pageNum > 1) {
            pageNum--;
        }
        // The same generic error text is shown whichever request failed.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // VipActivity is started with request code 10 from the row click handler. A result code of
        // 10 carries a new level, letting a later pageTo pass.
        if (resultCode == 10) {
            if (data == null) return;
            level = data.getStringExtra("level");
        }
    }

    /**
     * Returns false only when isOpenMember is exactly "1" and level is null or empty. For example,
     * "1" with "" blocks the open, while "0" with "" lets it through.
     */
    public boolean pageTo() {
        // 开启会员且没有会员等级时不能直接查看
        if ("1".equals(isOpenMember) && TextUtils.isEmpty(level)) {
            return false;
        }
        return true;
    }

    /**
     * Row adapter over mList. One listener, the adapter itself, serves every row and finds its
     * item through the row's tag.
     */
    public class MyColletionAdapter extends RecyclerView.Adapter<MyCollectionActivity.MyViewHolder> implements View.OnClickListener {


        @Override
        public MyCollectionActivity.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.my_collection_layout_item, parent, false);
            MyCollectionActivity.MyViewHolder holder = new MyCollectionActivity.MyViewHolder(view);
            // The listener is set once per created view. Which item a click refers to comes from
            // the tag refreshed in each bind, so recycled rows stay correct.
            view.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyCollectionActivity.MyViewHolder holder, final int position) {
            ShareListResponse.ShareListBean listBean = mList.get(position);
            if (listBean != null) {
                holder.tv_name.setText(listBean.getName());
                holder.tv_context.setText(listBean.getStDesc());
                // resType "0" shows the play badge, and the same test picks the video screen on
                // click.
                if ("0".equals(listBean.getResType())) {
                    holder.img_bf.setVisibility(View.VISIBLE);
                } else {
                    holder.img_bf.setVisibility(View.GONE);
                }
                Util.displayRoundedImgView(mContext, holder.img_bj, listBean.getCoverImgUrl(), R.mipmap.spjx);
                // Read back by onClick to learn which item the row currently shows.
                holder.itemView.setTag(listBean);

                // The check mark is drawn from the item's flag rather than the view's state,
                // because recycled holders keep whatever state the previous item left.
                if (isGl) {
                    holder.img_xz.setVisibility(View.VISIBLE);
                    if (listBean.isSelect()) {
                        holder.img_xz.setSelected(true);
                        holder.img_xz.setImageResource(R.mipmap.select_sc_yes);
                    } else {
                        holder.img_xz.setSelected(false);
                        holder.img_xz.setImageResource(R.mipmap.select_on);
                    }
                } else {
                    holder.img_xz.setVisibility(View.GONE);
                    holder.img_xz.setImageResource(R.mipmap.select_on);
                }
            }

        }

        @Override
        public int getItemCount() {
            return mList.size();
        }


        @Override
        public void onClick(View v) {
            ImageView img_xz = v.findViewById(R.id.img_xz);
            ShareListResponse.ShareListBean shareListBean = (ShareListResponse.ShareListBean) v.getTag();
            if (isGl) {
                // Toggles on the view's selected state set during bind. Unpicking any row also
                // clears the select-all indicator, since not everything is picked any more.
                if (img_xz.isSelected()) {
                    img_xz.setSelected(false);
                    img_xz.setImageResource(R.mipmap.select_on);
                    if (img_qx.isSelected()) {
                        img_qx.setSelected(false);
                        img_qx.setImageResource(R.mipmap.select_on);
                    }
                    shareListBean.setSelect(false);
                    // Removes the id string itself, by equality.
                    resIdList.remove(shareListBean.getId());
                } else {
                    img_xz.setSelected(true);
                    img_xz.setImageResource(R.mipmap.select_sc_yes);
                    shareListBean.setSelect(true);
                    if (!resIdList.contains(shareListBean.getId())) {
                        resIdList.add(shareListBean.getId());
                    }
                }
                myColletionAdapter.notifyDataSetChanged();
            }else {
                String resType = shareListBean.getResType();
                // Order of checks: not logged in leads to the login screen; logged in but failing
                // pageTo leads to the VIP screen; otherwise the item opens by its type.
                if (CommUtils.isLogin(mContext)) {
                    if (pageTo()){
                        if ("0".equals(resType)){
                            Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                            intent.putExtra("resId", shareListBean.getId());
                            intent.putExtra("parentId", shareListBean.getParentId());
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(mContext, WebUrlActivity.class);
                            intent.putExtra("url", "tw");
                            intent.putExtra("resId", shareListBean.getId());
                            startActivity(intent);
                        }
                    }else {
                        Intent intent = new Intent(mContext, VipActivity.class);
                        intent.putExtra("xj", true);
                        // Started for a result so onActivityResult can pick up the new level.
                        startActivityForResult(intent, 10);
                    }
                }else {
                    Intent intent = new Intent(mContext, NotLoginActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Caches the row's child views once, so binding does not search the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_bf;
        ImageView img_xz;
        ImageView img_bj;
        ImageView img_bf;
        TextView tv_name;
        TextView tv_context;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_bf = itemView.findViewById(R.id.ll_bf);
            img_xz = itemView.findViewById(R.id.img_xz);
            img_bj = itemView.findViewById(R.id.img_bj);
            img_bf = itemView.findViewById(R.id.img_bf);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_context = itemView.findViewById(R.id.tv_context);

        }
    }

    @Override
    public void onBackPressedSupport() {
        // In manage mode, back leaves the mode with the same reset as the title action, instead of
        // closing the screen.
        if (isGl){
            isGl = false;
            rl_gl.setVisibility(View.GONE);
            img_qx.setSelected(false);
            myColletionAdapter.notifyDataSetChanged();
            setXzSelect(false);
            resIdList.clear();
            img_qx.setImageResource(R.mipmap.select_on);
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(true);
        }else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.my_collection_activity;
    }
}
