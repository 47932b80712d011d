/*
 * Runs the membership purchase as a chain of three server steps, each answered through an
 * httpCallback overload. getVipList fills the plan frames, createOrder returns an order id, and
 * getAccountInformation runs after a paid result to refresh membership. The plan frames stay
 * hidden until the list arrives. The chosen plan is kept both as the level string sent with the
 * order and as the highlighted frame. After the refresh, the new level and due time are saved to
 * preferences, broadcast on EventBus and returned to the caller.
 */
package com.jalvivan.video.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivan.video.R;
import com.jalvivan.video.base.BaseMvpActivity;
import com.jalvivan.video.bean.EventBusMessage;
import com.jalvivan.video.bean.OrderBean;
import com.jalvivan.video.http.RetrofitUtils;
import com.jalvivan.video.response.AccountInformationResponse;
import com.jalvivan.video.response.OrderResponse;
import com.jalvivan.video.response.VipListResponse;
import com.jalvivan.video.ui.activity.presenter.VipPresenter;
import com.jalvivan.video.utils.MySharedPreferences;
import com.jalvivan.video.utils.NoScrollGridView;
import com.jalvivan.video.utils.TitleBarUtils;
import com.jalvivan.video.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import payment.PaymentStandIn;

/**
 * Membership purchase: pick a plan (永久 "9" / 年度 "4" / 月度 "2") and a way to pay, create the
 * order, pay it, then reload the account's membership and return it with result code 10.
 */
public class VipActivity extends BaseMvpActivity<VipPresenter> {

    //永久会员
    public FrameLayout fl_yjhy;
    public TextView tv_yjhy_xsqg, tv_yjhy_xj, tv_yjhy_price, tv_yjhy_yj;
    //年度会员
    public FrameLayout fl_ndhy;
    public TextView tv_ndhy_xsqg, tv_ndhy_xj, tv_ndhy_price, tv_ndhy_yj;
    //月度会员
    public FrameLayout fl_ydhy;
    public TextView tv_ydhy_xsqg, tv_ydhy_xj, tv_ydhy_price, tv_ydhy_yj;
    //支付方式
    public RelativeLayout rl_wx;
    public ImageView img_wx_zf;
    public RelativeLayout rl_zfb;
    public ImageView img_zfb_zf;
    public TextView tv_price;
    public FrameLayout fl_zf;
    //会员权益
    public NoScrollGridView grid_view;

    private Context mContext;
    private MySharedPreferences mySharedPreferences;

    /**
     * Each field holds the list entry shown in its frame and stays null until the list supplies
     * that level. selectPlan compares against them by reference.
     */
    private VipListResponse.VipListInfo yjhyInfo, ndhyInfo, ydhyInfo;
    /**
     * Level of the chosen plan; empty until the plans have loaded.
     */
    private String level = "";
    /**
     * "wx" WeChat Pay or "zfb" Alipay.
     */
    private String payType = "wx";

    @Override
    protected int getLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");

        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("开通会员");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 套餐加载前不显示
        fl_yjhy.setVisibility(View.GONE);
        fl_ndhy.setVisibility(View.GONE);
        fl_ydhy.setVisibility(View.GONE);
        tv_price.setText("");

        // Sets both the field and the two icons, so the default "wx" shows as ticked from the
        // start.
        setPayType("wx");

        // The benefits grid is a fixed local list and is not part of any server reply.
        List<String> qyList = new ArrayList<>();
        qyList.add("全部视频教程");
        qyList.add("全部图文教程");
        qyList.add("导师精选课程");
        qyList.add("新课抢先学");
        qyList.add("不限次数回看");
        qyList.add("学习笔记");
        grid_view.setAdapter(new ArrayAdapter<>(mContext, R.layout.item_vip_grid, qyList));

