/*
 * Builds and shows two fixed-size, non-cancelable dialogs from their own layouts: an app-version
 * update prompt and an address-setting prompt. Each dialog is created on its first show call and
 * kept in a public field. Later calls show the same dialog again, and every call rebinds its
 * texts, visibility and click handlers. The update prompt fills in the installed and offered
 * versions and the log, hides the skip option when the upgrade is forced, and hands off to
 * UpdateManager when the user chooses to update. The address prompt reports the user's choice
 * through the optional DialogListener.
 */
package com.quateto.mall.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quateto.mall.R;
import com.quateto.mall.model.VersionDataBean;
import com.quateto.mall.util.ScreenUtil;
import com.quateto.mall.util.UpdateManager;
import com.quateto.util.StringUtils;

public class CustomDialog {

    private Context mContext;
    public AlertDialog mSettingAddressDialog;
    public AlertDialog mVersionUpdateDialog;

    public CustomDialog(Context context) {
        mContext = context;
    }

    public void showVersionUpdateDialog(final VersionDataBean version) {

        if (mVersionUpdateDialog == null) {
            mVersionUpdateDialog = new AlertDialog.Builder(mContext).create();
            // show() runs before setContentView because AlertDialog installs its own content when
            // first shown, which would overwrite a layout set earlier. The findViewById calls
            // below depend on this layout being in place.
            mVersionUpdateDialog.show();
            // Back presses and outside taps do not dismiss it, so the buttons bound below close
            // it.
            mVersionUpdateDialog.setCancelable(false);
            mVersionUpdateDialog.getWindow().setContentView(R.layout.update_version);

            WindowManager.LayoutParams layoutParams = mVersionUpdateDialog.getWindow()
                    .getAttributes();
            // Sized from the screen, three quarters wide and half high; on a 1080 x 1920 screen
            // that is 810 x 960 px.
            layoutParams.width = 3 * ScreenUtil.getScreenWidth(mContext) / 4;
            layoutParams.height = 2 * ScreenUtil.getScreenHeight(mContext) / 4;
            mVersionUpdateDialog.getWindow().setAttributes(layoutParams);
        } else {
            // A reused dialog keeps its layout and size and is only shown again. The content below
            // is still rebound on every call.
            if(!mVersionUpdateDialog.isShowing()) {
                mVersionUpdateDialog.show();
            }
        }

        // 显示更新日志
        if (!StringUtils.isEmpty(version.getLog())) {
            // These views are made visible here and hidden again when a later call has an empty
            // log.
            mVersionUpdateDialog.getWindow().findViewById(R.id.update_text_title).setVisibility(
                    View.VISIBLE);
            mVersionUpdateDialog.getWindow().findViewById(R.id.update_text)
                    .setVisibility(View.VISIBLE);
            ((TextView) (mVersionUpdateDialog.getWindow().findViewById(R.id.update_text)))
                    .setText(version.getLog());
        } else {
            mVersionUpdateDialog.getWindow().findViewById(R.id.update_text_title).setVisibility(
                    View.GONE);
            mVersionUpdateDialog.getWindow().findViewById(R.id.update_text)
                    .setVisibility(View.GONE);
        }
        String curVersion;
        try {
            // Uses the versionName of this app's own package; if the lookup fails, a fixed version
            // string is shown instead.
            curVersion = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            curVersion = "2.4.0";
        }
        ((TextView) mVersionUpdateDialog.getWindow().findViewById(R.id.cur_version))
                .setText(curVersion);
        ((TextView) mVersionUpdateDialog.getWindow().findViewById(R.id.update_version))
                .setText(version.getVersion_name());
        // getForce_upgrade() must not be null here. The value "1" marks a forced upgrade; with the
        // skip option gone and the dialog not cancelable, the update button is the way to close
        // it.
        if (version.getForce_upgrade().equals("1")) {
            // 强制更新，隐藏不更新按钮
            mVersionUpdateDialog.getWindow().findViewById(R.id.version_not_update_layout)
                    .setVisibility(View.GONE);
            mVersionUpdateDialog.getWindow().findViewById(R.id.version_update_layout)
                    .setVisibility(View.VISIBLE);
        } else {
            mVersionUpdateDialog.getWindow().findViewById(R.id.version_not_update_layout)
                    .setVisibility(View.VISIBLE);
            mVersionUpdateDialog.getWindow().findViewById(R.id.version_update_layout)
                    .setVisibility(View.VISIBLE);
        }
        // Handlers are set again on each call, so they capture the current version argument and
        // replace those from an earlier call.
        mVersionUpdateDialog.getWindow().findViewById(R.id.version_update_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes this prompt first, then hands the download step to a new
                        // UpdateManager built with the same version data.
                        mVersionUpdateDialog.dismiss();
                        UpdateManager manager = new UpdateManager(mContext, version);
                        // 显示下载对话框
                        manager.showDownloadDialog();
                    }
                });
        mVersionUpdateDialog.getWindow().findViewById(R.id.version_not_update_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mVersionUpdateDialog.isShowing()) {
                            mVersionUpdateDialog.dismiss();
                        }
                    }
                });
    }

    public void showSettingAddressDialog() {
        if (mSettingAddressDialog == null) {
            mSettingAddressDialog = new AlertDialog.Builder(mContext).create();
            mSettingAddressDialog.show();
            mSettingAddressDialog.setCancelable(false);
            mSettingAddressDialog.getWindow().setContentView(R.layout.dialog_setting_address);

            WindowManager.LayoutParams layoutParams = mSettingAddressDialog.getWindow()
                    .getAttributes();
            // Same sizing rule as the update dialog: three quarters of the screen width and half
            // its height.
            layoutParams.width = 3 * ScreenUtil.getScreenWidth(mContext) / 4;
            layoutParams.height = 2 * ScreenUtil.getScreenHeight(mContext) / 4;
            mSettingAddressDialog.getWindow().setAttributes(layoutParams);
        } else {
            if(!mSettingAddressDialog.isShowing()) {
                mSettingAddressDialog.show();
            }
        }

        mSettingAddressDialog.getWindow().findViewById(R.id.tv_to_setting)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener's sure runs before the dialog is dismissed, while cancel
                        // below runs after the dismissal. Both are skipped when no listener is
                        // set.
                        if (dialogListener != null) {
                            dialogListener.sure();
                        }
                        if(mSettingAddressDialog.isShowing()) {
                            mSettingAddressDialog.dismiss();
                        }
                    }
                });
        mSettingAddressDialog.getWindow().findViewById(R.id.tv_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mSettingAddressDialog.isShowing()) {
                            mSettingAddressDialog.dismiss();
                        }
                        if (dialogListener != null) {
                            dialogListener.cancel();
                        }
                    }
                });
    }

    /**
     * Package-private and read at click time, so a listener set after the dialog is shown still
     * receives the choice.
     */
    DialogListener dialogListener;

    public DialogListener getDialogListener() {
        return dialogListener;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface DialogListener {
        public void sure();

        public void cancel();
    }
}
