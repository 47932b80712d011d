/*
 * Shows the signed-in user's shared items or their watch history in a paged grid; the intent's
 * "type" extra picks which, with "fx" meaning shares. initViewAndData reads membership flags from
 * preferences, sets the title and empty-state texts, wires pull-to-refresh and load-more, and
 * makes the first request. The presenter answers through httpCallback or httpError, which append
 * to mList or step pageNum back. mList and pageNum are the shared state: the adapter renders
 * mList, refresh resets both, and load-more advances pageNum. Tapping an item checks login, then
 * VIP access via pageTo, then opens a video or web detail screen.
 */
package com.jalvivan.video.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvivan.video.R;
import com.jalvivan.video.base.BaseMvpActivity;
import com.jalvivan.video.bean.NoteListBean;
import com.jalvivan.video.response.ShareListResponse;
import com.jalvivan.video.ui.activity.contract.MyShareContract;
import com.jalvivan.video.ui.activity.presenter.MySharePresenter;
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

public class MyShareActivity extends BaseMvpActivity<MySharePresenter> implements MyShareContract.View {
    @BindView(R.id.smoothRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.gridView_with_grid)
    public GridView gridView_with_grid;
    @BindView(R.id.rl_gl)
    public RelativeLayout rl_gl;
    @BindView(R.id.img_qx)
    public ImageView img_qx;
    @BindView(R.id.img_w)
    public ImageView img_w;
    @BindView(R.id.tv_context)
    public TextView tv_context;
    @BindView(R.id.custom_null_layout)
    public View custom_null_layout;

