/*
 * Lists the child course items under the parentId passed in the intent, ten per page, with
 * pull-to-refresh and load-more. The intent's "type" decides both the request, getCourseTree for
 * "tw" and getNodeList otherwise, and which screen a tapped item opens. Results come back through
 * one of two httpCallback overloads, which both append to mList and step pageNum back on an empty
 * later page, or through httpError. A tap checks login, then VIP access via pageTo, using level
 * and dueTime read from preferences and refreshed by onActivityResult.
 */
package com.jalvivan.video.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvivan.video.R;
import com.jalvivan.video.base.BaseMvpActivity;
import com.jalvivan.video.bean.CourseTreeBean;
import com.jalvivan.video.bean.NodeListBean;
import com.jalvivan.video.bean.VideoCourseBean;
import com.jalvivan.video.response.NodeListResponse;
import com.jalvivan.video.response.VideoCourseResponse;
import com.jalvivan.video.ui.activity.contract.NodeListContract;
import com.jalvivan.video.ui.activity.presenter.NodeListPresenter;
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
import java.util.List;

public class NodeListActivity extends BaseMvpActivity<NodeListPresenter> implements NodeListContract.View {
    @BindView(R.id.smoothRefreshLayout)
    public SmartRefreshLayout smoothRefreshLayout;
    @BindView(R.id.listView)
    public ListView listView;

