/*
 * Stand-in for ShareSDK's Platform (not served here): there is no sign-in or share service to
 * reach, so a platform signs in with its local account (the constants at the top of each
 * platform's file) and every share completes. Results reach the listener on the main thread.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String mName;
    private final String mLocalUserId;
    private final String mLocalUserName;
    private final String mLocalUserIcon;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    protected Platform(String name, String localUserId, String localUserName, String localUserIcon) {
        mName = name;
        mLocalUserId = localUserId;
        mLocalUserName = localUserName;
        mLocalUserIcon = localUserIcon;
    }

    public String getName() {
        return mName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** Signs in with the local account: getDb() then holds it; onComplete(ACTION_AUTHORIZING). */
    public void authorize() {
        mDb.setAccount(mLocalUserId, mLocalUserName, mLocalUserIcon);
        complete(ACTION_AUTHORIZING, new HashMap<String, Object>());
    }

    /**
     * Signs in with the local account and reports it: getDb() then holds it;
     * onComplete(ACTION_USER_INFOR) with "userId", "userName", "userIcon". account is ignored.
     */
    public void showUser(String account) {
        mDb.setAccount(mLocalUserId, mLocalUserName, mLocalUserIcon);
        HashMap<String, Object> res = new HashMap<>();
        res.put("userId", mLocalUserId);
        res.put("userName", mLocalUserName);
        res.put("userIcon", mLocalUserIcon);
        complete(ACTION_USER_INFOR, res);
    }

    public PlatformDb getDb() {
        return mDb;
    }

    /** Completes at once: onComplete(ACTION_SHARE). */
    public void share(ShareParams params) {
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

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

    /** What is shared: a web page card with title, text, link and image. */
    public static class ShareParams {

        private String mText;
        private String mTitle;
        private String mUrl;
        private String mImagePath;
        private int mShareType;

        public void setText(String text) {
            mText = text;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public void setImagePath(String imagePath) {
            mImagePath = imagePath;
        }

        public void setShareType(int shareType) {
            mShareType = shareType;
        }
    }
}