        mPresenter.getVipList();
    }

    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.fl_yjhy:
                // Each frame passes its stored entry. A tap before the list has loaded passes
                // null, which selectPlan ignores.
                selectPlan(yjhyInfo);
                break;
            case R.id.fl_ndhy:
                selectPlan(ndhyInfo);
                break;
            case R.id.fl_ydhy:
                selectPlan(ydhyInfo);
                break;
            case R.id.rl_wx:
                setPayType("wx");
                break;
            case R.id.rl_zfb:
                setPayType("zfb");
                break;
            case R.id.fl_zf://立即支付
                // An empty level means no plan has been selected yet, for example when the list
                // failed or held none of the three levels, so no order is created.
                if (TextUtils.isEmpty(level)) {
                    ToastUtils.shortShowStr(mContext, "请选择会员套餐");
                    return;
                }
                OrderBean orderBean = new OrderBean();
                // Sends the level string and the pay type, for example level "4" with "zfb" for a
                // yearly plan paid by Alipay.
                orderBean.setParam(new OrderBean.OrderInfo(level, payType));
                mPresenter.createOrder(orderBean);
                break;
        }
    }

    private void setPayType(String type) {
        payType = type;
        // Exactly one icon is ticked for "wx" or "zfb"; any other type would leave both unticked.
        img_wx_zf.setImageResource("wx".equals(type) ? R.mipmap.select_sc_yes : R.mipmap.select_on);
        img_zfb_zf.setImageResource("zfb".equals(type) ? R.mipmap.select_sc_yes : R.mipmap.select_on);
    }

    private void selectPlan(VipListResponse.VipListInfo info) {
        if (info == null) {
            return;
        }
        // The level sent with the order comes from the entry itself, so it always matches what the
        // server listed.
        level = info.getLevel();
        // The reference comparison highlights only the frame whose stored entry was passed in and
        // resets the other two.
        setPlanSelected(fl_yjhy, info == yjhyInfo);
        setPlanSelected(fl_ndhy, info == ndhyInfo);
        setPlanSelected(fl_ydhy, info == ydhyInfo);
        // The bottom price line repeats the chosen plan's price.
        tv_price.setText("￥" + info.getPrice());
    }

    private void setPlanSelected(FrameLayout fl, boolean selected) {
        fl.setSelected(selected);
        fl.setBackgroundColor(selected ? Color.parseColor("#FFE0B2") : Color.parseColor("#F5F5F5"));
    }

    private void showPlan(VipListResponse.VipListInfo info, FrameLayout fl, TextView xsqg, TextView xj, TextView price, TextView yj) {
        fl.setVisibility(View.VISIBLE);
        xsqg.setText(info.getOffer());
        // INVISIBLE rather than GONE, so an empty offer or original price keeps its space and the
        // frame's layout does not shift.
        xsqg.setVisibility(TextUtils.isEmpty(info.getOffer()) ? View.INVISIBLE : View.VISIBLE);
        xj.setText(info.getName());
        price.setText("￥" + info.getPrice());
        yj.setText("原价￥" + info.getOriginalPrice());
        // setFlags replaces all of the paint's flags, so only strike-through and anti-aliasing
        // remain set on the original-price text.
        yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        yj.setVisibility(TextUtils.isEmpty(info.getOriginalPrice()) ? View.INVISIBLE : View.VISIBLE);
    }

    public void httpCallback(VipListResponse response) {
        if (response.isSuccess()) {
            List<VipListResponse.VipListInfo> list = response.getList();
            if (list != null) {
                for (VipListResponse.VipListInfo info : list) {
                    if (info == null) {
                        continue;
                    }
                    // Levels other than "9", "4" and "2" are skipped. A second entry with the same
                    // level replaces the first and redraws its frame.
                    if ("9".equals(info.getLevel())) {
                        yjhyInfo = info;
                        showPlan(info, fl_yjhy, tv_yjhy_xsqg, tv_yjhy_xj, tv_yjhy_price, tv_yjhy_yj);
                    } else if ("4".equals(info.getLevel())) {
                        ndhyInfo = info;
                        showPlan(info, fl_ndhy, tv_ndhy_xsqg, tv_ndhy_xj, tv_ndhy_price, tv_ndhy_yj);
                    } else if ("2".equals(info.getLevel())) {
                        ydhyInfo = info;
                        showPlan(info, fl_ydhy, tv_ydhy_xsqg, tv_ydhy_xj, tv_ydhy_price, tv_ydhy_yj);
                    }
                }
            }
            // 默认选中第一个显示的套餐
            if (yjhyInfo != null) {
                selectPlan(yjhyInfo);
            } else if (ndhyInfo != null) {
                selectPlan(ndhyInfo);
            } else if (ydhyInfo != null) {
                selectPlan(ydhyInfo);
            } else {
                // Also reached when the reply succeeds with a null list. The frames then stay
                // hidden and level stays empty, so payment is refused.
                ToastUtils.shortShowStr(mContext, "暂无会员套餐");
            }
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    public void httpCallback(OrderResponse response) {
        if (response.isSuccess() && response.getResult() != null) {
            // The base URL, order id and payType are passed as they are when the order reply
            // arrives. A success reply with no result falls through to the message branch instead.
            PaymentStandIn.pay(RetrofitUtils.getInstance().baseUrl().toString(), response.getResult().getOrderId(), payType, new PaymentStandIn.Callback() {
                @Override
                public void onResult(boolean paid, String message) {
                    if (paid) {
                        // 已支付，重新获取会员信息
                        mPresenter.getAccountInformation();
                    } else {
                        // A blank message from the payment step becomes "支付未完成". The screen stays
                        // open so the user can pay again.
                        ToastUtils.shortShowStr(mContext, TextUtils.isEmpty(message) ? "支付未完成" : message);
                    }
                }
            });
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    public void httpCallback(AccountInformationResponse response) {
        if (response.isSuccess() && response.getResult() != null) {
            AccountInformationResponse.AccountInformationInfo result = response.getResult();
            // These locals shadow the level field, so the selected plan is not changed.
            String level = result.getLevel();
            String dueTime = result.getDueTime();
            mySharedPreferences.putValue("level", level);
            mySharedPreferences.putValue("dueTime", dueTime);

            // Name and icon are read back from preferences because this screen did not perform the
            // login; both are "" when the keys are absent.
            String userName = (String) mySharedPreferences.getValue("userName", "");
            String userIcon = (String) mySharedPreferences.getValue("userIcon", "");
            EventBus.getDefault().post(new EventBusMessage(userName, userIcon, dueTime, level));

            Intent data = new Intent();
            data.putExtra("level", level);
            data.putExtra("dueTime", dueTime);
            // Result 10 carries level and dueTime as extras for the screen that started this one.
            setResult(10, data);
            finish();
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    public void httpError(String message) {
        // Covers failures of all three calls; none of them closes the screen.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }
}
