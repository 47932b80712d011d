/*
 * Collects feedback text and an optional contact from two fields and sends them through
 * HelpFeedbackPresenter.feedBack. Submit checks only the feedback text, and the presenter reports
 * back through httpCallback or httpError. A success reply thanks the user and closes the screen. A
 * failure reply shows the server's message and keeps the typed text so the user can try again.
 */
package com.jalvivan.video.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivan.video.R;
import com.jalvivan.video.base.BaseMvpActivity;
import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.FeedBackBean;
import com.jalvivan.video.ui.activity.contract.HelpFeedbackContract;
import com.jalvivan.video.ui.activity.presenter.HelpFeedbackPresenter;
import com.jalvivan.video.utils.TitleBarUtils;
import com.jalvivan.video.utils.ToastUtils;

/**
 * Sends the user's feedback text and optional contact to the server.
 */
public class HelpFeedbackActivity extends BaseMvpActivity<HelpFeedbackPresenter> implements HelpFeedbackContract.View {

    /**
     * mContext is set in initViewAndData. Every toast in the listeners and callbacks relies on it
     * having been set first.
     */
    private Context mContext;
    private EditText et_feedback, et_contact;

    @Override
    protected int getLayout() {
        return R.layout.activity_help_feedback;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;

        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("帮助与反馈");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_feedback = (EditText) findViewById(R.id.et_feedback);
        et_contact = (EditText) findViewById(R.id.et_contact);
        TextView tv_submit = (TextView) findViewById(R.id.tv_submit);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so input made only of spaces counts as empty.
                String content = et_feedback.getText().toString().trim();
                String contact = et_contact.getText().toString().trim();
                // Only the feedback text is required. An empty contact is sent as an empty string.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.shortShowStr(mContext, "请输入反馈内容");
                    return;
                }
                FeedBackBean feedBackBean = new FeedBackBean();
                feedBackBean.setParam(new FeedBackBean.FeedBackInfo(content, contact));
                mPresenter.feedBack(feedBackBean);
            }
        });
    }

    @Override
    public void httpCallback(BaseResponse response) {
        if (response.isSuccess()) {
            ToastUtils.shortShowStr(mContext, "提交成功，感谢您的反馈");
            // The screen closes only on success, so a rejected submission stays on screen to be
            // edited and sent again.
            finish();
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpError(String message) {
        // A network failure shows the generic error string and leaves the screen open with the
        // input intact.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }
}
