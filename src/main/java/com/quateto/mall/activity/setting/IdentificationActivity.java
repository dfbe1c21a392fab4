/*
 * Lets the buyer upload the certification pictures the server asks for and submit them for review.
 * Loading is a chain: the type list arrives first and builds the adapter, then the existing
 * pictures fill picBeanList, then the basic info gives the status. That status can hide the save
 * button and prune empty slots. A slot tap in the adapter stores that slot's picture bean in
 * operatePic and opens the photo sheet, and onActivityResult compresses the chosen file, uploads
 * it and writes the key and URL back into operatePic. Save turns every image type into one JSON
 * entry and posts the whole set.
 */
package com.quateto.mall.activity.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.setting.IdentificationAdapter;
import com.quateto.mall.event.CertificationChangeEvent;
import com.quateto.mall.model.IdentificationPicBean;
import com.quateto.mall.model.IdentificationTypeBean;
import com.quateto.mall.model.OSSBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.DFSUtil;
import com.quateto.mall.util.FileUtil;
import com.quateto.mall.util.OSSUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.UIUtil;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号认证
 */

public class IdentificationActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    QMUITopBar top_bar;
    @BindView(R.id.recycler_pic)
    RecyclerView recycler_pic;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.linear_fail)
    LinearLayout linear_fail;
    @BindView(R.id.txt_fail)
    TextView txt_fail;

    /**
     * Picture groups from the server, each holding image types. It is null until the first request
     * succeeds, which save checks.
     */
    private List<IdentificationTypeBean> typeBeanList;
    /**
     * Pictures already uploaded, matched to image types by code through getPicBean. It starts
     * empty and is never reassigned.
     */
    private List<IdentificationPicBean> picBeanList = new ArrayList<>();

    private IdentificationAdapter imgTypeAdapter;
    /**
     * Picture bean of the slot last tapped. The upload callback writes into it, so it must be set
     * before a picker result arrives.
     */
    private IdentificationPicBean operatePic;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, IdentificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification);
        SPUtil.removeFirstJump();
        ButterKnife.bind(this);
        initTopBar(top_bar, "账号认证");
        top_bar.addLeftBackImageButton().setOnClickListener(view -> this.finish());
        initView();
        loadPicTypeData();
    }

    @SuppressLint("CheckResult")
    private void initView() {
        recycler_pic.setLayoutManager(new LinearLayoutManager(this));
        //保存认证信息
        btn_save.setOnClickListener(view -> {
            JSONObject params = new JSONObject();
            JSONArray images = new JSONArray();
            // Before the type list has loaded, the tap does nothing.
            if (typeBeanList == null) {
                return;
            }
            for (IdentificationTypeBean typeBean : typeBeanList) {
                for (IdentificationTypeBean.ImageTypesBean impTypeBean :
                        typeBean.getImage_types()) {
                    IdentificationPicBean picBean = getPicBean(impTypeBean.getImage_type_code());
                    if (picBean == null || TextUtils.isEmpty(picBean.getImage_name())) {
                        // A missing picture whose minimum_quantity is above zero aborts the whole
                        // save with a toast. The toast names the group, plus the type name when
                        // there is one; for example, group A with type B gives 请上传AB, and with an
                        // empty type name just 请上传A.
                        if (impTypeBean.getMinimum_quantity() > 0) {
                            String groupName = typeBean.getImage_group_name();
                            UIUtil.showShortToast(this, "请上传" + (TextUtils.isEmpty(impTypeBean.getImage_type_name()) ? groupName : groupName + impTypeBean.getImage_type_name()));
                            return;
                        } else {
                            // Optional types without a picture are still sent, with a single empty
                            // string as their image.
                            JSONObject objects = new JSONObject();
                            objects.put("image_type_code", impTypeBean.getImage_type_code());
                            JSONArray imagesArray = new JSONArray();
                            imagesArray.add("");
                            objects.put("images", imagesArray);
                            images.add(objects);
                            continue;
                        }
                    }
                    JSONObject object = new JSONObject();
                    // Uses the picture's own type, which equals the looked-up code because
                    // getPicBean matched on it.
                    object.put("image_type_code", picBean.getImage_type());
                    JSONArray imagesArray = new JSONArray();
                    imagesArray.add(picBean.getImage_name());
                    object.put("images", imagesArray);
                    images.add(object);
                }
            }

            params.put("images", images);

            // The JSON text goes out as an application/json body of the form
            // {images:[{image_type_code, images:[name]}]}.
            RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), params.toJSONString());
            // Network work runs on the io scheduler and results are observed on the main thread.
            // Each response passes through ResponseTransform.ResponseFunction before the success
            // or error handler sees it.
            HttpRequest.getHttpService()
                    .saveCertificationImage(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new ResponseTransform.ResponseFunction())
                    .subscribe(data -> {
                        UIUtil.showShortToast(this, "上传成功");
                        // On success, other listeners are told through a CertificationChangeEvent
                        // before this screen closes.
                        EventBus.getDefault().post(new CertificationChangeEvent());
                        IdentificationActivity.this.finish();
                    }, throwable -> {
                        UIUtil.showShortToast(this, throwable.getMessage());
                    });
        });
    }

    @SuppressLint("CheckResult")
    private void loadPicTypeData() {
        HttpRequest.getHttpService()
                .getCertificationType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(data -> {
                    // The adapter is built only once the types arrive, and the pictures are
                    // requested from here, so these steps run in order.
                    typeBeanList = JSON.parseArray(data, IdentificationTypeBean.class);
                    imgTypeAdapter = new IdentificationAdapter(this, typeBeanList,
                            operatePic -> {
                                this.operatePic = operatePic;
                                IdentificationActivity.this.showPhotoSelectSheetList();
                            });
                    imgTypeAdapter.setPicList(picBeanList);
                    recycler_pic.setAdapter(imgTypeAdapter);
                    loadPicData();
                }, throwable -> {
                    UIUtil.showShortToast(this, throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    private void loadPicData() {
        HttpRequest.getHttpService()
                .getCertificationData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(data -> {
                    // The list is refilled in place rather than replaced, so the instance handed
                    // to setPicList stays the one holding the data.
                    picBeanList.clear();
                    picBeanList.addAll(JSON.parseArray(data, IdentificationPicBean.class));
                    // Status is fetched last, once both types and pictures are known, because its
                    // pruning needs both.
                    loadResult();
                }, throwable -> {
                    UIUtil.showShortToast(this, throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    private void loadResult() {
        HttpRequest.getHttpService()
                .getBuyerBasicInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(data -> {
                    String certificated = data;
                    JSONObject jsonObject = JSON.parseObject(certificated);
                    // getIntValue gives 0 when the key is missing.
                    int status = jsonObject.getIntValue("certificated");
                    String issue = jsonObject.getString("issue");
                    // The failure panel shows only for status 3 with a non-empty issue; otherwise
                    // it is hidden.
                    if (status == 3 && !TextUtils.isEmpty(issue)) {
                        linear_fail.setVisibility(View.VISIBLE);
                        txt_fail.setText(issue);
                    } else {
                        linear_fail.setVisibility(View.GONE);
                    }

                    imgTypeAdapter.setCertifiStatus(status);
                    // For status 1 or 2, the save button is hidden and slots without an uploaded
                    // URL are dropped: first each image type, then any group left with none. For
                    // example, a group whose two types have a URL for only one keeps that one
                    // type.
                    if (status == 1 || status == 2) {
                        btn_save.setVisibility(View.GONE);

                        for (IdentificationTypeBean typeBean : typeBeanList) {
                            List<IdentificationTypeBean.ImageTypesBean> typesBeanList = typeBean.getImage_types();
                            // Removals are collected first and applied after the loop, since
                            // removing inside a for-each over the list would throw
                            // ConcurrentModificationException.
                            List<IdentificationTypeBean.ImageTypesBean> removeList = new ArrayList<>();
                            for (IdentificationTypeBean.ImageTypesBean typesBean : typesBeanList) {
                                IdentificationPicBean picBean = getPicBean(typesBean.getImage_type_code());
                                if (picBean == null || TextUtils.isEmpty(picBean.getImage_url())) {
                                    removeList.add(typesBean);
                                }
                            }
                            typesBeanList.removeAll(removeList);
                        }

                        List<IdentificationTypeBean> removeList = new ArrayList<>();
                        for (IdentificationTypeBean typeBean : typeBeanList) {
                            if (typeBean.getImage_types() == null || typeBean.getImage_types().size() == 0) {
                                removeList.add(typeBean);
                            }
                        }
                        typeBeanList.removeAll(removeList);
                    }
                    // Redraws whether or not anything was pruned, which also picks up the new
                    // status.
                    imgTypeAdapter.notifyDataSetChanged();
                }, throwable -> {
                    // Errors are shown as a toast.
                    UIUtil.showShortToast(this, throwable.getMessage());
                });
    }

    /**
     * Returns the first picture whose image_type equals picType, or null when the list is empty or
     * nothing matches.
     */
    private IdentificationPicBean getPicBean(String picType) {
        if (picBeanList == null || picBeanList.size() == 0) {
            return null;
        }
        IdentificationPicBean entity = null;
        for (IdentificationPicBean picBean : picBeanList) {
            if (picBean.getImage_type().equals(picType)) {
                entity = picBean;
                break;
            }
        }
        return entity;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only one branch can set uploadFile. When none does, or the file is gone, the temp files
        // are cleared and nothing is uploaded.
        File uploadFile = null;
        if (requestCode == PHOTO_REQUEST_GALLERY) { // 获取本地照片返回
            if (data != null) {
                // 得到图片的全路径
                String imgPath = FileUtil.getRealPathFromURI(this, data.getData());
                uploadFile = new File(imgPath);
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) { // 拍照返回
            if (tempCameraFile.exists()) {
                // Camera photos are uploaded as taken, without a crop step.
                uploadFile = tempCameraFile;
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) { // 裁剪返回
            // 查看指定路径是否存在，若存在，则是执行成功操作，若不存在，则是取消操作，要删除文件
            if (tempCropFile.exists()) {
                uploadFile = tempCropFile;
            } else {
                clearTempFile();
            }
        }
        if (uploadFile != null && uploadFile.exists()) {
            // Compression works on the path in place, and a new File on the same path is what gets
            // uploaded.
            FileUtil.compressFile(uploadFile.getAbsolutePath());//压缩文件
            File compressFile = new File(uploadFile.getAbsolutePath());
            OSSUtil.uploadPic(this, DFSUtil.OSSBucket.approveimg, compressFile, new OSSUtil.OSSCallBack() {
                @Override
                public void uploadSuccess(OSSBean bean) {
                    // The key becomes image_name, which save sends, and the URL becomes image_url,
                    // which the status pruning checks.
                    operatePic.setImage_name(bean.getKey());
                    operatePic.setImage_url(bean.getUrl());
                    imgTypeAdapter.notifyDataSetChanged();
                    clearTempFile(); // 清空文件
                }

                @Override
                public void uploadFail(Throwable e) {
                    // Temp files are cleared on failure as well as on success.
                    UIUtil.showShortToast(IdentificationActivity.this, e.getMessage());
                    clearTempFile(); // 清空文件
                }
            });
        } else {
            clearTempFile();
        }
    }
}
