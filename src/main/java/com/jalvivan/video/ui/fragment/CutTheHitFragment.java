/*
 * Shows one class type's course content: a horizontal row of tabs from the course tree and, below
 * it, a paged vertical list of items for the chosen tab. Loading runs as a chain: initData asks
 * the presenter for the tabs, httpCallback(VideoCourseResponse) fills them and calls getNodeList,
 * and httpCallback(NodeListResponse) replaces or extends the item list according to pageNum. In
 * home mode the tab row is hidden, pull gestures are off, only the first item is kept, and data
 * reloads each time the fragment becomes visible; otherwise it loads once on lazy init. Tapping an
 * item opens its details, or a not-logged-in screen.
 */
package com.jalvivan.video.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvivan.video.R;
import com.jalvivan.video.adapter.MyAdapter;
import com.jalvivan.video.adapter.NodeListAdapter;
import com.jalvivan.video.adapter.VideoTabAdapter;
import com.jalvivan.video.base.BaseMvpFragment;
import com.jalvivan.video.bean.CourseTreeBean;
import com.jalvivan.video.bean.NodeListBean;
import com.jalvivan.video.bean.VideoCourseBean;
import com.jalvivan.video.response.NodeListResponse;
import com.jalvivan.video.response.VideoCourseResponse;
import com.jalvivan.video.ui.activity.NotLoginActivity;
import com.jalvivan.video.ui.activity.VideoDetailsActivity;
import com.jalvivan.video.ui.activity.WebUrlActivity;
import com.jalvivan.video.ui.fragment.contract.CutTheHitFragmentContract;
import com.jalvivan.video.ui.fragment.presenter.CutTheHitFragmentPresenter;
import com.jalvivan.video.utils.CommUtils;
import com.jalvivan.video.utils.MySharedPreferences;
import com.jalvivan.video.utils.ToastUtils;
import com.jalvivan.video.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * The three view fields are set by CutTheHitFragment_ViewBinding and nulled on unbind, and
 * mPresenter comes from CutTheHitFragment_MembersInjector through initInject.
 */
public class CutTheHitFragment extends BaseMvpFragment<CutTheHitFragmentPresenter> implements CutTheHitFragmentContract.View {

    SmartRefreshLayout smoothRefreshLayout;
    RecyclerView mRvList;
    RecyclerView mRvNodeList;

    /**
     * Argument keys read back in initViewAndData; newInstance(int) leaves IS_HOME unset, which
     * getBoolean reads as false.
     */
    public static String CLASS_TYPE = "class_type";
    public static String IS_HOME = "is_home";

    private MySharedPreferences mySharedPreferences;//登录数据缓存

    /**
     * Membership values read once from preferences in initViewAndData and used only by pageTo;
     * later changes to the preferences are not seen by this instance.
     */
    private String isOpenMember;
    private String level;
    private String dueTime;

    /**
     * Checked only by setParam, which loads data and sets isLoadOver just when both isInit and
     * isVisible are true.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;

    /**
     * Item-list page to request; set to 1 on refresh and tab change, raised by load-more and
     * lowered again when a later page is empty or fails.
     */
    private int pageNum = 1;
    /**
     * Index of the chosen tab in myAdapter's data; getNodeList reads the tab's id at this index as
     * parentId.
     */
    private int mCurIndex;
    private String parentId;
    private MyAdapter myAdapter;
    private NodeListAdapter mNodeListAdapter;
    /**
     * Item kind checked by the click handler; getNodeList sets it to "sp" before each item
     * request, so clicks open VideoDetailsActivity.
     */
    private String type;
    private int mClassType = 1;//剪映1，爱剪辑2，快影3，VUE4
    private boolean mIsHome;//是否是首页
    private Context mContext;

    public static CutTheHitFragment newInstance(int classType) {
        CutTheHitFragment cutTheHitFragment = new CutTheHitFragment();
        Bundle args = new Bundle();
        args.putInt(CLASS_TYPE, classType);
        cutTheHitFragment.setArguments(args);
        return cutTheHitFragment;
    }

