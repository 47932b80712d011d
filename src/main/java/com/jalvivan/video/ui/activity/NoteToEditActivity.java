/*
 * Edits the note attached to one resource. On start it asks the presenter, through isUserNote,
 * whether a note for resId exists, and httpCallback(NoteToEditResponse) either loads that note and
 * switches to update mode or shows the resource name as the title. The save button URL-encodes the
 * text and, depending on isUpdata, sends either an update keyed by oldId or a new note with title,
 * content and resId. A successful save or update, reported through httpCallback(BaseResponse),
 * returns result code 10 and closes the screen.
 */
package com.jalvivan.video.ui.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivan.video.R;
import com.jalvivan.video.base.BaseMvpActivity;
import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.SaveNoteBean;
import com.jalvivan.video.bean.UpNoteBean;
import com.jalvivan.video.response.NoteToEditResponse;
import com.jalvivan.video.ui.activity.contract.NoteToEditContract;
import com.jalvivan.video.ui.activity.presenter.NoteToEditPresenter;
import com.jalvivan.video.utils.CommUtils;
import com.jalvivan.video.utils.TitleBarUtils;
import com.jalvivan.video.utils.ToastUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class NoteToEditActivity extends BaseMvpActivity<NoteToEditPresenter> implements NoteToEditContract.View {
    private Context mContext;
    public TextView tv_sum;
    public TextView tv_title;
    public EditText et_context;
    private String resId;
    private String resName;
    /**
     * isUpdata and oldId are set only once an existing note has been found; until the lookup
     * answers, saving creates a new note.
     */
    private boolean isUpdata = false;
    private String oldId;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        resId = getIntent().getStringExtra("resId");
        // resName is used only as the title when no note exists yet for resId.
        resName = getIntent().getStringExtra("resName");
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("笔记");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setRightText("保存");
        titleBarUtils.setRightTextListener(new View.OnClickListener() {
            //保存
            @Override
            public void onClick(View v) {
                String name = tv_title.getText().toString();
                String content = et_context.getText().toString();
                String newContent = "";
                try {
                    // Content is percent-encoded as UTF-8 before it is sent, for example "a&b"
                    // becomes "a%26b"; httpCallback decodes it again when the note is loaded.
                    newContent = URLEncoder.encode(content, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An update sends only the content under oldId; the title is not sent and cannot
                // be edited, since tv_title is a TextView.
                if (isUpdata) {
                    //更新
                    UpNoteBean upNoteBean = new UpNoteBean();
                    UpNoteBean.UpNoteInfo info = new UpNoteBean.UpNoteInfo(newContent);
                    upNoteBean.setParam(info);
                    mPresenter.upNote(oldId, upNoteBean);
                } else {
                    //保存
                    SaveNoteBean saveNoteBean = new SaveNoteBean();
                    SaveNoteBean.SaveNoteInfo info = new SaveNoteBean.SaveNoteInfo(name, newContent, resId);
                    saveNoteBean.setParam(info);
                    mPresenter.saveNote(saveNoteBean);
                }
            }
        });
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CommUtils.setEditTextInhibitInputSpaceAndTextLength(et_context, 500);

        et_context.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, so "  ab " counts as 2.
                String str = et_context.getText().toString().trim();
                tv_sum.setText(String.valueOf(str.length()));
            }
        });
        mPresenter.isUserNote(resId);


    }


    @Override
    protected int getLayout() {
        return R.layout.note_to_edit_activity;
    }

    @Override
    public void httpCallback(NoteToEditResponse response) {

        if (response.isSuccess()) {
            NoteToEditResponse.NoteToEditBean bean = response.getResult();
            if (bean != null) {
                isUpdata = true;
                oldId = bean.getId();
                tv_title.setText(bean.getName());
                String content = "";
                try {
                    content = URLDecoder.decode(bean.getContent(), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                et_context.setText(content);
                int conSum = content.length();
                // Puts the cursor after the last character of the loaded text.
                et_context.setSelection(conSum);
                tv_sum.setText(conSum > 0 ? String.valueOf(conSum) : "0");

            } else {
                tv_title.setText(resName);
            }


        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }

    }

    @Override
    public void httpCallback(BaseResponse response) {
        if (response.isSuccess()) {
            ToastUtils.shortShowStr(mContext, "保存成功");
            // 10 is the result code NoteListActivity checks in onActivityResult to reload its list
            // from page 1.
            setResult(10);
            finish();
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpError(String message) {
        // A network failure only shows a toast; the screen stays open and isUpdata is kept, so the
        // user can tap save again.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }
}
