/*
 * Shows a pull-to-refresh, paged list of video courses and opens NodeListActivity for a tapped
 * course. The first request is lazy: setParam fires it only when the views are initialised and the
 * fragment is visible, and isLoadOver keeps that to a single time. initData asks the presenter for
 * page pageNum with 10 items; refresh clears the list and returns to page 1, load-more moves to
 * the next page. The results arrive in httpCallback or httpError, which append items or step the
 * page back, and mList is shared by the adapter, the click listener and these callbacks.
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

public class QuickShearFragment extends BaseMvpFragment<CutTheHitFragmentPresenter> implements CutTheHitFragmentContract.View {

    /**
     * Set in initViewAndData and null before it; used by the adapter, the click listener and the
     * toasts.
     */
    private Context mContext;

    /**
     * isVisible, isInit and isLoadOver together decide when setParam fires the first load.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;

    private MyAdapter myAdapter;

    /**
     * Page to request, starting at 1; load-more raises it before the request, and the callbacks
     * lower it again if that page fails or comes back empty.
     */
    private int pageNum=1;

    SmartRefreshLayout smoothRefreshLayout;
    ListView listView;

    /**
     * All loaded items in display order; it backs the adapter, so each change is followed by
     * notifyDataSetChanged.
     */
    List<VideoCourseBean> mList=new ArrayList<>();

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);

        // Set before setParam so that a fragment that was already visible before its views were
        // ready gets its first load here.
        isInit = true;
        setParam();

        smoothRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied before the request so the new page 1 replaces the old rows
                // instead of being appended after them.
                mList.clear();
                myAdapter.notifyDataSetChanged();
                pageNum=1;
                initData();
            }
        });
        smoothRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; the callbacks undo this if the new page fails or is
                // empty.
                pageNum++;
                initData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoCourseBean videoCourseBean=mList.get(position);
                // A course with no id cannot be opened, so a toast is shown instead of starting
                // the activity.
                if (!TextUtils.isEmpty(videoCourseBean.getId()))
                {
                    Intent intent = new Intent(mContext, NodeListActivity.class);
                    intent.putExtra("parentId",videoCourseBean.getId());
                    intent.putExtra("title",videoCourseBean.getName());
                    intent.putExtra("type","sp");
                    startActivity(intent);
                }else {
                    ToastUtils.shortShowStr(mContext,getString(R.string.w_res));
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // May run before initViewAndData; then isInit is false and setParam does nothing, leaving
        // the first load to initViewAndData.
        isVisible = isVisibleToUser;
        setParam();
    }


    private void setParam() {
        // Example: the visible hint arrives first, so nothing loads; initViewAndData then sets
        // isInit and loads once; later hint changes find isLoadOver true and do nothing.
        if (isInit && !isLoadOver && isVisible) {
            isLoadOver = true;
            initData();
        }
    }

    private void initData() {
        // Each request uses page size 10 and the same CourseTreeInfo(0,3,1) filter; only pageNum
        // varies between requests.
        CourseTreeBean courseTreeBean = new CourseTreeBean();
        courseTreeBean.setPageNum(pageNum);
        courseTreeBean.setPageSize(10);
        courseTreeBean.setParam(new CourseTreeBean.CourseTreeInfo(0,3,1));
        mPresenter.getCourseTree(courseTreeBean);
    }

    @Override
    public void httpCallback(NodeListResponse response) {
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onPageStart("快影Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计时长
        MobclickAgent.onPageEnd("快影Fragment");
    }

    @Override
    public void httpCallback(VideoCourseResponse response) {
        // Both indicators are finished because this callback does not track whether a refresh or a
        // load-more started the request.
        smoothRefreshLayout.finishLoadMore();
        smoothRefreshLayout.finishRefresh();
        // An unsuccessful response adds nothing, shows no message and steps a load-more's page back.
        if (response.isSuccess())
        {
            List<VideoCourseBean> list=response.getList();
            if (list!=null && list.size()>0)
            {
                mList.addAll(list);
                myAdapter.notifyDataSetChanged();
            }else {
                // Example: a load-more moves pageNum from 2 to 3 and page 3 is empty, so pageNum
                // returns to 2 and a no-more-data toast appears; an empty page 1 just leaves the
                // list empty.
                if (pageNum>1)
                {
                    pageNum--;
                    ToastUtils.shortShowStr(mContext,"暂无更多数据");
                }
            }
        }else if (pageNum>1)
        {
            pageNum--;
        }
    }

    @Override
    public void httpError(String message) {
        // Both indicators are stopped so a failed request does not leave a spinner running, and a
        // failed load-more's page is stepped back.
        smoothRefreshLayout.finishLoadMore();
        smoothRefreshLayout.finishRefresh();
        if (pageNum>1)
        {
            pageNum--;
        }
        // The error text is shown as received from the presenter.
        ToastUtils.shortShowStr(mContext,message);
    }

    @Override
    protected int getLayout() {
        return R.layout.cut_the_hit_layout;
    }

    /**
     * Reads mList directly, so its count and rows always match the shared list.
     */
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A holder is created only for a fresh row and cached in its tag; recycled rows reuse
            // it and skip the findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.video_item_list, null);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            VideoCourseBean videoCourseBean = mList.get(position);
            if (videoCourseBean != null) {
                holder.tv_title.setText(videoCourseBean.getName());
                holder.tv_content.setText(videoCourseBean.getStDesc());
            }
            return convertView;
        }
    }

    /**
     * Caches the title and description views of one list row.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_content;
    }
}
