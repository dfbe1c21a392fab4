/*
 * Builds a page shell. onCreate inflates the head layout, looks up its views, wires back to finish
 * and scan to the camera check, and setFrameContent then places the page body in the frame. The
 * views are found in onCreate, so the setters here work only after super.onCreate has run. One
 * LoadingDialog is created on the first showLoading and reused after that, and onDestroy dismisses
 * it. Scanning asks for the camera permission first and retries itself once the permission is
 * granted.
 */
package com.quateto.mall.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quateto.mall.R;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.widget.LoadingDialog;
import com.skateboard.zxinglib.CaptureActivity;

/**
 * A screen with a head bar (back, title, an optional scan button) over a content frame. Subclasses
 * call setFrameContent(layout) in onCreate and bind ButterKnife after it. The scan button opens the
 * code scanner, which answers SCAN_REQUEST_CODE with the text under CaptureActivity.KEY_DATA.
 */
public class NormalHeadAcitivity extends BaseActivity {

    /** Request code of the code scanner. */
    public static final int SCAN_REQUEST_CODE = 31;
    /**
     * Differs from the photo flow's PERMISSION_REQUEST_CAMERA (4), so the two permission answers
     * can be told apart.
     */
    private static final int PERMISSION_REQUEST_SCAN = 32;

    private View imgBack;
    private TextView txtTitle;
    private View imgScan;
    private FrameLayout frameContent;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The head layout becomes the content view, so a later setContentView in a subclass would
        // replace the head bar and the frame.
        setContentView(R.layout.normal_head_activity);
        imgBack = findViewById(R.id.nha_img_back);
        txtTitle = findViewById(R.id.nha_txt_title);
        imgScan = findViewById(R.id.nha_img_scan);
        frameContent = findViewById(R.id.nha_frame_content);
        imgBack.setOnClickListener(v -> finish());
        imgScan.setOnClickListener(v -> startScan());
    }

    /**
     * Inflates the page's layout into the frame under the head bar.
     */
    public void setFrameContent(int layoutResId) {
        // Clearing first means a second call replaces the page instead of stacking two layouts.
        frameContent.removeAllViews();
        // attachToRoot true adds the inflated views straight into the frame, which is why
        // ButterKnife.bind must come after this call.
        LayoutInflater.from(this).inflate(layoutResId, frameContent, true);
    }

    public void setPageTitle(String title) {
        txtTitle.setText(title);
    }

    public void setClickImgBackListener(View.OnClickListener listener) {
        // Replaces the finish handler that onCreate set.
        imgBack.setOnClickListener(listener);
    }

    public void setScanVisible(boolean visible) {
        imgScan.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setWindowAlpha(float alpha) {
        UIUtil.setWindowAlpha(this, alpha);
    }

    public void showLoading(String message) {
        // The first call creates the dialog with its text; later calls only change the text, so
        // one dialog serves the whole screen.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, message);
        } else {
            loadingDialog.setText(message);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Does nothing before the first showLoading or while the dialog is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void startScan() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_SCAN);
            return;
        }
        startActivityForResult(new Intent(this, CaptureActivity.class), SCAN_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super runs first, so BaseActivity still handles its own camera request for photos.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_SCAN) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Once the permission is granted, startScan checks again and opens the scanner; a
                // denial only shows a toast.
                startScan();
            } else {
                showShortToast("请打开相机权限");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity is torn down, so it is not left attached to a
        // window that is going away.
        hideLoading();
        super.onDestroy();
    }
}
