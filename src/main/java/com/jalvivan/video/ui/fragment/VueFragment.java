/*
 * Shows a paged list of video courses in a ListView inside a SmartRefreshLayout, and opens
 * NodeListActivity for a tapped course. The first page loads lazily: initViewAndData and
 * setUserVisibleHint both call setParam, which fetches only once the views are set up and the
 * fragment is visible. Pull-to-refresh and load-more change pageNum and call initData, which asks
 * the presenter for that page. The presenter answers through httpCallback or httpError, which
 * append to mList or step pageNum back. mList is shared by the adapter, the click listener and the
 * callbacks.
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

public class VueFragment extends BaseMvpFragment<CutTheHitFragmentPresenter> implements CutTheHitFragmentContract.View {

    /**
     * Set from the binding activity in initViewAndData and used for inflating rows, for toasts and
     * for the course Intent.
     */
    private Context mContext;
    /**
     * Filled in by VueFragment_ViewBinding from the layout, so both views stay null until binding
     * and become null again after unbind.
     */
    SmartRefreshLayout smoothRefreshLayout;
    ListView listView;
    private MyAdapter myAdapter;
    /**
     * isVisible, isInit and isLoadOver together gate the first load in setParam: it runs only when
     * the views exist and the fragment is visible, and isLoadOver keeps it to once per instance.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;
    /**
     * 1-based page index sent to the server; refresh resets it to 1, load-more raises it first,
     * and the callbacks lower it again when a later page brings nothing.
     */
    private int pageNum = 1;
    /**
     * Holds every loaded page in order; the adapter and the click listener both index it by list
     * position.
     */
    List<VideoCourseBean> mList = new ArrayList<>();//分页集合数据

    @Override
    protected void initInject() {
        // This injection supplies the mPresenter that initData relies on for every request.
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.cut_the_hit_layout;
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        // Marks the views as ready so setParam may load; if setUserVisibleHint(true) arrived
        // earlier, the setParam call below starts the first load.
        isInit = true;
        setParam();
        //下拉刷新
        smoothRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // httpCallback appends to mList, so without this clear a refreshed page 1 would be
                // added after the rows already shown.
                mList.clear();
                myAdapter.notifyDataSetChanged();
                pageNum = 1;
                initData();
            }
        });
        //上拉加载
        smoothRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so initData asks for the next page, for example 2
                // after page 1; the callbacks lower it again if that page fails or is empty.
                ++pageNum;
                initData();
            }
        });
        //点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mList directly because no header rows are added to this
                // list.
                VideoCourseBean videoCourseBean = mList.get(position);
                // Only a course with a non-empty id opens NodeListActivity, passing the id as
                // parentId, the name as title and type "sp"; any other course only shows a toast.
                if(!TextUtils.isEmpty(videoCourseBean.getId())){
                    Intent intent = new Intent(mContext, NodeListActivity.class);
                    intent.putExtra("parentId", videoCourseBean.getId());
                    intent.putExtra("title", videoCourseBean.getName());
                    intent.putExtra("type","sp");
                    startActivity(intent);
                }else {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Can run before initViewAndData, while the views are still unbound; the isInit check in
        // setParam then defers the load.
        this.isVisible = isVisibleToUser;
        setParam();
    }

    private void setParam() {
        // Example: a hint of true before init only stores isVisible; init then finds all three
        // conditions met and loads page 1; later visibility changes do nothing because isLoadOver
        // is already true.
        if (isInit && !isLoadOver && isVisible) {
            isLoadOver = true;
            initData();
        }
    }

    private void initData() {
        // Each call requests page pageNum with 10 rows, and the reply is appended to mList, so a
        // fresh page 1 needs mList cleared first, as the refresh listener does.
        CourseTreeBean courseTreeBean = new CourseTreeBean();
        courseTreeBean.setPageNum(pageNum);
        courseTreeBean.setPageSize(10);
        CourseTreeBean.CourseTreeInfo treeInfo = new CourseTreeBean.CourseTreeInfo(0,4,  1);
        courseTreeBean.setParam(treeInfo);
        mPresenter.getCourseTree(courseTreeBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so Umeng can count the time
        // this page is shown.
        MobclickAgent.onPageStart("VUEFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VUEFragment");
    }

    @Override
    public void httpCallback(VideoCourseResponse response) {
        // Both indicators are stopped whichever gesture started the request, since this one
        // callback serves both refresh and load-more.
        smoothRefreshLayout.finishLoadMore();
        smoothRefreshLayout.finishRefresh();
        if (response.isSuccess()) {
            List<VideoCourseBean> list = response.getList();
            // An empty page after page 1 marks the end: pageNum goes back, for example from 3 to
            // 2, so the next load-more asks for 3 again. An empty first page just leaves the list
            // empty, with no toast.
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                myAdapter.notifyDataSetChanged();
            } else {
                if (pageNum > 1) {
                    pageNum--;
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }
            }
        } else if (pageNum > 1) {
            // A failed load-more steps its page back too.
            pageNum--;
        }
    }

    @Override
    public void httpCallback(NodeListResponse response) {

    }

    /**
     * Same rollback as a failed response, followed by a toast of the message, which the presenter
     * builds from the throwable's text.
     */
    @Override
    public void httpError(String message) {
        smoothRefreshLayout.finishLoadMore();
        smoothRefreshLayout.finishRefresh();
        if (pageNum > 1) {
            pageNum--;
        }
        ToastUtils.shortShowStr(mContext, message);
    }

    /**
     * Caches the two row TextViews on each row through setTag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tv_title, tv_content;
    }

    /**
     * Reads straight from mList, so every change to mList must be followed by
     * notifyDataSetChanged, as the refresh listener and httpCallback do.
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
            // The position doubles as the id, so ids shift whenever mList is cleared.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // A new row is inflated only when the ListView offers no recycled view; otherwise the
            // holder stored in that view's tag is reused.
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
            if (videoCourseBean != null) {
                holder.tv_title.setText(videoCourseBean.getName());
                holder.tv_content.setText(videoCourseBean.getStDesc());
            }
            return view;
        }
    }
}