    /**
     * Renders mList directly, so every change to mList must be followed by notifyDataSetChanged on
     * this adapter.
     */
    private MyShareAdapter myShareAdapter;
    private Handler mHandler = new Handler();
    private Context mContext;
    /**
     * One-based page index of the latest request; the callbacks step it back when a later page
     * comes back empty or the request errors, so it points at the last page that actually arrived.
     */
    private int pageNum = 1;
    private List<ShareListResponse.ShareListBean> mList = new ArrayList<>();
    /**
     * Intent extra; "fx" selects the share list, and any other value, null included, selects watch
     * history.
     */
    private String type;
    /**
     * Read once from the "Shared" preferences; level can later be replaced by VipActivity's result
     * in onActivityResult.
     */
    private String isOpenMember;
    private String level;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.my_share_activity;
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        MySharedPreferences mySharedPreferences = new MySharedPreferences(this, "Shared");
        isOpenMember = (String) mySharedPreferences.getValue("isOpenMember","");
        level = (String) mySharedPreferences.getValue("level","");
        type = getIntent().getStringExtra("type");
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        // The empty-state image and text are set now, but custom_null_layout stays hidden until
        // httpCallback gets an empty first page.
        if ("fx".equals(type)) {
            img_w.setImageResource(R.mipmap.null_data);
            tv_context.setText("我的分享为空，赶快去分享吧");
            titleBarUtils.setMiddleTitleText("我的分享");
        } else {
            img_w.setImageResource(R.mipmap.null_gkls);
            tv_context.setText("我的观看历史为空，赶快去学习吧");
            titleBarUtils.setMiddleTitleText("观看历史");
        }
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // myShareAdapter must exist before initShareListData runs, because httpCallback calls
        // notifyDataSetChanged on it.
        myShareAdapter = new MyShareAdapter();
        gridView_with_grid.setAdapter(myShareAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first makes the page-1 result replace the grid instead of being
                // appended; the adapter is told at once so the grid stops showing rows no longer
                // in mList.
                mList.clear();
                myShareAdapter.notifyDataSetChanged();
                pageNum = 1;
                initShareListData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if that page is empty or the request
                // errors, the callbacks step pageNum back.
                pageNum++;
                initShareListData();
            }
        });
        initShareListData();
        gridView_with_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly because the adapter reports mList.size() items
                // in list order.
                ShareListResponse.ShareListBean shareListBean = mList.get(position);
                if (shareListBean!=null){
                    String resType = shareListBean.getResType();
                    if (CommUtils.isLogin(mContext)){
                        // A logged-in user without VIP access goes to VipActivity with request
                        // code 10, whose result may update level.
                        if (pageTo()){
                            // resType "0" opens VideoDetailsActivity with the item id as both
                            // resId and parentId; any other resType opens WebUrlActivity with url
                            // "tw".
                            if ("0".equals(resType)){
                                Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                                intent.putExtra("resId",shareListBean.getId());
                                intent.putExtra("parentId",shareListBean.getId());
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(mContext, WebUrlActivity.class);
                                intent.putExtra("url","tw");
                                intent.putExtra("resId",shareListBean.getId());
                                startActivity(intent);
                            }
                        }else {
                            Intent toVipPage = new Intent(mContext, VipActivity.class);
                            toVipPage.putExtra("xj", true);
                            startActivityForResult(toVipPage, 10);
                        }
                    }else {
                        Intent intent = new Intent(mContext, NotLoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matched on resultCode, so level is refreshed whenever a result code of 10 comes back,
        // whatever the request code; with no data Intent the old level stays.
        switch (resultCode) {
            case 10:
                if (data != null) {
                    level = data.getStringExtra("level");
                }
                break;
        }
    }
    //判断是否有vip权限
    public boolean pageTo(){
        // Access is denied only when membership is on ("1") and level is empty; e.g. isOpenMember
        // "1" with level "" gives false, while isOpenMember "0" gives true whatever level holds.
        if ("1".equals(isOpenMember)){
            if (TextUtils.isEmpty(level)){
                return false;
            }
        }
        return true;
    }
    /**
     * Requests page pageNum with a page size of 10; the result arrives later through httpCallback
     * or httpError.
     */
    private void initShareListData() {
        NoteListBean noteListBean = new NoteListBean(pageNum, 10);
        if ("fx".equals(type)) {
            mPresenter.getShareList(noteListBean);
        } else {
            mPresenter.getGklsList(noteListBean);
        }
    }

    /**
     * Caches one grid cell's child views; it is stored as the cell's tag so a recycled cell skips
     * findViewById.
     */
    class ViewHolder {
        FrameLayout fl_bf;
        ImageView img_bj, img_bf, img_zgc, img_xz;
        TextView tv_name, tv_sm;
    }

    public class MyShareAdapter extends BaseAdapter {

        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        public Object getItem(int position) {
            return mList.size() > 0 ? mList.get(position) : 0;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // A null view means a fresh cell must be inflated and its children looked up;
            // otherwise the recycled cell's holder is read back from its tag.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.my_share_layout_item, null);
                holder.fl_bf = (FrameLayout) view.findViewById(R.id.fl_bf);
                holder.img_bj = (ImageView) view.findViewById(R.id.img_bj);
                holder.img_bf = (ImageView) view.findViewById(R.id.img_bf);
                holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                holder.tv_sm = (TextView) view.findViewById(R.id.tv_sm);
                holder.img_zgc = (ImageView) view.findViewById(R.id.img_zgc);
                holder.img_xz = (ImageView) view.findViewById(R.id.img_xz);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            ShareListResponse.ShareListBean shareListBean = mList.get(position);
            if (shareListBean != null) {
                holder.tv_name.setText(shareListBean.getName());
                holder.tv_sm.setText(shareListBean.getStDesc());
                // Visibility is set in both branches because cells are recycled and would
                // otherwise keep an earlier item's state; resType "0" matches the items the click
                // handler sends to VideoDetailsActivity.
                if ("0".equals(shareListBean.getResType())) {
                    holder.img_bf.setVisibility(View.VISIBLE);
                } else {
                    holder.img_bf.setVisibility(View.GONE);
                }
                Util.displayRoundedImgView(mContext, holder.img_bj, shareListBean.getCoverImgUrl(), R.mipmap.spjx);
            }
            return view;
        }
    }

    /**
     * Click target for img_qx and tv_del; only the img_qx id is handled, flipping its selected
     * state and redrawing the grid.
     */
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.img_qx://全选
                if (img_qx.isSelected()) {
                    img_qx.setSelected(false);
                } else {
                    img_qx.setSelected(true);
                }
                myShareAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void httpCallback(ShareListResponse shareListResponse) {
        // Both finish calls run on every response, so whichever of refresh or load-more issued the
        // request stops its indicator.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (shareListResponse.isSuccess()) {
            List<ShareListResponse.ShareListBean> list = shareListResponse.getList();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                myShareAdapter.notifyDataSetChanged();
            } else {
                // An empty first page swaps the grid for custom_null_layout; an empty later page
                // steps pageNum back, e.g. page 3 empty leaves pageNum at 2, so the next load-more
                // asks for page 3 again.
                if (pageNum == 1) {
                    custom_null_layout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    pageNum--;
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }
            }
        } else {
            // A non-success response shows the server's message and leaves mList and pageNum as
            // they are.
            ToastUtils.shortShowStr(mContext, shareListResponse.getMsg());
        }
    }

    @Override
    public void httpError(String message) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A failed load-more steps pageNum back, so the next load-more asks for that page again.
        if (pageNum > 1) {
            pageNum--;
        }
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every callback and message still queued on mHandler, so none of
        // them runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

}
