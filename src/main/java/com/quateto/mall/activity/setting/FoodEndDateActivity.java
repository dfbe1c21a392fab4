/*
 * Shows and submits a single food business licence picture for the buyer. On creation it fetches
 * the certification info, and the reply's food_status decides which of the cover, picture and
 * remove views show. It also sets what the issue label says and the keys value that the top-bar
 * save button consults. Tapping the cover opens the photo sheet, tapping the picture zooms the
 * current imgurl, and tapping remove empties imageKeys and redraws. save sends the first entry of
 * imageKeys with the stored token and, on success, returns to the settings screen.
 */
package com.quateto.mall.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.buyer.BuyerCertificatedVO;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.activity.my.MySettingActivity;
import com.quateto.mall.api.buyer.BuyerApi;
import com.quateto.mall.util.DFSUtil;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.SPUtil;
import com.liji.imagezoom.util.ImageZoom;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class FoodEndDateActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    /**
     * 第一张照片
     */
    @BindView(R.id.pic1_cover)
    ImageView mPic1Cover;

    @BindView(R.id.pic1)
    ImageView mPic1;
    @BindView(R.id.pic1_remove)
    TextView mPic1Remove;
    @BindView(R.id.issue)
    TextView issue;
    /**
     * Uploaded image keys; only the first entry is ever displayed or sent, and an empty list means
     * there is no picture yet.
     */
    List<String> imageKeys = new ArrayList<>();
    BuyerApi buyerApi;
    /**
     * URL of the picture shown in mPic1, set from the server reply or from showUploadImages, and
     * passed to the zoom view.
     */
    String imgurl=null;
    /**
     * Save gate read by the save button: 0 lets save run, while 1 and 2 only show a toast.
     * initData sets it from food_status.
     */
    int keys=0;
    Activity activity=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_enddate);
        ButterKnife.bind(this); // 初始化控件
        initTopBar(mTopBar, "食品经营许可证"); // 初始化顶部栏
        // Uses mTopBar, so it must follow ButterKnife.bind.
        initTopBar(this);
        buyerApi = new BuyerApi(this); // api
        initData();
        View.OnClickListener opc = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.pic1_cover) {
                    showPhotoSelectSheetList();
                } else if (i == R.id.pic1_remove) {
                    imageKeys.clear();
                    showUploadImages();
                }else  if(i==R.id.pic1){
                    ImageZoom.show(FoodEndDateActivity.this,imgurl);
                }

            }
        };
        mPic1.setOnClickListener(opc);
        mPic1Cover.setOnClickListener(opc);
        mPic1Remove.setOnClickListener(opc);
        // Runs before the server reply arrives, so with imageKeys empty only the cover shows. When
        // the reply comes, initData's handler sets the visibility again.
        showUploadImages();

    }
    private void initData(){
        // The Handler is created on the main thread, so handleMessage runs there and can touch
        // views. A what of 0 is treated as success.
        buyerApi.getCertificatedInfo(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what==0){
                    JSONObject object = (JSONObject) msg.obj;
                    String food_hygiene_licence = object.getString("food_hygiene_licence");
                    imgurl=food_hygiene_licence;
                    Integer food_status = object.getInteger("food_status");
                    // Example: food_status 4 shows the picture, hides the cover and remove views
                    // and sets keys to 1, so a later save tap only shows the wait toast. Any
                    // status other than 1, 4 and 5 leaves keys at 0 and shows the server's issue
                    // text as is.
                    if(food_status==1){
                        keys=2;
                      showView(mPic1);
                      hideView(mPic1Cover);
                      hideView(mPic1Remove);
                        issue.setText("已经通过审核！");
                    }else if(food_status==4){
                        showView(mPic1);
                        hideView(mPic1Cover);
                        hideView(mPic1Remove);
                        keys=1;
                        issue.setText("请您耐心等待审核！");
                    }else if(food_status==5){
                        showView(mPic1);
                        hideView(mPic1Cover);
                        showView(mPic1Remove);
                        keys=0;
                        String issu = object.getString("issue");
                        issue.setText(" 审核不通过原因:"+issu);
                    }else {
                        keys=0;
                        showView(mPic1);
                        hideView(mPic1Cover);
                        showView(mPic1Remove);
                        String issu = object.getString("issue");
                            issue.setText(issu);
                       
                    }
                    // Loads the returned licence URL into mPic1 whatever the status.
                    GlideUtil.loadCenterCrop(activity,food_hygiene_licence,mPic1);
                }else{
                    // A non-zero what goes to the API's shared error handling.
                    buyerApi.opError(msg);
                }
            }
        },0);
    }

    private void initTopBar(Activity activity) {
        mTopBar.addRightTextButton("保存", R.id.topbar_right_add_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Values other than 0, 1 and 2 make the tap do nothing.
                 if(keys==0){
                     save();
                   }else if(keys==1){
                      BaseApplication.showToast("请您耐心等待审核！");
                   }else if(keys==2){
                     BaseApplication.showToast("已经通过审核！");
                      }
            }
        });
    }

    /**
     * @param requestCode 请求意图
     * @param resultCode  请求状态码
     * @param data        数据
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; each branch looks instead at the returned data or at whether
        // a temp file exists.
        if (requestCode == PHOTO_REQUEST_GALLERY) { // 获取本地照片返回
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                crop(uri);
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) { // 拍照返回
            // The existence of tempCameraFile is taken as the sign that a photo was taken.
            if (tempCameraFile.exists()) {
                Uri uri = Uri.fromFile(tempCameraFile);
                crop(uri);
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) { // 裁剪返回
            // 查看指定路径是否存在，若存在，则是执行成功操作，若不存在，则是取消操作，要删除文件
            if (!tempCropFile.exists()) {
                clearTempFile();
            }
        }
    }

    /**
     * 显示上传的图片
     */
    private void showUploadImages() {
        String item1url = null;
        // With keys present, the first one is shown and can be removed; otherwise only the add
        // cover is visible.
        if (imageKeys.size() > 0) {
            item1url = imageKeys.get(0);
            hideView(mPic1Cover);
            showView(mPic1);
            showView(mPic1Remove);
        } else {
            showView(mPic1Cover);
            hideView(mPic1);
            hideView(mPic1Remove);
        }
        // The picture URL is the approveimg bucket domain followed by the key. imgurl is kept in
        // step so that the zoom shows the same image.
        GlideUtil.loadCenterCrop(this,DFSUtil.OSSBucket.approveimg.getDomain() + item1url,mPic1);
        imgurl=DFSUtil.OSSBucket.approveimg.getDomain() + item1url;

    }

    private void save() {
        BuyerCertificatedVO buyerCertificatedVO = new BuyerCertificatedVO();
        // Two guards: an empty list and a null first key both stop the request with a toast.
        if(imageKeys.size()==0){
            BaseApplication.showToast("请重新上传证件");
            return;
        }
       if(imageKeys.get(0)==null){
           BaseApplication.showToast("请上传食品经营许可证");
           return;
       }
        buyerCertificatedVO.setFoodHygieneLicence(imageKeys.get(0));
        buyerCertificatedVO.setToken(SPUtil.getToken());
        buyerApi.updateFoodInfo(buyerCertificatedVO, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    BaseApplication.showToast("提交成功待审核！");
                    // Leaves this screen, then brings MySettingActivity forward.
                    // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of
                    // it in the task.
                    onBackPressed(); // 活动返回页面
                    Intent intent = new Intent(FoodEndDateActivity.this, MySettingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    buyerApi.opError(msg);
                }
            }
        },0);
    }
}