    private MyAdapter myAdapter;
    /**
     * One-based page of the latest request; load-more raises it first, and an empty later page or
     * an error lowers it again.
     */
    private int pageNum = 1;
    private List<VideoCourseBean> mList = new ArrayList<>();
    /**
     * Intent extras: parentId names the parent node, and type picks both the request and the
     * screen opened on tap ("sp" video, "tw" web page).
     */
    private String parentId;
    private String type;
    private Context mContext;
    private MySharedPreferences mySharedPreferences;
    /**
     * Read once from the "Shared" preferences; level and dueTime may be replaced by VipActivity's
     * result.
     */
    private String isOpenMember;
    private String level;
    private String dueTime;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.node_list_activity;
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
        level = (String) mySharedPreferences.getValue("level", "");
        dueTime = (String) mySharedPreferences.getValue("dueTime", "");
        parentId = getIntent().getStringExtra("parentId");
        String title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText(title);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // myAdapter must exist before initData runs, because the callbacks notify it.
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        initData();
        smoothRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing mList and notifying first means the page-1 result replaces the list
                // instead of being appended.
                mList.clear();
                myAdapter.notifyDataSetChanged();
                pageNum = 1;
                initData();
            }
        });

        smoothRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                initData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks run in order: not logged in goes to NotLoginActivity, logged in without
                // access goes to VipActivity for result 10, and only then is the item looked up
                // and opened.
                if (!CommUtils.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, NotLoginActivity.class);
                    startActivity(intent);
                } else {
                    if (pageTo()) {
                        VideoCourseBean videoCourseBean = mList.get(position);
                        if (videoCourseBean != null) {
                            String resId = videoCourseBean.getId();
                            // A null item or an empty id shows the w_res message instead of
                            // opening anything.
                            if (!TextUtils.isEmpty(resId)) {
                                // "sp" opens VideoDetailsActivity and "tw" opens WebUrlActivity
                                // with url set to "tw"; any other type does nothing on tap.
                                if ("sp".equals(type)) {
                                    Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                                    intent.putExtra("resId", resId);
                                    startActivity(intent);
                                } else if ("tw".equals(type)) {
                                    Intent intent = new Intent(mContext, WebUrlActivity.class);
                                    intent.putExtra("url",type);
                                    intent.putExtra("resId", resId);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                            }
                        } else {
                            ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                        }
                    }else {
                        Intent toVipPage = new Intent(mContext, VipActivity.class);
                        toVipPage.putExtra("xj", true);
                        startActivityForResult(toVipPage, 10);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matched on resultCode 10 whatever the request code; level and dueTime are both
        // overwritten and become null if the extras are absent, e.g. a null level then makes
        // pageTo return false.
        switch (resultCode) {
            case 10:
                if (data != null) {
                    level = data.getStringExtra("level");
                    dueTime = data.getStringExtra("dueTime");
                }
                break;
        }
    }

    private void initData() {
        // "tw" parses parentId as an int, which throws NumberFormatException if parentId is null
        // or not a number; other types send parentId unparsed in a NodeListBean.
        if ("tw".equals(type)) {
            CourseTreeBean courseTreeBean = new CourseTreeBean();
            courseTreeBean.setPageNum(pageNum);
            courseTreeBean.setPageSize(10);
            courseTreeBean.setParam(new CourseTreeBean.CourseTreeInfo(1, Integer.parseInt(parentId), 2));
            mPresenter.getCourseTree(courseTreeBean);
        } else {
            NodeListBean nodeListBean = new NodeListBean();
            nodeListBean.setPageNum(pageNum);
            nodeListBean.setPageSize(10);
            nodeListBean.setParam(new NodeListBean.NodeListInfo(parentId));
            mPresenter.getNodeList(nodeListBean);
        }
    }
    /**
     * With membership off it returns true. With it on: an empty level denies; a set level with a
     * non-empty dueTime denies when Util.timeCompare(dueTime) is zero or below; a set level with
     * an empty dueTime allows.
     */
    public boolean pageTo(){
        if ("1".equals(isOpenMember)){
            if (TextUtils.isEmpty(level)){
                return false;
            }else if (!TextUtils.isEmpty(dueTime)){
                if (Util.timeCompare(dueTime)<=0){
                    return false;
                }
            }
        }
        return true;
    }

    public class MyAdapter extends BaseAdapter {

        /**
         * mList is created with the activity and never reassigned here, so size() needs no null
         * check.
         */
        public int getCount() {
            return mList.size();
        }

        public Object getItem(int position) {
            return mList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // Child views are inflated and looked up only for a fresh row; a recycled row reuses
            // the holder stored in its tag.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.node_list_item, null);
                holder.img_tp = (ImageView) view.findViewById(R.id.img_tp);
                holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                holder.tv_context = (TextView) view.findViewById(R.id.tv_context);
                holder.tv_gks = (TextView) view.findViewById(R.id.tv_gks);
                holder.tv_scs = (TextView) view.findViewById(R.id.tv_scs);
                holder.tv_context = (TextView) view.findViewById(R.id.tv_context);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            VideoCourseBean videoCourseBean = mList.get(position);
            if (videoCourseBean != null) {
                holder.tv_title.setText(videoCourseBean.getName());
                holder.tv_context.setText(videoCourseBean.getDetail());
                Util.displayRoundedImgView(mContext, holder.img_tp, videoCourseBean.getCoverImgUrl(), R.mipmap.spjx);
                // %d formats the counts as decimal integers; e.g. a viewTimes of 25 renders as 25
                // followed by the 人观看 suffix.
                holder.tv_scs.setText(String.format("%d", videoCourseBean.getStarTimes()));
                holder.tv_gks.setText(String.format("%d人观看", videoCourseBean.getViewTimes()));
            }
            return view;
        }
    }

    /**
     * Per-row view cache, kept as the row's tag.
     */
    class ViewHolder {
        ImageView img_tp;
        TextView tv_title, tv_context, tv_scs, tv_gks;
    }

    @Override
    public void httpCallback(NodeListResponse nodeListResponse) {
        // Both indicators are finished because either gesture may have issued the request.
        smoothRefreshLayout.finishLoadMore();
        smoothRefreshLayout.finishRefresh();
        // A non-success response changes nothing on screen.
        if (nodeListResponse.isSuccess()) {
            List<VideoCourseBean> list = nodeListResponse.getList();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                myAdapter.notifyDataSetChanged();
            } else {
                // An empty first page leaves the list empty with no message; an empty later page
                // steps back, e.g. load-more to page 4 returning nothing resets pageNum to 3.
                if (pageNum > 1) {
                    pageNum--;
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }
            }
        }
    }

    @Override
    public void httpCallback(VideoCourseResponse videoCourseResponse) {
        smoothRefreshLayout.finishLoadMore();
        smoothRefreshLayout.finishRefresh();
        if (videoCourseResponse.isSuccess()) {
            List<VideoCourseBean> list = videoCourseResponse.getList();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                myAdapter.notifyDataSetChanged();
            } else {
                if (pageNum > 1) {
                    pageNum--;
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }
            }
        }
    }

    @Override
    public void httpError(String message) {
        // Both finish calls run even when only one indicator was active.
        smoothRefreshLayout.finishLoadMore();
        smoothRefreshLayout.finishRefresh();
        // A failed load-more steps pageNum back, so the next load-more asks for that page again.
        if (pageNum > 1) {
            pageNum--;
        }
        ToastUtils.shortShowStr(mContext, getString(R.string.erro));
    }
}
