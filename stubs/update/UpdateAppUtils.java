/*
 * Stand-in for UpdateAppUtils (not served here): update() shows the update dialog on the activity
 * in front, built from the custom layout (uiType "CUSTOM", the only UI the app asks for). The
 * layout must hold TextViews with the ids update_title, update_content, update_confirm and
 * update_cancel (looked up by name: a library cannot use the app's R).
 * Confirm enqueues the APK URL with Android's DownloadManager into the app's external files
 * dir (Downloads); cancel is hidden and the dialog cannot be dismissed when the update is forced.
 * init(Application) must be called once at start so the activity in front is known.
 */
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import model.UiConfig;
import model.UpdateConfig;

/**
 * Keeps one shared instance whose fluent setters store the URL, texts and configs (a null config
 * falls back to a new default) until update() reads them. The activity in front is tracked through
 * lifecycle callbacks that init registers, and it is cleared when that activity is destroyed.
 * update() only logs and returns when no activity is tracked or no layout is set. Otherwise it
 * dismisses any dialog it still shows before building a new one. In forced mode, confirm disables
 * itself after its first click, so the download is queued only once.
 */
public class UpdateAppUtils {

    private static final String TAG = "UpdateAppUtils";
    private static final String UI_TYPE_CUSTOM = "CUSTOM";

    private static UpdateAppUtils sInstance;
    private static Application sApplication;
    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);

    private String mApkUrl;
    private String mUpdateTitle;
    private String mUpdateContent;
    private UiConfig mUiConfig = new UiConfig();
    private UpdateConfig mUpdateConfig = new UpdateConfig();
    private AlertDialog mDialog;

    /** Starts following which activity is in front. Call once, e.g. in Application.onCreate. */
    public static void init(Application application) {
        // Once per application object (tests start a new one each time in the same process).
        if (sApplication == application) {
            return;
        }
        sApplication = application;
        sTopActivity = new WeakReference<>(null);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sTopActivity.get() == activity) {
                    sTopActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public static UpdateAppUtils getInstance() {
        if (sInstance == null) {
            sInstance = new UpdateAppUtils();
        }
        return sInstance;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        mApkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        mUpdateTitle = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        mUpdateContent = content;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        mUiConfig = uiConfig == null ? new UiConfig() : uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        mUpdateConfig = updateConfig == null ? new UpdateConfig() : updateConfig;
        return this;
    }

    /** Shows the update dialog on the activity in front (replacing one still shown). */
    public void update() {
        final Activity activity = sTopActivity.get();
        Integer layoutId = mUiConfig.getCustomLayoutId();
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "no activity in front (UpdateAppUtils.init not called?): update dialog not shown");
            return;
        }
        if (!UI_TYPE_CUSTOM.equals(mUiConfig.getUiType()) || layoutId == null) {
            Log.w(TAG, "only uiType CUSTOM with a layout is supported: update dialog not shown");
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        final String apkUrl = mApkUrl;
        final String title = mUpdateTitle;
        final boolean force = mUpdateConfig.isForce();
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        TextView titleView = view.findViewById(idOf(activity, "update_title"));
        TextView contentView = view.findViewById(idOf(activity, "update_content"));
        TextView confirmView = view.findViewById(idOf(activity, "update_confirm"));
        TextView cancelView = view.findViewById(idOf(activity, "update_cancel"));
        titleView.setText(title);
        contentView.setText(mUpdateContent);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(!force).setView(view).create();
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(activity, apkUrl, title);
                if (force) {
                    // The forced dialog stays; confirm only works once.
                    v.setEnabled(false);
                } else {
                    dialog.dismiss();
                }
            }
        });
        if (force) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        mDialog = dialog;
        mDialog.setCanceledOnTouchOutside(!force);
        mDialog.show();
    }

    private static int idOf(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** Hands the APK to DownloadManager; the file goes to the app's external Downloads dir. */
    private static void download(Context context, String apkUrl, String title) {
        if (TextUtils.isEmpty(apkUrl)) {
            return;
        }
        Uri uri = Uri.parse(apkUrl);
        String fileName = uri.getLastPathSegment();
        if (TextUtils.isEmpty(fileName) || !fileName.endsWith(".apk")) {
            fileName = "update.apk";
        }
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }
}
