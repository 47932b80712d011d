/*
 * getShareList and getGklsList both deliver a ShareListResponse to the one httpCallback, so the
 * callback alone does not show which request answered.
 */
package com.jalvivan.video.ui.activity.contract;

import com.jalvivan.video.base.BaseMvpCallback;
import com.jalvivan.video.bean.NoteListBean;
import com.jalvivan.video.response.ShareListResponse;

public interface MyShareContract {

    interface View extends BaseMvpCallback {

        void httpCallback(ShareListResponse response);

        void httpError(String message);
    }

    interface Presenter {
        void getShareList(NoteListBean bean);

        void getGklsList(NoteListBean bean);

    }

}
