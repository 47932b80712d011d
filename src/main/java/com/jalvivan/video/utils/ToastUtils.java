/*
 * Shows a short toast through the application context; a null context shows nothing.
 */
package com.jalvivan.video.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void shortShowStr(Context context, String str) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }
}
