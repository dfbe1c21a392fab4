/*
 * Collects a complaint about one shop and submits it. Complaint types are fetched from dictionary
 * 58 and shown in a list whose adapter later supplies the chosen type id. Up to three evidence
 * photos go through gallery or camera, then crop, then upload. Each upload appends to two parallel
 * lists of storage keys and display URLs, and showUploadImages redraws the three slots from those
 * lists. Submitting checks the type, text, phone and at least one photo, then sends the complaint
 * and leaves the screen once the server reports success.
 */
package com.quateto.mall.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.comm.DicDTO;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.shop.ReportShopAdapter;
import com.quateto.mall.api.base.CommonApi;
import com.quateto.mall.api.shop.ShopApi;
import com.quateto.mall.model.OSSBean;
import com.quateto.mall.util.DFSUtil;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.OSSUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.shop.ComplaintVO;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class ReportShopActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    @BindView(R.id.report_list)
    RecyclerView reportList;
    @BindView(R.id.pic1_cover)
    ImageView mPic1Cover;
    @BindView(R.id.pic2_cover)
    ImageView mPic2Cover;
    @BindView(R.id.pic3_cover)
    ImageView mPic3Cover;
    @BindView(R.id.pic1)
    ImageView mPic1;
    @BindView(R.id.pic2)
    ImageView mPic2;
    @BindView(R.id.pic3)
    ImageView mPic3;
    @BindView(R.id.pic1_remove)
    TextView mPic1Remove;
    @BindView(R.id.pic2_remove)
    TextView mPic2Remove;
    @BindView(R.id.pic3_remove)
    TextView mPic3Remove;

    CommonApi commonApi;
    ShopApi shopApi;
    ReportShopAdapter adapter;
    String report_type_id;
    /**
     * imageKeys and imageUrl are kept in step, so index i in both refers to the same upload; every
     * add or remove must touch both lists.
     */
    List<String> imageKeys = new ArrayList<String>();
    List<String> imageUrl = new ArrayList<String>();
    /**
     * Read from the launching intent and parsed as an int on submit.
     */
    String shop_no;


    @BindView(R.id.report_shop)
    TextView reportShop;
    @BindView(R.id.report_phone)
    EditText reportPhone;
    @BindView(R.id.report_text)
    EditText reportText;
    /**
     * Accumulates dictionary entries from loadData and is handed to a freshly built adapter each
     * time data arrives.
     */
    List<DicDTO> data = new ArrayList<DicDTO>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_shop);
        ButterKnife.bind(this);
        initTopBar(mTopBar, "举报店铺");
        commonApi = new CommonApi(this);
        shopApi = new ShopApi(this);
        shop_no = this.getIntent().getStringExtra("shop_no");
        initListener();

        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int i = view.getId();
                // Covers are hidden for filled slots by showUploadImages, so a cover click only
                // comes from an empty slot and opens the photo picker.
                if(i == R.id.pic1_cover || i == R.id.pic2_cover|| i == R.id.pic3_cover) {
                    showPhotoSelectSheetList();
                } else if (i == R.id.pic1_remove) {
                    // Removing index 0 shifts later photos down in both lists. For example, keys
                    // [a, b, c] become [b, c], and the redraw moves b to slot 1 and reopens slot
                    // 3.
                    imageKeys.remove(0);
                    imageUrl.remove(0);
                    showUploadImages();
                } else if (i == R.id.pic2_remove) {
                    imageKeys.remove(1);
                    imageUrl.remove(1);
                    showUploadImages();
                } else if (i == R.id.pic3_remove) {
                    imageKeys.remove(2);
                    imageUrl.remove(2);
                    showUploadImages();
                }
            }
        };
        mPic1Cover.setOnClickListener(onClickListener);
        mPic2Cover.setOnClickListener(onClickListener);
        mPic3Cover.setOnClickListener(onClickListener);
        mPic1Remove.setOnClickListener(onClickListener);
        mPic2Remove.setOnClickListener(onClickListener);
        mPic3Remove.setOnClickListener(onClickListener);
        // The first draw, with no uploads yet, shows all three covers.
        showUploadImages();
        loadData();
    }


    private void initListener(){
        reportShop.setOnClickListener(this);
    }

    /**
     * The adapter is created only here, after the dictionary arrives; until then saveData sees a
     * null adapter and treats the type as unselected.
     */
    private void initDate(List<DicDTO> list){
        adapter = new ReportShopAdapter(this,list);
        reportList.setLayoutManager(new LinearLayoutManager(ReportShopActivity.this));
        reportList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.report_shop){
            saveData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes, temp files, crop and clearTempFile are not declared in this class, so
        // they come from its superclass. A gallery result is cropped only if data was returned.
        if (requestCode == PHOTO_REQUEST_GALLERY) {         //从相册裁剪
            if (data != null) {
                crop(data.getData());
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {   //拍照后裁剪
            // After the camera returns, the photo is read from the temp file, and cropping starts
            // only if that file exists.
            if (tempCameraFile.exists()) {
                crop(Uri.fromFile(tempCameraFile));
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {      //拿到裁剪后图片并上传
            if (tempCropFile.exists()) {
                // The cropped file is uploaded to the feedbackimg bucket. On success its key and
                // URL are appended and the slots redrawn, and the temp files are cleared on both
                // success and failure.
                OSSUtil.uploadPic(this, DFSUtil.OSSBucket.feedbackimg, tempCropFile, new OSSUtil.OSSCallBack() {
                    @Override
                    public void uploadSuccess(OSSBean ossBean) {
                        imageKeys.add(ossBean.getKey());
                        imageUrl.add(ossBean.getUrl());
                        showUploadImages();
                        clearTempFile();
                    }

                    @Override
                    public void uploadFail(Throwable throwable) {
                        UIUtil.showShortToast(ReportShopActivity.this, throwable.getMessage());
                        clearTempFile();
                    }
                });
            } else {
                // If no cropped file was produced, the temp files are still cleared.
                clearTempFile();
            }
        }
    }

    private void showUploadImages() {
        ImageView[] covers = {mPic1Cover, mPic2Cover, mPic3Cover};
        ImageView[] images = {mPic1, mPic2, mPic3};
        TextView[] removes = {mPic1Remove, mPic2Remove, mPic3Remove};
        for (int i = 0; i < 3; i++) {
            // Slot i is filled only when at least i+1 keys exist. With 2 keys, slots 0 and 1 show
            // their images and remove buttons, and slot 2 shows its cover.
            String key = imageKeys.size() > i ? imageKeys.get(i) : null;
            if (key == null) {
                showView(covers[i]);
                hideView(images[i]);
                hideView(removes[i]);
            } else {
                hideView(covers[i]);
                showView(images[i]);
                showView(removes[i]);
                GlideUtil.loadCenterCrop(ReportShopActivity.this, imageUrl.get(i), images[i]);
            }
        }
    }

    public void loadData() {
        // Requests dictionary 58. In the handler, a what of 0 means obj is the list of entries;
        // any other value means obj is shown as a toast message.
        commonApi.getDic(58, new Handler(){
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                if (message.what != 0) {
                    BaseApplication.showToast(String.valueOf(message.obj));
                } else {
                    List<DicDTO> list = (List<DicDTO>)message.obj;
                    data.addAll(list);
                    initDate(data);
                }
            }
        } ,0);

    }


    private void saveData() {
        // Checks run in this order: type, description, phone, photos. The first check that fails
        // shows a toast and returns before anything is sent.
        report_type_id = adapter == null ? null : adapter.getTypeId();
        ComplaintVO complaintVO = new ComplaintVO();
        if(report_type_id == null || report_type_id.equals("")){
            BaseApplication.showToast("请选择投诉类型");
            return;
        }else {
            // The selected type id must be a numeric string, or parseInt throws.
            complaintVO.setComplaintType(Integer.parseInt(report_type_id));
        }
        String context = reportText.getText().toString();
        if(context == null || context.equals("")){
            BaseApplication.showToast("请描述详细信息");
            return;
        }else {
            complaintVO.setContent(context);
        }
        String phone = reportPhone.getText().toString();
        if(phone == null || phone.equals("")){
            BaseApplication.showToast("请填写手机号");
            return;
        }else {
            complaintVO.setContactPhone(phone);
        }
        if(imageKeys.size() == 0 || imageKeys == null){
            BaseApplication.showToast("请上传凭证");
            return;
        }else {
            // The array is always length 3, and unused slots stay null; with 2 uploads it holds
            // key0, key1 and null.
            String[] docs = new String[3];
            for(int i = 0; i < imageKeys.size();i++){
                docs[i] = imageKeys.get(i);
            }
            complaintVO.setPics(docs);
        }
        // shop_no must be present in the intent and numeric, or parseInt throws here.
        complaintVO.setShopNo(Integer.parseInt(shop_no));
        complaintVO.setToken(SPUtil.getToken());
        // On success the user sees a toast and the screen is closed via onBackPressed; on failure
        // the server's message is shown as a toast and the form stays open.
        shopApi.complaint(complaintVO, new Handler(){
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                if (message.what != 0) {
                    BaseApplication.showToast(String.valueOf(message.obj));
                } else {
                    BaseApplication.showToast("提交成功");
                    onBackPressed();
                }
            }
        } ,0);
    }


}
