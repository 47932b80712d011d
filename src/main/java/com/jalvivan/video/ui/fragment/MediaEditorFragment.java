/*
 * Shows a paged list of video courses that loads only once, on its first visible, initialised
 * showing. The first fetch runs when initViewAndData and setUserVisibleHint have both marked the
 * fragment ready. Pull-to-refresh empties the list and asks again for page 1, and load-more asks
 * for the next page. Every reply arrives in httpCallback(VideoCourseResponse), which appends its
 * rows to mList and steps pageNum back when a later page comes back empty. Tapping a row that has
 * an id opens NodeListActivity with type "sp".
 */
package com.jalvivan.video.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivan.video.R;
import com.jalvivan.video.base.BaseMvpFragment;
import com.jalvivan.video.bean.CourseTreeBean;
import com.jalvivan.video.bean.VideoCourseBean;
import com.jalvivan.video.response.NodeListResponse;
import com.jalvivan.video.response.VideoCourseResponse;
import com.jalvivan.video.ui.activity.NodeListActivity;
import com.jalvivan.video.ui.fragment.contract.CutTheHitFragmentContract;
import com.jalvivan.video.ui.fragment.presenter.CutTheHitFragmentPresenter;
import com.jalvivan.video.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MediaEditorFragment extends BaseMvpFragment<CutTheHitFragmentPresenter> implements
        CutTheHitFragmentContract.View {

    private Context mContext;
    /**
     * Neither view is assigned in this class; both must already be non-null when initViewAndData
     * runs, since it uses them right away.
     */
    SmartRefreshLayout smoothRefreshLayout;

    ListView listView;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.cut_the_hit_layout;
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        // The adapter is created before setParam can start a request, so the reply can always
        // notify it.
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        // Set before setParam so that a fragment that is already visible loads its first page now;
        // otherwise it waits for setUserVisibleHint.
        isInit = true;
        setParam();
        smoothRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied and the page reset before the request, so the new page 1
                // replaces the old rows instead of being appended after them.
                mList.clear();
                myAdapter.notifyDataSetChanged();
                pageNum = 1;
                initData();
            }
        });
        smoothRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request; httpCallback or httpError steps it back if
                // that page yields no rows or fails.
                pageNum++;
                initData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoCourseBean videoCourseBean = mList.get(position);
                // A course with no id gets a toast instead of opening a screen that would have no
                // parentId.
                if(!TextUtils.isEmpty(videoCourseBean.getId())){
                    Intent intent = new Intent(mContext, NodeListActivity.class);
                    intent.putExtra("parentId", videoCourseBean.getId());
                    intent.putExtra("title", videoCourseBean.getName());
                    intent.putExtra("type", "sp");
                    startActivity(intent);
                }else{
                    ToastUtils.shortShowStr(mContext,getString(R.string.w_res));
                }
            }
        });
    }

    /**
     * These three flags together make sure the first load runs once: only when the view is
     * initialised, visible, and not yet loaded.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before initViewAndData. In that case isInit is still false, so
        // setParam does nothing and the later setParam call in initViewAndData makes the first
        // load.
        isVisible = isVisibleToUser;
        setParam();
    }

    private void setParam() {
        if (isInit && !isLoadOver && isVisible) {
            // Set before initData and never reset in this class, so later visibility changes never
            // reload; only refresh and load-more fetch again.
            isLoadOver = true;
            initData();
        }
    }

    private int pageNum = 1;
    List<VideoCourseBean> mList = new ArrayList<>();

    /**
     * 获取视频列表
     */
    private void initData() {
        CourseTreeBean courseTreeBean = new CourseTreeBean();
        courseTreeBean.setPageNum(pageNum);
        // Each request asks for ten rows of page pageNum, so the n-th successful load-more asks
        // for page n + 1.
        courseTreeBean.setPageSize(10);
        courseTreeBean.setParam(new CourseTreeBean.CourseTreeInfo(0,2,1));
        mPresenter.getCourseTree(courseTreeBean);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("爱剪辑Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("爱剪辑Fragment");
    }


    @Override
    public void httpCallback(NodeListResponse response) {

    }

    private MyAdapter myAdapter;

    @Override
    public void httpCallback(VideoCourseResponse response) {
        // Both finish calls run whichever gesture started the request, so neither the refresh nor
        // the load-more indicator is left spinning.
        smoothRefreshLayout.finishLoadMore();
        smoothRefreshLayout.finishRefresh();
        if (response.isSuccess()) {
            List<VideoCourseBean> list = response.getList();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                myAdapter.notifyDataSetChanged();
            } else {
                // An empty page after load-more, for example page 3, rolls pageNum back to 2, so
                // the next load-more asks for page 3 again. An empty page 1 shows no toast and
                // leaves pageNum at 1.
                if (pageNum > 1) {
                    pageNum--;
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }
            }
        }
    }

    @Override
    public void httpError(String message) {
        // On error, a load-more's page is stepped back so the next load-more asks for it again.
        smoothRefreshLayout.finishLoadMore();
        smoothRefreshLayout.finishRefresh();
        // pageNum never drops below 1, so a failed refresh keeps asking for page 1.
        if (pageNum > 1) {
            pageNum--;
        }
        ToastUtils.shortShowStr(mContext, message);
    }


    /**
     * Holds a row's two text views so that recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_content;
    }

    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change when the list is cleared and filled
            // again.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // A null convertView means no row can be reused, so one is inflated and its holder is
            // stored as the tag; a reused row gets its holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.video_item_list, null);
                holder.tv_title = view.findViewById(R.id.tv_title);
                holder.tv_content = view.findViewById(R.id.tv_content);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            VideoCourseBean videoCourseBean = mList.get(position);
            // A null entry leaves the row showing whatever text it had last.
            if (videoCourseBean != null) {
                holder.tv_title.setText(videoCourseBean.getName());
                holder.tv_content.setText(videoCourseBean.getStDesc());
            }
            return view;
        }
    }

}
