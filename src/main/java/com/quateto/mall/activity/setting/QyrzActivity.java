/*
 * Shows four certificate image slots (business licence, food licence, and the two ID card sides),
 * fills them from the server, and sends the chosen image keys back. onCreate binds the views,
 * reads the stored certification status and sets up the top bar, then initData starts three
 * requests whose main-thread callbacks decide which groups show, the review messages and the
 * contents of imageKeys. Slot index 0–3 is shared by the mPicN, mPicNCover and mPicNRemove views,
 * by imageKeys and by the server image type codes in that order. Removing a slot nulls its key and
 * redraws the slots through showUploadImages. save reads imageKeys and group visibility to build
 * the upload list and closes the screen on success.
 */
package com.quateto.mall.activity.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.api.buyer.BuyerApi;
import com.quateto.mall.event.BuyerInfoUpdateEvent;
import com.quateto.mall.model.CertificateInfoBean;
import com.quateto.mall.model.CertificateInfoSettingBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.DFSUtil;
import com.quateto.mall.util.FileUtil;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.util.Utils;
import com.quateto.util.StringUtils;
import com.liji.imagezoom.util.ImageZoom;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;


/**
 * 资质认证
 */
@Deprecated
public class QyrzActivity extends BaseActivity {

    /**
     * Each slot has three views: the image itself, a cover shown while the slot is empty, and a
     * remove text. In some states the remove text's tag also holds the slot's full image URL.
     */
    @BindView(R.id.pic1)
    ImageView mPic1;
    @BindView(R.id.pic2)
    ImageView mPic2;
    @BindView(R.id.pic3)
    ImageView mPic3;
    @BindView(R.id.pic4)
    ImageView mPic4;
    @BindView(R.id.pic1_remove)
    TextView mPic1Remove;
    @BindView(R.id.pic2_remove)
    TextView mPic2Remove;
    @BindView(R.id.pic3_remove)
    TextView mPic3Remove;
    @BindView(R.id.pic4_remove)
    TextView mPic4Remove;
    @BindView(R.id.pic1_cover)
    ImageView mPic1Cover;
    @BindView(R.id.pic2_cover)
    ImageView mPic2Cover;
    @BindView(R.id.pic3_cover)
    ImageView mPic3Cover;
    @BindView(R.id.pic4_cover)
    ImageView mPic4Cover;
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.tv_business_reason)
    TextView tvBusinessReason;
    @BindView(R.id.tv_food_reason)
    TextView tvFoodReason;
    @BindView(R.id.tv_card_font_reason)
    TextView tvCardFontReason;
    @BindView(R.id.tv_card_back_reason)
    TextView tvCardBackReason;
    @BindView(R.id.linear_issue)
    LinearLayout linear_issue;
    @BindView(R.id.txt_issue)
    TextView txt_issue;

    @BindView(R.id.ll_business)
    LinearLayout llBusiness;
    @BindView(R.id.ll_food)
    LinearLayout llFood;
    @BindView(R.id.ll_card)
    LinearLayout llCard;

    @BindView(R.id.txt_bus_name)
    TextView txt_bus_name;
    @BindView(R.id.txt_bus_must)
    TextView txt_bus_must;

    @BindView(R.id.txt_food_name)
    TextView txt_food_name;
    @BindView(R.id.txt_food_must)
    TextView txt_food_must;

    @BindView(R.id.txt_id_name)
    TextView txt_id_name;
    @BindView(R.id.txt_id_must)
    TextView txt_id_must;

    @BindView(R.id.relative_card_1)
    RelativeLayout relative_card_1;
    @BindView(R.id.relative_card_2)
    RelativeLayout relative_card_2;

    /**
     * Status read from SPUtil in onCreate. It picks the top-bar buttons and the view layout after
     * the image list arrives. The value parsed inside initData's first request is a separate local
     * and only drives the issue banner.
     */
    private int certificated;

    /**
     * Filled by the certificate-type request; the loop there reads it, and nothing else in the
     * class does.
     */
    List<CertificateInfoSettingBean> certificateInfoSettingBeanList;

    /**
     * Full URLs of the server's images in slot order, skipping slots without a URL. It is passed
     * to ImageZoom as the gallery when keys is not 0.
     */
    List<String> imageList = new ArrayList<>();
    /**
     * One storage key per slot, index 0–3; null means the slot is empty. showUploadImages, the
     * zoom clicks and save all read it, and the remove clicks null it.
     */
    String[] imageKeys = new String[4];
    BuyerApi buyerApi;

    /**
     * Set to 1 when a cropped photo comes back in onActivityResult. While it is 1, the back button
     * and the back key ask before leaving.
     */
    Integer tag = 0;
    /**
     * Zoom mode chosen by the image-list handler: 0 for statuses 0 and 3, 1 for status 1, 2 for
     * status 2. With 0, zoom builds the URL from imageKeys; otherwise it uses the URL kept in the
     * remove view's tag.
     */
    int keys = 0;
    /**
     * Slot index 0–3 recorded when a cover is tapped, set right after showPhotoSelectSheetList is
     * called.
     */
    private Integer intKey;



    /**
     * True when any image type in the group has a minimum quantity above 0. A null or empty list,
     * or a list whose minimums are all 0, gives false. For example, minimums [0, 1] return true at
     * the second entry.
     */
    private boolean showMust(CertificateInfoSettingBean certificateInfoSettingBean) {
        List<CertificateInfoSettingBean.ImageTypesBean> list = certificateInfoSettingBean.getImage_types();
        if(list != null && list.size()>0)
        {
            for(CertificateInfoSettingBean.ImageTypesBean imageTypesBean : list)
            {
                if(imageTypesBean.getMinimum_quantity() > 0)
                {
                    return true;
                }
            }
            return false;
        }else{
            return false;
        }

    }

    /**
     * The order matters: views must be bound before initTopBar and initData touch them, and
     * certificated must be read before initTopBar checks it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qyrz);
        ButterKnife.bind(this);
        certificated = SPUtil.getCertificated();
        initTopBar(mTopBar, "资质认证");
        // Adds the save button for statuses 0 and 3 and wires the back arrow.
        initTopBar(activity);
        buyerApi = new BuyerApi(this);
        initData();
        // One shared listener routes every slot view by its id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Cover taps record the slot index for the photo result. Slots 2 and 3 follow
                    // the same pattern.
                    case R.id.pic1_cover: {
                        showPhotoSelectSheetList();
                        intKey = 0;
                    }
                    break;
                    case R.id.pic2_cover: {
                        showPhotoSelectSheetList();
                        intKey = 1;
                    }
                    break;
                    case R.id.pic3_cover: {
                        showPhotoSelectSheetList();
                        intKey = 2;
                    }
                    break;
                    case R.id.pic4_cover: {
                        showPhotoSelectSheetList();
                        intKey = 3;
                    }
                    break;
                    // Removing clears the slot's key and redraws all four slots, so the slot falls
                    // back to its cover. It also leaves the slot out of save's required check.
                    case R.id.pic1_remove: {
                        imageKeys[0] = null;
                        showUploadImages();
                    }
                    break;
                    case R.id.pic2_remove: {
                        imageKeys[1] = null;
                        showUploadImages();
                    }
                    break;
                    case R.id.pic3_remove: {
                        imageKeys[2] = null;
                        showUploadImages();
                    }
                    break;
                    case R.id.pic4_remove: {
                        imageKeys[3] = null;
                        showUploadImages();
                    }
                    break;
                    // With keys 0, the URL is rebuilt from the approval bucket domain plus the
                    // stored key. Otherwise the full URL saved on the remove view is shown, with
                    // imageList as the gallery.
                    case R.id.pic1: {
                        if (keys == 0) {
                            if (imageKeys[0] != null) {
                                ImageZoom.show(QyrzActivity.this, DFSUtil.OSSBucket.approveimg.getDomain() + imageKeys[0]);
                            }
                        } else if (mPic1Remove.getTag() != null) {
                            ImageZoom.show(QyrzActivity.this, mPic1Remove.getTag().toString(), imageList);
                        }
                    }
                    break;
                    case R.id.pic2: {
                        if (keys == 0) {
                            if (imageKeys[1] != null) {
                                ImageZoom.show(QyrzActivity.this, DFSUtil.OSSBucket.approveimg.getDomain() + imageKeys[1]);
                            }
                        } else if (mPic2Remove.getTag() != null) {
                            ImageZoom.show(QyrzActivity.this, mPic2Remove.getTag().toString(), imageList);
                        }
                    }
                    break;
                    // Slots 2 and 3 only zoom when keys is 0.
                    case R.id.pic3: {
                        if (keys == 0) {
                            if (imageKeys[2] != null) {
                                ImageZoom.show(QyrzActivity.this, DFSUtil.OSSBucket.approveimg.getDomain() + imageKeys[2]);
                            }
                        }
                    }
                    break;
                    case R.id.pic4: {
                        if (keys == 0) {
                            if (imageKeys[3] != null) {
                                ImageZoom.show(QyrzActivity.this, DFSUtil.OSSBucket.approveimg.getDomain() + imageKeys[3]);
                            }
                        }
                    }
                    break;
                    default: {
                    }
                }
            }
        };
        mPic1.setOnClickListener(onClickListener);
        mPic2.setOnClickListener(onClickListener);
        mPic3.setOnClickListener(onClickListener);
        mPic4.setOnClickListener(onClickListener);
        mPic1Cover.setOnClickListener(onClickListener);
        mPic2Cover.setOnClickListener(onClickListener);
        mPic3Cover.setOnClickListener(onClickListener);
        mPic4Cover.setOnClickListener(onClickListener);
        mPic1Remove.setOnClickListener(onClickListener);
        mPic2Remove.setOnClickListener(onClickListener);
        mPic3Remove.setOnClickListener(onClickListener);
        mPic4Remove.setOnClickListener(onClickListener);
        // Draws each slot from imageKeys as it stands when onCreate ends.
        showUploadImages();
    }



    /**
     * Starts three independent requests with no ordering between them. The type request and the
     * image-list request both set llBusiness and llFood visibility, so whichever callback runs
     * last decides it.
     */
    @SuppressLint({"HandlerLeak", "CheckResult"})
    private void initData() {

        Activity activity = this;

        // RxJava runs the call on the io scheduler and delivers results on the main thread.
        // ResponseTransform turns the response into the JSON string parsed below. Errors show
        // their message as a short toast.
        HttpRequest.getHttpService().getBuyerBasicInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(result->{
                    JSONObject jsonObject = JSON.parseObject(result);
                    int certificated = jsonObject.getIntValue("certificated");
                    String issue = jsonObject.getString("issue");
                    // The issue banner shows only when the server status is 3 and the issue text
                    // is not empty; in every other case it is hidden.
                    if (certificated == 3 && !TextUtils.isEmpty(issue)) {
                        linear_issue.setVisibility(View.VISIBLE);
                        txt_issue.setText(issue);
                    }else{
                        linear_issue.setVisibility(View.GONE);
                    }
                },error->{
                    UIUtil.showShortToast(this, error.getMessage());
                });

        //获取所需认证相关参数
        buyerApi.getCertificatedInfoType(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Both Handlers are created on the main thread in onCreate, so their messages are
                // handled there. what 0 means success with the JSON text in obj; any other value
                // goes to buyerApi.opError.
                switch (msg.what) {
                    case 0: {
                        Object obj = msg.obj;
                        String jsonStr = obj.toString();
                        // Each returned group code shows its section: "business", "food" or
                        // "idcard". The section's required marker appears when showMust finds a
                        // positive minimum. The ID card group has no name text to set.
                        certificateInfoSettingBeanList = JSON.parseArray(jsonStr, CertificateInfoSettingBean.class);
                        for (CertificateInfoSettingBean certificateInfoSettingBean : certificateInfoSettingBeanList) {

                            if (certificateInfoSettingBean.getImage_group_code().equals("business")) {
                                llBusiness.setVisibility(View.VISIBLE);
                                txt_bus_must.setVisibility(showMust(certificateInfoSettingBean)?View.VISIBLE:View.GONE);
                                txt_bus_name.setText(certificateInfoSettingBean.getImage_group_name());
                            }

                            if (certificateInfoSettingBean.getImage_group_code().equals("food")) {
                                llFood.setVisibility(View.VISIBLE);
                                txt_food_must.setVisibility(showMust(certificateInfoSettingBean)?View.VISIBLE:View.GONE);
                                txt_food_name.setText(certificateInfoSettingBean.getImage_group_name());
                            }

                            if (certificateInfoSettingBean.getImage_group_code().equals("idcard")) {
                                llCard.setVisibility(View.VISIBLE);
                                txt_id_must.setVisibility(showMust(certificateInfoSettingBean)?View.VISIBLE:View.GONE);
                            }


                        }
                    }
                    break;
                    default: {
                        buyerApi.opError(msg);
                    }
                }
            }
        }, 0);

        // Fills the slots from the saved certificate images and lays out the views for the current
        // status.
        buyerApi.getCertificatedInfo(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0: {
                        Object obj = msg.obj;
                        List<CertificateInfoBean> certificateInfoBeanList = JSON.parseArray(obj.toString(), CertificateInfoBean.class);
                        // An empty or missing list leaves the views as showUploadImages drew them.
                        if (Utils.listIsNotEmpty(certificateInfoBeanList)) {

                            // Collects the type codes that have a non-empty image URL; the section
                            // visibility below is based on it.
                            List<String> list = new ArrayList<>();

                            String businessNetworkkey = null;
                            String foodNetworkkey = null;
                            String cardFontNetworkKey = null;
                            String cardBackNetworkKey = null;


                            for (CertificateInfoBean certificateInfoBean : certificateInfoBeanList) {
                                String image_type = certificateInfoBean.getImage_type();

                                if(!TextUtils.isEmpty(certificateInfoBean.getImage_url()))
                                {
                                    list.add(image_type);
                                }

                                String issue = certificateInfoBean.getIssue();
                                int valid = certificateInfoBean.getValid();

                                // Each known type code stores its URL for its slot and puts the
                                // valid value on the slot's cover view. When the server sent
                                // review text, the slot's reason view shows it.
                                if ("buyer_certification_business".equals(image_type)) {
                                    businessNetworkkey = certificateInfoBean.getImage_url();
                                    mPic1Cover.setTag(valid);
                                    if (!StringUtils.isEmpty(issue)) {
                                        tvBusinessReason.setVisibility(View.VISIBLE);
                                        tvBusinessReason.setText(issue);
                                    }
                                }
                                if ("buyer_certification_food".equals(image_type)) {
                                    foodNetworkkey = certificateInfoBean.getImage_url();
                                    mPic2Cover.setTag(valid);
                                    if (!StringUtils.isEmpty(issue)) {
                                        tvFoodReason.setVisibility(View.VISIBLE);
                                        tvFoodReason.setText(issue);
                                    }
                                }
                                if ("buyer_certification_idcard_1".equals(image_type)) {
                                    cardFontNetworkKey = certificateInfoBean.getImage_url();
                                    mPic3Cover.setTag(valid);
                                    if (!StringUtils.isEmpty(issue)) {
                                        tvCardFontReason.setVisibility(View.VISIBLE);
                                        tvCardFontReason.setText(issue);
                                    }
                                }
                                if ("buyer_certification_idcard_2".equals(image_type)) {
                                    cardBackNetworkKey = certificateInfoBean.getImage_url();
                                    mPic4Cover.setTag(valid);
                                    if (!StringUtils.isEmpty(issue)) {
                                        tvCardBackReason.setVisibility(View.VISIBLE);
                                        tvCardBackReason.setText(issue);
                                    }
                                }
                            }

                            // These calls override the visibility set by the type request. A
                            // section shows only if its image has a URL. For example, a list with
                            // only idcard_1 hides business, food and the second card, but keeps
                            // the card section.
                            llBusiness.setVisibility(list.contains("buyer_certification_business")?View.VISIBLE:View.GONE);
                            llFood.setVisibility(list.contains("buyer_certification_food")?View.VISIBLE:View.GONE);

                            relative_card_1.setVisibility(list.contains("buyer_certification_idcard_1")?View.VISIBLE:View.GONE);
                            relative_card_2.setVisibility(list.contains("buyer_certification_idcard_2")?View.VISIBLE:View.GONE);

                            // The card section hides only when neither side has a URL.
                            if(!list.contains("buyer_certification_idcard_1") && !list.contains("buyer_certification_idcard_2"))
                            {
                                llCard.setVisibility(View.GONE);
                            }

                            // imageList is rebuilt on every reply, so repeated replies do not pile
                            // up URLs.
                            imageList.clear();

                            // For any status other than 0, each found URL goes into imageList and
                            // onto the remove view's tag. Its storage key in imageKeys is the
                            // second piece of the URL split on "com/". With status 0, imageKeys
                            // stays as it was.
                            if (certificated != 0) {

                                if (businessNetworkkey != null) {
                                    imageList.add(businessNetworkkey);
                                    mPic1Remove.setTag(businessNetworkkey);
                                    imageKeys[0] = businessNetworkkey.split("com/")[1];
                                }
                                if (foodNetworkkey != null) {
                                    imageList.add(foodNetworkkey);
                                    mPic2Remove.setTag(foodNetworkkey);
                                    imageKeys[1] = foodNetworkkey.split("com/")[1];
                                }
                                if (cardFontNetworkKey != null) {
                                    imageList.add(cardFontNetworkKey);
                                    mPic3Remove.setTag(cardFontNetworkKey);
                                    imageKeys[2] = cardFontNetworkKey.split("com/")[1];
                                }
                                if (cardBackNetworkKey != null) {
                                    imageList.add(cardBackNetworkKey);
                                    mPic4Remove.setTag(cardBackNetworkKey);
                                    imageKeys[3] = cardBackNetworkKey.split("com/")[1];
                                }
                            }
                            //审核中
                            if (certificated == 1) {
                                // Status 1 shows all four images, hides covers and remove texts,
                                // and loads the URLs directly with Glide.
                                showView(mPic1);
                                showView(mPic2);
                                showView(mPic3);
                                showView(mPic4);
                                hideView(mPic1Cover);
                                hideView(mPic2Cover);
                                hideView(mPic3Cover);
                                hideView(mPic4Cover);
                                hideView(mPic1Remove);
                                hideView(mPic2Remove);
                                hideView(mPic3Remove);
                                hideView(mPic4Remove);
                                GlideUtil.loadCenterCrop(activity, businessNetworkkey, mPic1);
                                GlideUtil.loadCenterCrop(activity, foodNetworkkey, mPic2);
                                GlideUtil.loadCenterCrop(activity, cardFontNetworkKey, mPic3);
                                GlideUtil.loadCenterCrop(activity, cardBackNetworkKey, mPic4);
                                keys = 1;
                            }
                            //已认证
                            else if (certificated == 2) {
                                // Status 2 uses the same layout as status 1. The save button is
                                // added only when isShowSaveBtn is true.
                                keys = 2;
                                Log.e("certificated", "tag" + mPic1Cover.getTag());
                                showView(mPic1);
                                showView(mPic2);
                                showView(mPic3);
                                showView(mPic4);
                                hideView(mPic1Cover);
                                hideView(mPic2Cover);
                                hideView(mPic3Cover);
                                hideView(mPic4Cover);
                                hideView(mPic1Remove);
                                hideView(mPic2Remove);
                                hideView(mPic3Remove);
                                hideView(mPic4Remove);
                                GlideUtil.loadCenterCrop(activity, businessNetworkkey, mPic1);
                                GlideUtil.loadCenterCrop(activity, foodNetworkkey, mPic2);
                                GlideUtil.loadCenterCrop(activity, cardFontNetworkKey, mPic3);
                                GlideUtil.loadCenterCrop(activity, cardBackNetworkKey, mPic4);
                                if (isShowSaveBtn) {
                                    showSaveBtn();
                                }
                            }
                            //未认证
                            else if (certificated == 0) {
                                // Status 0 shows covers and remove texts and hides the images, so
                                // the images loaded into them below stay out of sight.
                                imageList.clear();
                                keys = 0;
                                hideView(mPic1);
                                hideView(mPic2);
                                hideView(mPic3);
                                hideView(mPic4);
                                showView(mPic1Cover);
                                showView(mPic2Cover);
                                showView(mPic3Cover);
                                showView(mPic4Cover);
                                showView(mPic1Remove);
                                showView(mPic2Remove);
                                showView(mPic3Remove);
                                showView(mPic4Remove);
                                GlideUtil.loadCenterCrop(activity, businessNetworkkey, mPic1);
                                GlideUtil.loadCenterCrop(activity, foodNetworkkey, mPic2);
                                GlideUtil.loadCenterCrop(activity, cardFontNetworkKey, mPic3);
                                GlideUtil.loadCenterCrop(activity, cardBackNetworkKey, mPic4);
                            }
                            //审核未通过
                            else if (certificated == 3) {
                                // Status 3 shows the images with their remove texts and hides the
                                // covers. This leaves the previous uploads editable, and zoom
                                // reads from imageKeys.
                                keys = 0;
                                hideView(mPic1Cover);
                                hideView(mPic2Cover);
                                hideView(mPic3Cover);
                                hideView(mPic4Cover);
                                showView(mPic1);
                                showView(mPic2);
                                showView(mPic3);
                                showView(mPic4);
                                showView(mPic1Remove);
                                showView(mPic2Remove);
                                showView(mPic3Remove);
                                showView(mPic4Remove);
                                GlideUtil.loadCenterCrop(activity, businessNetworkkey, mPic1);
                                GlideUtil.loadCenterCrop(activity, foodNetworkkey, mPic2);
                                GlideUtil.loadCenterCrop(activity, cardFontNetworkKey, mPic3);
                                GlideUtil.loadCenterCrop(activity, cardBackNetworkKey, mPic4);
                            }
                        }
                    }
                    break;
                    default: {
                        buyerApi.opError(msg);
                    }
                }
            }
        }, 0);
    }


    /**
     * Called once from onCreate after certificated is read. Only statuses 0 and 3 get a save
     * button here.
     */
    private void initTopBar(final Activity activity) {
        Log.e("certificated", certificated + "");
        //审核未通过||未认证
        if (certificated == 0 || certificated == 3) {
            showSaveBtn();
        }
        // The back arrow repeats the back-key rule in onKeyDown: if tag is 1, confirm first;
        // otherwise go back at once.
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.qmui_topbar_item_left_back) {
                    if (tag == 1) {
                        new QMUIDialog.MessageDialogBuilder(activity)
                                .setTitle("")
                                .setMessage("变更尚未保存，是否放弃修改？")
                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                        onBackPressed();
                                    }
                                })
                                .create(R.style.QMUI_Dialog).show();
                    } else {
                        onBackPressed();
                    }
                }
            }
        });
    }




    /**
     * Starts false and is only read in the status-2 branch.
     */
    private boolean isShowSaveBtn = false;

    /**
     * Adds a "保存" text button on the right of the top bar that runs save.
     */
    private void showSaveBtn() {
        mTopBar.addRightTextButton("保存", R.id.topbar_right_add_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Field initializer pointing at this activity, used as the dialog context in onKeyDown.
     */
    Activity activity = this;

    /**
     * Only the back key is handled here. Any other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // A confirm dialog appears only after a cropped photo has set tag. Its "确定" action
                // dismisses the dialog and calls onBackPressed.
                if (tag == 1) {
                    new QMUIDialog.MessageDialogBuilder(activity)
                            .setTitle("")
                            .setMessage("变更尚未保存，是否放弃修改？")
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    onBackPressed();
                                }
                            })
                            .create(R.style.QMUI_Dialog).show();
                } else {
                    onBackPressed();
                }
            }
            // The back key is always consumed, whether or not the dialog opened.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picks the result file by request code. A gallery pick resolves the returned URI to a
        // file path, a camera result uses tempCameraFile, and a crop result uses tempCropFile and
        // marks tag. Any other request code leaves file null.
        File file = null;
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                String file_url = FileUtil.getRealPathFromURI(this, data.getData());
                Log.e("file-path", file_url);
                file = new File(file_url);
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            if (tempCameraFile.exists()) {
                file = tempCameraFile;
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            if (tempCropFile.exists()) {
                tag = 1;
                file = tempCropFile;
            } else {
                // No crop file exists, so clearTempFile runs.
                clearTempFile();
            }
        }
        // A missing intent, missing file or unknown request code runs clearTempFile and stops
        // here.
        if (file == null || !file.exists()) {
            clearTempFile();
            return;
        }
        // The chosen file is compressed in place at its absolute path.
        FileUtil.compressFile(file.getAbsolutePath());
        new File(file.getAbsolutePath());
    }

    /**
     * Redraws every slot from imageKeys. An empty slot shows its cover and hides the image and
     * remove text. A filled slot does the opposite and loads the bucket domain plus key with
     * Glide.
     */
    private void showUploadImages() {
        ImageView[] coverImages = new ImageView[]{
                mPic1Cover,
                mPic2Cover,
                mPic3Cover,
                mPic4Cover
        };
        ImageView[] images = new ImageView[]{
                mPic1,
                mPic2,
                mPic3,
                mPic4
        };
        TextView[] texts = new TextView[]{
                mPic1Remove,
                mPic2Remove,
                mPic3Remove,
                mPic4Remove
        };
        for (int i = 0; i < imageKeys.length; i++) {
            if (imageKeys[i] == null) {
                showView(coverImages[i]);
                hideView(images[i]);
                hideView(texts[i]);
            } else {
                hideView(coverImages[i]);
                showView(images[i]);
                showView(texts[i]);
                GlideUtil.loadCenterCrop(this, DFSUtil.OSSBucket.approveimg.getDomain() + imageKeys[i], images[i]);
            }
        }
    }

    /**
     * Checks that every visible required section has a key, builds the request body, and sends it
     * through buyerApi.
     */
    private void save() {

        //判断必传字段

        if (llBusiness.getVisibility() == View.VISIBLE && imageKeys[0] == null) {
            // Business and food block saving when their section is visible but the key is null.
            // The ID card sides are never checked.
            BaseApplication.showToast("请上传营业执照");
            return;
        }

        if (llFood.getVisibility() == View.VISIBLE && imageKeys[1] == null) {
            BaseApplication.showToast("请上传食品经营许可证");
            return;
        }

        // The body is {"images": [ {image_type_code, images:[key]} ... ]}, with one entry for each
        // visible section. If an exception occurs while building it, it is only logged, and
        // whatever param holds by then is still sent.
        Map<String, Object> param = new HashMap<>();

        try {
            List<Map<String, Object>> images = new ArrayList();

            if(llBusiness.getVisibility() == View.VISIBLE)
            {
                Map<String, Object> map1 = new HashMap<>();
                List<String> list1 = new ArrayList<>();
                list1.add(imageKeys[0]);
                map1.put("image_type_code", "buyer_certification_business");
                map1.put("images", list1);
                images.add(map1);
            }

            if(llFood.getVisibility() == View.VISIBLE)
            {
                Map<String, Object> map2 = new HashMap<>();
                List<String> list2 = new ArrayList<>();
                list2.add(imageKeys[1]);
                map2.put("image_type_code", "buyer_certification_food");
                map2.put("images", list2);
                images.add(map2);
            }

            // A visible card section always sends both sides, and an empty side is sent as "". For
            // example, with business and card visible, food hidden and keys ["a", null, null,
            // "d"], the list is business [a], idcard_1 [""], idcard_2 [d].
            if(llCard.getVisibility() == View.VISIBLE)
            {
                Map<String, Object> map3 = new HashMap<>();
                List<String> list3 = new ArrayList<>();
                list3.add(imageKeys[2] != null ? imageKeys[2] : "");
                map3.put("image_type_code", "buyer_certification_idcard_1");
                map3.put("images", list3);
                images.add(map3);

                Map<String, Object> map4 = new HashMap<>();
                List<String> list4 = new ArrayList<>();
                list4.add(imageKeys[3] != null ? imageKeys[3] : "");
                map4.put("image_type_code", "buyer_certification_idcard_2");
                map4.put("images", list4);
                images.add(map4);
            }

            param.put("images", images);

        } catch (Exception e) {
            Log.e("error", e.toString());
            e.printStackTrace();
        }
        Log.e("param", JSONObject.toJSONString(param));
        buyerApi.updateCertificatedInfo(param, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // On success the activity shows the save toast and posts BuyerInfoUpdateEvent
                    // for listeners elsewhere. It then returns RESULT_OK (-1) with an empty extras
                    // Bundle and leaves the screen.
                    case 0: {
                        BaseApplication.showToast(R.string.save);
                        EventBus.getDefault().post(new BuyerInfoUpdateEvent());
                        Intent intent = new Intent();
                        Bundle extras = new Bundle();
                        intent.putExtras(extras);
                        setResult(-1, intent);
                        onBackPressed();
                        BaseApplication.finish(QyrzActivity.this);
                    }
                    break;
                    default: {
                        buyerApi.opError(msg);
                    }
                }
            }
        }, 0);
    }
}
