/*
 * isUserNote answers with a NoteToEditResponse, while saveNote and upNote both answer through the
 * BaseResponse overload, so that callback alone does not say which write finished; all failures
 * reach httpError.
 */
package com.jalvivan.video.ui.activity.contract;

import com.jalvivan.video.base.BaseMvpCallback;
import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.SaveNoteBean;
import com.jalvivan.video.bean.UpNoteBean;
import com.jalvivan.video.response.NoteToEditResponse;

public interface NoteToEditContract {

    interface View extends BaseMvpCallback {

        void httpCallback(NoteToEditResponse response);

        void httpCallback(BaseResponse response);

        void httpError(String message);
    }

    interface Presenter {
        void isUserNote(String id);

        void saveNote(SaveNoteBean bean);

        void upNote(String id, UpNoteBean bean);

    }

}
