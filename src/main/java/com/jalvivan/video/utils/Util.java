/*
 * Gathers independent static helpers: Glide image loading with placeholders, a day count to a due
 * time, dated strings, checks for installed chat apps, and copying an asset into the cache dir.
 * The two image loaders share canLoad, which rejects contexts that Glide cannot use. The date
 * helpers parse and format with Locale.CHINA in the device's default time zone. No state is kept
 * between calls.
 */
package com.jalvivan.video.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class Util {

    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Loads url into imageView, centre-cropped with rounded corners; placeholderRes while loading
     * and on failure.
     */
    public static void displayRoundedImgView(Context context, ImageView imageView, String url, int placeholderRes) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        // Converts 6 dp to pixels, rounding to the nearest pixel: at density 2.0, 6 × 2 + 0.5 =
        // 12.5, which the cast cuts to 12 px.
        int radius = (int) (6 * context.getResources().getDisplayMetrics().density + 0.5f);
        // MultiTransformation applies its parts in order, so the corners are rounded on the
        // already cropped image.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius)));
        // Glide.with ties the request to the context's lifecycle and throws for a destroyed
        // activity, which is why canLoad runs first.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Loads url into imageView cropped to a circle; placeholderRes while loading and on failure.
     */
    public static void displayCircleCropImgView(Context context, ImageView imageView, String url, int placeholderRes) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(placeholderRes)
                .error(placeholderRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Glide refuses loads for a destroyed activity.
     */
    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        // Contexts that are not activities, such as the application context, are always accepted.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * Whole days from now until dueTime ("yyyy-MM-dd HH:mm:ss"), rounded up; 0 or less when it is
     * past, 0 when dueTime is empty or unreadable.
     */
    public static long timeCompare(String dueTime) {
        if (TextUtils.isEmpty(dueTime)) {
            return 0;
        }
        Date due;
        try {
            // A new formatter on every call avoids sharing SimpleDateFormat, which is not
            // thread-safe.
            due = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dueTime);
        } catch (ParseException e) {
            return 0;
        }
        long diff = due.getTime() - System.currentTimeMillis();
        // Long division truncates toward zero, so past times give 0 or a negative count of whole
        // days: 0.5 days past gives 0, and 1.5 days past gives -1.
        if (diff <= 0) {
            return diff / DAY_MILLIS;
        }
        // Time still left rounds up: 1.5 days left gives 2, and one minute left gives 1.
        return (long) Math.ceil(diff / (double) DAY_MILLIS);
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    private static boolean isInstalled(Context context, String pkgName) {
        try {
            // Only whether the lookup throws matters; flags 0 requests no extra package details.
            context.getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Copies assets/assetName into the cache dir and returns the file's path; null when it cannot
     * be copied. fallbackRes is not used: the asset ships with the app.
     */
    public static String getAssetsResource(Context context, String assetName, int fallbackRes) {
        // The copy always goes to cacheDir/assetName and replaces any earlier copy, because
        // FileOutputStream truncates the file.
        File file = new File(context.getCacheDir(), assetName);
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A small random number, 0..9.
     */
    public static int randomNum() {
        return new Random().nextInt(10);
    }

    /**
     * Today moved by offsetDays (negative = earlier), as "yyyy-MM-dd".
     */
    public static String beforeAfterDate(int offsetDays) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across month and year ends: an offset of -1 on 1 March gives the
        // last day of February.
        calendar.add(Calendar.DAY_OF_MONTH, offsetDays);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * pattern must be a valid SimpleDateFormat pattern, or the constructor throws
     * IllegalArgumentException.
     */
    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
