/*
 * Builds and shows MaterialDialog instances and returns them so the caller can dismiss them later;
 * null or empty text leaves that part out.
 */
package com.bramelin.fwoman.utils;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtil {

    public static MaterialDialog showLoadingDialog(Context context, String contentStr) {
        // This short form makes the dialog cancelable.
        return showLoadingDialog(context, contentStr, true);
    }

    public static MaterialDialog showLoadingDialog(Context context, String contentStr,
                                                   boolean isCancelable) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        if (!TextUtils.isEmpty(contentStr)) {
            builder.content(contentStr);
        }

        // An indeterminate spinner; the max of 0 has no effect in this mode.
        builder.progress(true, 0);
        builder.cancelable(isCancelable);

        return builder.show();
    }

    public static MaterialDialog showNormalDialog(Context context, String contentStr, String positiveText) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        if (!TextUtils.isEmpty(contentStr)) {
            builder.content(contentStr);
        }

        if (!TextUtils.isEmpty(positiveText)) {
            builder.positiveText(positiveText);
        } else {
            // Without a given label the button falls back to a default confirmation text.
            builder.positiveText("好的");
        }

        return builder.show();
    }
}
