/*
 * Stand-in for ShareSDK's Platform (not served here): there is no sign-in or share service to
 * reach, so a platform signs in with its local account (the constants at the top of the QQ and
 * Wechat files) and every share completes. Results reach the listener on the main thread.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String mLocalUserId;
    private final String mLocalUserName;
    private final String mLocalUserIcon;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    protected Platform(String localUserId, String localUserName, String localUserIcon) {
        mLocalUserId = localUserId;
        mLocalUserName = localUserName;
        mLocalUserIcon = localUserIcon;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * Signs in with the local account: getDb() then holds it; onComplete(ACTION_USER_INFOR).
     * account is ignored.
     */
    public void showUser(String account) {
        mDb.setAccount(mLocalUserId, mLocalUserName, mLocalUserIcon);
        complete(ACTION_USER_INFOR, new HashMap<String, Object>());
    }

    public PlatformDb getDb() {
        return mDb;
    }

    /** Completes at once: onComplete(ACTION_SHARE). */
    public void share(ShareParams params) {
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    /**
     * Only onComplete is ever delivered; nothing here calls onError or onCancel, which ShareSDK
     * uses for failed and cancelled actions.
     */
    private void complete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener listener = mListener;
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Platform.this, action, res);
            }
        });
    }

    /**
     * What is shared: a web page card with title, text, link and image. Not kept: there is no
     * service to send it to.
     */
    public static class ShareParams {

        public void setText(String text) {
        }

        public void setTitle(String title) {
        }

        public void setUrl(String url) {
        }

        public void setImagePath(String imagePath) {
        }

        public void setShareType(int shareType) {
        }
    }
}
