/*
 * Shows toasts through one shared Toast that is created on first use and then reused. Later calls
 * change its text and duration and show it again. The resource-id and format variants resolve
 * their text first, and all of them end in the private CharSequence showToastWithDuration.
 * showError picks the API error message or a generic failure text.
 */
package com.dorrivel.youtongka.business.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.data.exception.ApiException;

public class ToastUtil {

    private static Toast toast = null;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This is false, so a new message updates the current toast instead of cancelling it first.
     */
    private static boolean cancelPrevious = false;

    //取消 toast
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            // Clearing the reference makes the next show build a fresh Toast.
            toast = null;
        }
    }

    //显示 toast
    public static void showToast(Context context, int resId) {
        showToastWithDuration(context, resId, Toast.LENGTH_SHORT);
    }

    //根据时间显示 toast
    public static void showToastWithDuration(
            final Context context, final int resId, final int duration) {
        // toString drops any styling in the resource text.
        final CharSequence text = context.getResources().getText(resId).toString();
        showToastWithDuration(context, text, duration);
    }

    private static void showFormattedToast(Context context, int resId, int duration, Object... args) {
        final Resources res = context.getResources();
        // The resource string is the format pattern. Too few arguments, or arguments of the wrong
        // type, throw an IllegalFormatException.
        String str = String.format(res.getString(resId), args);
        showToastWithDuration(context, str, duration);
    }

    public static void showFormattedToast(Context context, int resId, Object... args) {
        showFormattedToast(context, resId, Toast.LENGTH_SHORT, args);
    }

    //显示请求失败的原因
    public static void showError(Context context, Throwable e) {
        if (e instanceof ApiException) {
            showToast(context, ((ApiException) e).getErrorMessage());
        } else {
            showToast(context, R.string.request_failed);
        }
    }

    public static void showToast(Context context, CharSequence text) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    private static void showToastWithDuration(
            final Context context, final CharSequence text, final int duration) {
        if (cancelPrevious) {
            cancelToast();
        }
        if (toast == null) {
            // The Toast is built from the application context, so the cached Toast holds no
            // reference to the calling activity.
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void showLongToast(Context context, CharSequence text) {
        showToastWithDuration(context, text, Toast.LENGTH_LONG);
    }
}
