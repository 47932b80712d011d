/*
 * Declares the collection screen's view and presenter: getScList answers through the
 * ShareListResponse overload, deleteSc through the BaseResponse overload, and a failure of either
 * goes to httpError.
 */
package com.jalvivan.video.ui.activity.contract;

import com.jalvivan.video.base.BaseMvpCallback;
import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.DeleteScBean;
import com.jalvivan.video.bean.NoteListBean;
import com.jalvivan.video.response.ShareListResponse;

public interface MyCollectionContract {

    interface View extends BaseMvpCallback {

        void httpCallback(ShareListResponse response);

        void httpCallback(BaseResponse response);

        void httpError(String message);
    }

    interface Presenter {
        void getScList(NoteListBean bean);

        void deleteSc(DeleteScBean bean);

    }

}