    public static CutTheHitFragment newInstance(int classType, boolean isHome) {
        CutTheHitFragment cutTheHitFragment = new CutTheHitFragment();
        Bundle args = new Bundle();
        args.putInt(CLASS_TYPE, classType);
        args.putBoolean(IS_HOME, isHome);
        cutTheHitFragment.setArguments(args);
        return cutTheHitFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.cut_the_hit_layout;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        // getInt falls back to 0 when CLASS_TYPE is absent; 0, or any value outside 1 to 4, keeps
        // the default page name in onResume and onPause.
        mIsHome = getArguments().getBoolean(IS_HOME);
        mClassType = getArguments().getInt(CLASS_TYPE, 0);
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
        level = (String) mySharedPreferences.getValue("level", "");
        dueTime = (String) mySharedPreferences.getValue("dueTime", "");

        myAdapter = new MyAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvList.setLayoutManager(linearLayoutManager);
        mRvList.setAdapter(myAdapter);

        mNodeListAdapter = new NodeListAdapter();
        LinearLayoutManager nodeLinearLayoutManager = new LinearLayoutManager(mContext);
        nodeLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvNodeList.setLayoutManager(nodeLinearLayoutManager);
        mRvNodeList.setAdapter(mNodeListAdapter);

        isInit = true;
        // Home mode shows items only, so the tab row is hidden and both pull gestures are
        // disabled; the listeners below are still attached.
        if (mIsHome) {
            mRvList.setVisibility(View.GONE);
            smoothRefreshLayout.setEnableLoadMore(false);
            smoothRefreshLayout.setEnableRefresh(false);
        }
        smoothRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and reloads the tabs first, and the tab response
                // then reloads the item list.
                pageNum = 1;
                initData();
            }
        });
        smoothRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request. httpCallback(NodeListResponse) steps it
                // back when the page comes back empty, httpError when the request fails.
                pageNum++;
                initData();
            }
        });
        myAdapter.setOnItemTabClickListener(new VideoTabAdapter.OnItemTabClickListener() {
            @Override
            public void onClick(int position) {
                // Choosing a tab restarts its item list at page 1 and requests items directly,
                // without reloading the tabs.
                mCurIndex = position;
                pageNum = 1;
                //重新获取列表
                getNodeList();
            }
        });
        mNodeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Logged-out users go to NotLoginActivity; a null item or empty id shows the w_res
                // message and opens nothing.
                if (CommUtils.isLogin(mContext)) {//已登录
                    VideoCourseBean videoCourseBean = mNodeListAdapter.getData().get(position);
                    if (videoCourseBean != null) {
                        String resId = videoCourseBean.getId();
                        if (!TextUtils.isEmpty(resId)) {
                            if ("sp".equals(type)) {//视频
                                Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                                intent.putExtra("resId", resId);
                                intent.putExtra("parentId", parentId);
                                startActivity(intent);
                            } else if ("tw".equals(type)) {//图文
                                Intent intent = new Intent(mContext, WebUrlActivity.class);
                                intent.putExtra("url", type);
                                intent.putExtra("resId", resId);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                        }
                    } else {
                        ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                    }
                } else {//未登录
                    Intent intent = new Intent(mContext, NotLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Returns true when isOpenMember is not "1"; when it is "1", false with no level, true with no
     * dueTime, otherwise whether Util.timeCompare(dueTime) is above 0. Example: isOpenMember "1",
     * level set, dueTime empty gives true.
     */
    public boolean pageTo() {
        if ("1".equals(isOpenMember)) {
            if (TextUtils.isEmpty(level)) {
                return false;
            } else {
                if (TextUtils.isEmpty(dueTime)) {
                    return true;
                } else {
                    return Util.timeCompare(dueTime) > 0;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        //触发请求数据
        if (!mIsHome)
            initData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (mIsHome)
            initData();
    }

    private void setParam() {
        if (isInit && isVisible) {
            isLoadOver = true;
            initData();
        }
    }


    /**
     * The tab request always asks for page 1 with size 10 and a CourseTreeInfo of (0, mClassType,
     * 1); pageNum is not sent here but is used by getNodeList once the tabs come back.
     */
    private void initData() {
        CourseTreeBean courseBean = new CourseTreeBean();
        courseBean.setPageNum(1);
        courseBean.setPageSize(10);
        CourseTreeBean.CourseTreeInfo courseTreeInfo = new CourseTreeBean.CourseTreeInfo(0, mClassType, 1);
        courseBean.setParam(courseTreeInfo);
        if (mIsHome)
            mPresenter.getCourseTree(courseBean, false);
        else
            mPresenter.getCourseTree(courseBean);
    }

    /**
     * Builds the item request for the chosen tab. With no tabs loaded it only closes the refresh
     * and load-more indicators, so a pull does not spin forever.
     */
    private void getNodeList() {
        if (myAdapter.getData() != null && myAdapter.getData().size() != 0) {
            type = "sp";
            // mCurIndex must lie within myAdapter's data. It comes from a tab click (0 at first) and
            // is kept when the tabs reload, or set back to 0 when fewer tabs come back.
            parentId = myAdapter.getData().get(mCurIndex).getId();
            if ("tw".equals(type)) {
                //图文请求
                CourseTreeBean courseBean = new CourseTreeBean();
                courseBean.setPageNum(pageNum);
                courseBean.setPageSize(10);
                CourseTreeBean.CourseTreeInfo courseTreeInfo = new CourseTreeBean.CourseTreeInfo(1, Integer.parseInt(parentId), 2);
                courseBean.setParam(courseTreeInfo);
                mPresenter.getCourseTree(courseBean);
            } else {
                //视频接口请求数据
                NodeListBean nodeListBean = new NodeListBean();
                nodeListBean.setPageNum(pageNum);
                nodeListBean.setPageSize(10);
                nodeListBean.setParam(new NodeListBean.NodeListInfo(parentId));
                //视频请求
                if (mIsHome)
                    mPresenter.getNodeList(nodeListBean, false);
                else
                    mPresenter.getNodeList(nodeListBean);
            }
        } else {
            smoothRefreshLayout.finishLoadMore();
            smoothRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String pageName = "剪映Fragment";
        // Maps mClassType to the analytics page name; onPause uses the same mapping, so each
        // onPageStart is matched by an onPageEnd with the same name.
        switch (mClassType) {
            case 1:
                pageName = "剪映Fragment";
                break;
            case 2:
                pageName = "爱剪辑Fragment";
                break;
            case 3:
                pageName = "快影Fragment";
                break;
            case 4:
                pageName = "VUEFragment";
                break;
        }
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        String pageName = "剪映Fragment";
        switch (mClassType) {
            case 1:
                pageName = "剪映Fragment";
                break;
            case 2:
                pageName = "爱剪辑Fragment";
                break;
            case 3:
                pageName = "快影Fragment";
                break;
            case 4:
                pageName = "VUEFragment";
                break;
        }
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void httpCallback(VideoCourseResponse response) {
        // On a failed tab response the indicators are closed and the tabs and items already shown
        // stay as they are.
        if (response.isSuccess()) {
            List<VideoCourseBean> list = response.getList();
            if (list != null && list.size() > 0) {
                // The chosen tab is kept when it still exists; otherwise the first one is chosen.
                if (mCurIndex >= list.size()) {
                    mCurIndex = 0;
                }
                list.get(mCurIndex).setChoose(true);
                myAdapter.setNewData(list);
                Log.d("refresh", "刷新");
            }
            // Runs even when the list came back empty; it then uses the tabs already shown, or
            // just closes the indicators if there are none.
            getNodeList();
        } else {
            smoothRefreshLayout.finishLoadMore();
            smoothRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void httpCallback(NodeListResponse response) {
        // The indicators are closed first so they stop whatever the outcome; a response whose
        // isSuccess is false changes nothing else.
        smoothRefreshLayout.finishLoadMore();
        smoothRefreshLayout.finishRefresh();
        if (response.isSuccess()) {
            List<VideoCourseBean> videoCourseBeans = response.getList();
            if (videoCourseBeans != null && videoCourseBeans.size() > 0) {
                // Home mode keeps only the first returned item and drops whatever was shown
                // before.
                if (mIsHome) {
                    mNodeListAdapter.getData().clear();
                    mNodeListAdapter.getData().add(videoCourseBeans.get(0));
                    mNodeListAdapter.notifyDataSetChanged();
                } else if (pageNum > 1) {
                    // A later page is appended to the ones shown.
                    mNodeListAdapter.getData().addAll(videoCourseBeans);
                    mNodeListAdapter.notifyDataSetChanged();
                } else {
                    // Page 1 replaces the whole list, so a refresh or tab change drops the old
                    // items.
                    mNodeListAdapter.setNewData(videoCourseBeans);
                }
            } else if (pageNum > 1) {
                // An empty page 1 leaves the old items shown and shows no message; only an empty
                // later page shows the no-more-data toast.
                pageNum--;
                ToastUtils.shortShowStr(mContext, "暂无更多数据");
            }
        }
    }

    @Override
    public void httpError(String errStr) {
        // Closes both indicators so no spinner stays running after a failed request, and steps a
        // failed load-more's page back so the next load-more asks for it again.
        smoothRefreshLayout.finishLoadMore();
        smoothRefreshLayout.finishRefresh();
        if (pageNum > 1) {
            pageNum--;
        }
        ToastUtils.shortShowStr(mContext, errStr);
    }
}
