/*
 * Fetches a note list and deletes one note by id; the list returns through the NoteListResponse
 * overload, the delete result through the BaseResponse overload, and failures through httpError.
 */
package com.jalvivan.video.ui.activity.contract;

import com.jalvivan.video.base.BaseMvpCallback;
import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.NoteListBean;
import com.jalvivan.video.response.NoteListResponse;

public interface NoteListContract {

    interface View extends BaseMvpCallback {

        void httpCallback(NoteListResponse response);

        void httpCallback(BaseResponse response);

        void httpError(String message);
    }

    interface Presenter {
        void noteList(NoteListBean bean);

        void deleteNote(String id);

    }

}
