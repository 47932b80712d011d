/*
 * A fragment that shows four fixed entries and, when one is tapped, opens NodeListActivity for it.
 * The tapped view's id picks the parentId and title that are passed on, and every entry passes the
 * type "tw". Taps reach btn_Login_Click through the click listeners that
 * GraphicTuFragment_ViewBinding attaches. The injected presenter is not called in this class, so
 * the contract's two httpCallback overrides and httpError are left empty.
 */
package com.jalvivan.video.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvivan.video.R;
import com.jalvivan.video.base.BaseMvpFragment;
import com.jalvivan.video.response.NodeListResponse;
import com.jalvivan.video.response.VideoCourseResponse;
import com.jalvivan.video.ui.activity.NodeListActivity;
import com.jalvivan.video.ui.fragment.contract.CutTheHitFragmentContract;
import com.jalvivan.video.ui.fragment.presenter.CutTheHitFragmentPresenter;
import com.umeng.analytics.MobclickAgent;

/**
 * 图文教程
 */
public class GraphicTuFragment extends BaseMvpFragment<CutTheHitFragmentPresenter> implements
        CutTheHitFragmentContract.View {

    /**
     * Set in initViewAndData, so it stays null until the view is set up; btn_Login_Click builds
     * its Intents from it.
     */
    private Context mContext;

    @Override
    protected void initInject() {
        // Runs the fragment component's injection, which fills in the presenter through
        // GraphicTuFragment_MembersInjector.
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.graphic_tutorials_activity;
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
    }


    /**
     * Each case builds the same kind of Intent, changing only parentId ("1" to "4") and title. For
     * example, a tap on rl_ky starts NodeListActivity with parentId "3" and type "tw". A view id
     * not listed matches no case, so nothing is started.
     */
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.rl_jy:
                Intent jyIntent = new Intent(mContext, NodeListActivity.class);
                jyIntent.putExtra("parentId", "1");
                jyIntent.putExtra("title", "剪映");
                jyIntent.putExtra("type", "tw");
                startActivity(jyIntent);
                break;
            case R.id.rl_ajj:
                Intent ajjIntent = new Intent(mContext, NodeListActivity.class);
                ajjIntent.putExtra("parentId", "2");
                ajjIntent.putExtra("title", "爱剪辑");
                ajjIntent.putExtra("type", "tw");
                startActivity(ajjIntent);
                break;
            case R.id.rl_ky:
                Intent kyIntent = new Intent(mContext, NodeListActivity.class);
                kyIntent.putExtra("parentId", "3");
                kyIntent.putExtra("title", "快影");
                kyIntent.putExtra("type", "tw");
                startActivity(kyIntent);
                break;
            case R.id.rl_vue:
                Intent vueIntent = new Intent(mContext, NodeListActivity.class);
                vueIntent.putExtra("parentId", "4");
                vueIntent.putExtra("title", "VUE");
                vueIntent.putExtra("type", "tw");
                startActivity(vueIntent);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The label matches the one in onPause, so the analytics page start and page end pair up;
        // change both together.
        MobclickAgent.onPageStart("图文教程Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("图文教程Fragment");
    }


    /**
     * The presenter is never asked for data here, so these callbacks have nothing to handle.
     */
    @Override
    public void httpCallback(NodeListResponse response) {

    }

    @Override
    public void httpCallback(VideoCourseResponse response) {

    }

    @Override
    public void httpError(String message) {

    }

}
