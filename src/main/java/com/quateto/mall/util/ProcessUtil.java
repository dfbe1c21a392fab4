package com.quateto.mall.util;

import android.content.Context;

import com.quateto.mall.widget.LoadingDialog;

/**
 * One loading dialog at a time: showLoadingDialog replaces the one shown before, closeLoadingDialog
 * closes it.
 */
public class ProcessUtil {

    private static LoadingDialog loadingDialog;

    public static void showLoadingDialog(Context context, String message, boolean cancelable) {
        closeLoadingDialog();
        loadingDialog = new LoadingDialog(context, message);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public static void closeLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // the window of a finished activity is already gone
                }
            }
            loadingDialog = null;
        }
    }
}
