package com.quateto.mall.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.util.cache.DataCleanManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of most screens: the top bar's back button and title, showing and hiding views, clear buttons
 * of input fields, and taking a picture (camera or gallery, then crop). The picture flow: the subclass
 * calls showPhotoSelectSheetList(); the camera answers PHOTO_REQUEST_CAREMA with the shot in
 * tempCameraFile, the gallery PHOTO_REQUEST_GALLERY with the picture's uri as data; crop(uri) answers
 * PHOTO_REQUEST_CUT with the result in tempCropFile; clearTempFile() removes both files.
 * The toasts and returnHome come from NormalBaseActivity. Subclasses set their own content view and
 * bind ButterKnife.
 */
public class BaseActivity extends NormalBaseActivity {

    /** 拍照 */
    public static final int PHOTO_REQUEST_CAREMA = 1;
    /** 从相册选择 */
    public static final int PHOTO_REQUEST_GALLERY = 2;
    /** 裁剪 */
    public static final int PHOTO_REQUEST_CUT = 3;
    private static final int PERMISSION_REQUEST_CAMERA = 4;

    /** Where the camera writes its shot. */
    protected File tempCameraFile;
    /** Where crop writes its result. */
    protected File tempCropFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File photoDir = DataCleanManager.getPhotoDir(this);
        String name = getClass().getSimpleName();
        tempCameraFile = new File(photoDir, name + "_camera.jpg");
        tempCropFile = new File(photoDir, name + "_crop.jpg");
    }

    /**
     * Adds the back button (finishes the screen) and, when title is not empty, the title.
     */
    protected void initTopBar(QMUITopBar topBar, String title) {
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        if (!TextUtils.isEmpty(title)) {
            topBar.setTitle(title);
        }
    }

    public void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * The clear button shows while the field has text and empties it when clicked.
     */
    public void bindEditTextClearHandler(final EditText editText, final View clearButton) {
        clearButton.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clearButton.setOnClickListener(v -> editText.setText(""));
    }

    /**
     * Offers 拍照 / 从相册选择 in a bottom sheet and starts the one chosen.
     */
    public void showPhotoSelectSheetList() {
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("拍照")
                .addItem("从相册选择")
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    if (position == 0) {
                        takePhoto();
                    } else {
                        pickPhoto();
                    }
                })
                .build()
                .show();
    }

    private void takePhoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
            return;
        }
        tempCameraFile.delete();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(tempCameraFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startForPhoto(intent, PHOTO_REQUEST_CAREMA);
    }

    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startForPhoto(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                UIUtil.showShortToast(this, "请打开相机权限");
            }
        }
    }

    /**
     * Crops the picture at uri into tempCropFile, answered with PHOTO_REQUEST_CUT. Where no crop screen
     * exists the picture is copied into tempCropFile as it is and the answer given at once.
     */
    public void crop(Uri uri) {
        tempCropFile.delete();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(tempCropFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, PHOTO_REQUEST_CUT);
        } catch (ActivityNotFoundException e) {
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(tempCropFile)) {
                byte[] buffer = new byte[8192];
                int len;
                while (in != null && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException io) {
                UIUtil.showShortToast(this, "图片读取失败");
                return;
            }
            onActivityResult(PHOTO_REQUEST_CUT, RESULT_OK, new Intent());
        }
    }

    /**
     * Deletes the camera and crop files.
     */
    public void clearTempFile() {
        tempCameraFile.delete();
        tempCropFile.delete();
    }

    private void startForPhoto(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            UIUtil.showShortToast(this, "没有可用的应用");
        }
    }

    /**
     * A uri other apps may write to: through the FileProvider (authority package + ".fileprovider")
     * from Android 7, a file uri before.
     */
    private Uri fileUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
