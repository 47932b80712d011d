/*
 * Hosts a four-tab pager of CutTheHitFragment pages tied to a TabLayout. initViewAndData fills the
 * titles list, creates one page per title with its 1-based position as the argument, sets the
 * adapter and links the tabs. The adapter reads the fragments and titles lists by position, so the
 * two lists act as one table. The presenter callbacks required by the contract have empty bodies
 * here.
 */
package com.jalvivan.video.ui.fragment;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.jalvivan.video.R;
import com.jalvivan.video.base.BaseMvpFragment;
import com.jalvivan.video.response.NodeListResponse;
import com.jalvivan.video.response.VideoCourseResponse;
import com.jalvivan.video.ui.fragment.contract.CutTheHitFragmentContract;
import com.jalvivan.video.ui.fragment.presenter.CutTheHitFragmentPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class VideoJcFragment extends BaseMvpFragment<CutTheHitFragmentPresenter> implements CutTheHitFragmentContract.View {

    private Context mContext;
    /**
     * fragments and titles must stay the same length and order: getCount uses fragments, while
     * getPageTitle indexes titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        // Tab order follows the order of these adds, and each page's argument follows the same
        // order.
        titles.add("剪映");
        titles.add("爱剪辑");
        titles.add("快影");
        titles.add("VUE");
        for (int i = 0; i < titles.size(); i++) {
            // i+1 gives the pages arguments 1 to 4, in title order.
            fragments.add(CutTheHitFragment.newInstance(i+1));
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
        //使用TabLayout和ViewPager相关联
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onPageStart("视频教程Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计时长
        MobclickAgent.onPageEnd("视频教程Fragment");
    }

    @Override
    protected int getLayout() {
        return R.layout.video_jc_layout;
    }

    @Override
    public void httpCallback(NodeListResponse response) {

    }

    @Override
    public void httpCallback(VideoCourseResponse response) {

    }

    @Override
    public void httpError(String message) {

    }

    /**
     * 适配器
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance each time; FragmentPagerAdapter asks for an item only when
            // the manager holds no fragment for that position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            //重写这个方法，将设置每个Tab的标题
            return titles.get(position);
        }

    }
}
