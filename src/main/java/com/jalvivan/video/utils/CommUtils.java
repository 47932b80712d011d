/*
 * Static helpers for the device id, the login flag, EditText input limits, network state, the
 * version name and app-store links. getInstalledMarketPkgs and launchAppDetail work as a pair. The
 * first lists installed apps that can open a store details link for this app; the second opens
 * such a link, limited to one store package when one is given. No method keeps state between
 * calls.
 */
package com.jalvivan.video.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.jalvivan.video.BuildConfig;
import com.jalvivan.video.bean.MarketPkgsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CommUtils {

    /**
     * The device's ANDROID_ID, or a new random UUID when there is none. Nothing is stored here:
     * the caller keeps it (pref "uuid").
     */
    public static String getUniqueID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty id and one specific fixed id value are both treated as missing.
        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            return androidId;
        }
        // A new value is made on every call, so repeated calls without a stored value do not
        // agree.
        return UUID.randomUUID().toString();
    }

    public static boolean isLogin(Context context) {
        // Reads the key "isLogin" from the "Shared" preferences with false as the default, and
        // unboxes the result to boolean.
        return (boolean) new MySharedPreferences(context, "Shared").getValue("isLogin", false);
    }

    /**
     * Spaces typed or pasted are dropped; the text is capped at maxLength characters.
     */
    public static void setEditTextInhibitInputSpaceAndTextLength(EditText editText, int maxLength) {
        InputFilter noSpaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted part, source from start to end, is examined.
                String text = source.subSequence(start, end).toString();
                if (text.indexOf(' ') < 0) {
                    // Returning null keeps the insertion unchanged; otherwise its spaces are
                    // dropped, so pasting "a b c" inserts "abc".
                    return null;
                }
                return text.replace(" ", "");
            }
        };
        // Replaces any filters set earlier. Filters run in order, so the length cap counts the
        // text after spaces are removed.
        editText.setFilters(new InputFilter[]{noSpaceFilter, new InputFilter.LengthFilter(maxLength)});
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the connectivity service, the device is reported as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // True only when an active network exists and is in the connected state.
        return info != null && info.isConnected();
    }

    /**
     * The installed versionName; BuildConfig.VERSION_NAME when the package manager has none.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // An empty versionName also falls back to the build constant.
            if (info != null && !TextUtils.isEmpty(info.versionName)) {
                return info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Installed apps that open market://details?id= links, one entry a package.
     */
    public static ArrayList<MarketPkgsBean> getInstalledMarketPkgs(Context context) {
        ArrayList<MarketPkgsBean> pkgs = new ArrayList<>();
        // A null context gives an empty list rather than an exception.
        if (context == null) {
            return pkgs;
        }
        PackageManager pm = context.getPackageManager();
        // Asks which activities can handle a store details link for this app's own package.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApkPkgName(context)));
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        if (infos == null) {
            return pkgs;
        }
        List<String> seen = new ArrayList<>();
        for (ResolveInfo info : infos) {
            String pkgName = info.activityInfo.packageName;
            // Only the first activity of each package supplies its label and icon.
            if (seen.contains(pkgName)) {
                continue;
            }
            seen.add(pkgName);
            CharSequence label = info.loadLabel(pm);
            // A package without a label is listed under its package name.
            pkgs.add(new MarketPkgsBean(pkgName, label == null ? pkgName : label.toString(), info.loadIcon(pm)));
        }
        return pkgs;
    }

    public static String getApkPkgName(Context context) {
        return context.getPackageName();
    }

    /**
     * Opens appPkg's page in the store marketPkg (any store when marketPkg is empty).
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        if (TextUtils.isEmpty(appPkg)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        // Limits the link to that store; if the store is not installed, startActivity fails below.
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        // This flag is needed when the context is not an Activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A missing store is only logged; the caller is not told.
            e.printStackTrace();
        }
    }
}
