/*
 * Lets a user apply to return or exchange goods from one order: it reads the order header and
 * goods rows passed in the launching Intent, shows them, totals the refund as goods are chosen,
 * collects up to three proof photos and submits the request. Goods choices arrive as an
 * OrderReturnEvent over EventBus, which replaces returnVOMap and recomputes the total from sale
 * prices indexed in goodsMap. Photos go from gallery or camera to crop and then to an OSS upload,
 * and each success appends a key and URL to two parallel lists that showUploadImages renders into
 * three fixed slots. apply requires goods, a reason and at least one photo before it asks for
 * confirmation and calls ReturnApi.
 */
package com.quateto.mall.activity.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.my.OrderReturnableGoodsAdapter;
import com.quateto.mall.api.order.ReturnApi;
import com.quateto.mall.event.OrderReturnEvent;
import com.quateto.mall.model.OSSBean;
import com.quateto.mall.util.DFSUtil;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.OSSUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.order.OrderReturnVO;
import com.quateto.order.ReturnGoodsVO;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *==============================
 * 订单退换货申请
 *==============================
 */
public class OrderReturnableDetailActivity extends BaseActivity {
    /**
     * Held so the lambdas and anonymous callbacks below can pass the activity as a Context.
     */
    Activity activity = this;
    String orderNo;
    @BindView(R.id.topbar) QMUITopBar mTopBar;
    @BindView(R.id.shop_logo) ImageView mShopLogo;
    @BindView(R.id.shop_name) TextView mShopName;
    @BindView(R.id.shop_address) TextView mShopAddress;
    @BindView(R.id.shop_phone) TextView mShopPhone;
    @BindView(R.id.order_no) TextView mOrderNo;
    @BindView(R.id.list) RecyclerView mList;
    @BindView(R.id.total_return_amount) TextView mTotalReturnAmount;
    @BindView(R.id.remark) EditText mRemark;
    @BindView(R.id.btn) Button mBtn;
    @BindView(R.id.pic1_cover) ImageView mPic1Cover;
    @BindView(R.id.pic1) ImageView mPic1;
    @BindView(R.id.pic1_remove) TextView mPic1Remove;
    @BindView(R.id.pic2_cover) ImageView mPic2Cover;
    @BindView(R.id.pic2) ImageView mPic2;
    @BindView(R.id.pic2_remove) TextView mPic2Remove;
    @BindView(R.id.pic3_cover) ImageView mPic3Cover;
    @BindView(R.id.pic3) ImageView mPic3;
    @BindView(R.id.pic3_remove) TextView mPic3Remove;
    ReturnApi returnApi;
    /**
     * Latest selection taken from OrderReturnEvent; null until the first event arrives, which
     * apply treats the same as an empty selection.
     */
    Map<Integer, ReturnGoodsVO> returnVOMap;
    /**
     * Goods rows from the Intent, keyed by parsed sku_no, used to look up sale_price when
     * totalling; a repeated sku_no keeps only the last row.
     */
    Map<Integer, Map<String, Object>> goodsMap = new HashMap<>();
    /**
     * Parallel lists: index i of imageKeys (sent with the request) and of imageUrl (shown in slot
     * i) describe the same uploaded photo, so every add or remove must touch both.
     */
    List<String> imageKeys = new ArrayList<>(), imageUrl = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_returnable_detail);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so selection events are handled only
        // while the activity is alive.
        EventBus.getDefault().register(this);
        initTopBar(mTopBar, "订单退换货申请");
        returnApi = new ReturnApi(this);

        mShopPhone.setOnClickListener((view)->{
            String phone = mShopPhone.getText().toString();
            if (StringUtils.isNotEmpty(phone)) {
                LinkUtil.opLink(activity, "tel:" + phone);
            }
        });
        Intent intent = getIntent();
        // Both extras are required: a missing list makes the loop below throw, and each header key
        // is read with toString, so a missing value throws as well.
        Map<String, Object> returnOrder = (Map<String, Object>) intent.getSerializableExtra("returnOrder");
        List<Map<String, Object>> list = (List<Map<String, Object>>) intent.getSerializableExtra("list");

        for (Map<String, Object> map : list) {
            // sku_no may arrive as any type; its string form is parsed so that lookups use Integer
            // keys, and a non-numeric value throws NumberFormatException.
            goodsMap.put(Integer.parseInt(map.get("sku_no").toString()), map);
        }

        orderNo = returnOrder.get("order_no").toString();
        GlideUtil.loadFitCenter(this, returnOrder.get("shop_logo"), mShopLogo);
        mShopName.setText(returnOrder.get("shop_name").toString());
        mShopAddress.setText(returnOrder.get("shop_address").toString());
        mShopPhone.setText(returnOrder.get("shop_phone").toString());
        mOrderNo.setText(orderNo);
        loadGoods(list);

        // One listener serves all six photo views; a remove case deletes entry 0, 1 or 2 from both
        // lists, shifting later photos down one slot before the slots are redrawn.
        View.OnClickListener picClickListener = (view -> {
            switch (view.getId()) {
                case R.id.pic1_cover:
                    // 选择上传凭证图片的方式来源
                case R.id.pic2_cover:
                // The three cover cases share one branch, so any empty slot opens the same picker.
                case R.id.pic3_cover:
                    showPhotoSelectSheetList();
                    break;
                case R.id.pic1_remove:
                    imageKeys.remove(0);
                    imageUrl.remove(0);
                    showUploadImages();
                    break;
                case R.id.pic2_remove:
                    imageKeys.remove(1);
                    imageUrl.remove(1);
                    showUploadImages();
                    break;
                case R.id.pic3_remove:
                    imageKeys.remove(2);
                    imageUrl.remove(2);
                    showUploadImages();
                    break;
            }
        });
        mPic1Cover.setOnClickListener(picClickListener);
        mPic2Cover.setOnClickListener(picClickListener);
        mPic3Cover.setOnClickListener(picClickListener);
        mPic1Remove.setOnClickListener(picClickListener);
        mPic2Remove.setOnClickListener(picClickListener);
        mPic3Remove.setOnClickListener(picClickListener);
        // Drawn once up front so all three slots start as empty covers.
        showUploadImages();

        mBtn.setOnClickListener((view) -> this.apply());

    }

    /**
     * Checks run in order: selection, then reason, then photos. Only the first failing check is
     * toasted, and nothing is sent.
     */
    private void apply() {
        if (returnVOMap == null || returnVOMap.isEmpty()) {
            BaseApplication.showToast("请选择退换商品并输入退换数量");
            return;
        }
        String remark = mRemark.getText().toString();
        if (StringUtils.isEmpty(remark)) {
            BaseApplication.showToast("请输入退换原因");
            return;
        }
        if (imageKeys.isEmpty()) {
            BaseApplication.showToast("请上传凭证");
            return;
        }

        new QMUIDialog.MessageDialogBuilder(this)
            .setTitle("")
            .setMessage("是否确认申请退换？")
            .addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            })
            .addAction(0, "确定", 2, (dialog, index)->{
                OrderReturnVO returnVO = new OrderReturnVO();
                // orderNo came from the Intent as text; a non-numeric value throws here, inside
                // the dialog action.
                returnVO.setOrderNo(Long.parseLong(orderNo));
                String[] pics = new String[imageKeys.size()];
                returnVO.setPics(imageKeys.toArray(pics));
                returnVO.setRemark(remark);
                returnVO.setToken(SPUtil.getToken());
                // returnVOMap is read at confirmation time, so a selection event that arrives
                // while the dialog is open is still included.
                ReturnGoodsVO[] returnGoodsVOS = new ReturnGoodsVO[returnVOMap.size()];
                returnVO.setReturnGoods(returnVOMap.values().toArray(returnGoodsVOS));
                returnApi.returnOrder(returnVO, new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // what 0 is treated as success: result code 1 tells the caller the
                        // application was made. Any other code is handed to ReturnApi.opError.
                        if (msg.what == 0) {
                            BaseApplication.showToast("已申请退换，请等待商家处理");
                            setResult(1);
                            finish();
                        } else {
                            returnApi.opError(msg);
                        }
                    }
                },0);
                dialog.dismiss();
            })
            .create(R.style.QMUI_Dialog).show();
    }

    private void loadGoods(List<Map<String, Object>> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(linearLayoutManager);
        OrderReturnableGoodsAdapter adapter = new OrderReturnableGoodsAdapter(this, list);
        mList.setAdapter(adapter);
    }

    /**
     * 选择商品后通知事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderConfirmEvent(OrderReturnEvent event) {
        // Each event replaces the whole selection rather than merging into it, and the total is
        // recomputed from zero. Example: quantities 2 and 1 at sale prices 19.99 and 5.50, neither
        // of type 2, give 39.98 + 5.50 = 45.48.
        returnVOMap = event.getReturnGoodsVOMap();
        ReturnGoodsVO[] returnVOS = new ReturnGoodsVO[returnVOMap.size()];
        returnVOS = returnVOMap.values().toArray(returnVOS);
        BigDecimal retuarnAmount = BigDecimal.ZERO;
        for (ReturnGoodsVO returnVO : returnVOS) {
            if (returnVO.getReturnType().intValue() != 2) { // 类型2不计入退款金额
                // A selected sku with no matching row in goodsMap is skipped and adds nothing to
                // the total.
                Map<String, Object> goods = goodsMap.get(returnVO.getSkuNo());
                if (goods != null) {
                    // sale_price must already be a BigDecimal in the row map; any other type
                    // throws ClassCastException.
                    BigDecimal salePrice = (BigDecimal)goods.get("sale_price");
                    retuarnAmount = retuarnAmount.add(returnVO.getReturnQuantity().multiply(salePrice));
                }
            }
        }
        // Rounded half-up to two places for display only; for example, 3 × 3.335 = 10.005 shows as
        // 10.01.
        mTotalReturnAmount.setText(retuarnAmount.setScale(2, RoundingMode.HALF_UP).toString());
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photo flow: a gallery or camera result goes to crop, and the crop result is uploaded.
        // The gallery branch does nothing when no Intent is returned.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                crop(data.getData());
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            if (tempCameraFile.exists()) {
                crop(Uri.fromFile(tempCameraFile));
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            if (tempCropFile.exists()) {
                // Upload goes to the orderimg bucket; on success the key and URL are appended
                // together so the two lists stay index-aligned.
                OSSUtil.uploadPic(this, DFSUtil.OSSBucket.orderimg, tempCropFile, new OSSUtil.OSSCallBack() {
                    @Override
                    public void uploadSuccess(OSSBean oSSBean) {
                        imageKeys.add(oSSBean.getKey());
                        imageUrl.add(oSSBean.getUrl());
                        showUploadImages();
                        clearTempFile();
                    }

                    @Override
                    public void uploadFail(Throwable throwable) {
                        UIUtil.showShortToast(activity, throwable.getMessage());
                        // Temp files are cleared on success, on failure and when no crop file
                        // exists alike.
                        clearTempFile();
                    }
                });
            } else {
                clearTempFile();
            }
        }
    }

    /**
     * Slot i shows photo i when one exists and otherwise the add cover. For example, with two
     * photos, slots 1 and 2 show images with remove buttons and slot 3 shows the cover.
     */
    private void showUploadImages() {
        ImageView[] coverImgs = new ImageView[]{mPic1Cover, mPic2Cover, mPic3Cover};
        ImageView[] picImgs = new ImageView[]{mPic1, mPic2, mPic3};
        TextView[] picRemoves = new TextView[]{mPic1Remove, mPic2Remove, mPic3Remove};

        for (int i = 0; i < coverImgs.length; i ++) {
            String imageKey = imageKeys.size() > i ? imageKeys.get(i) : null;
            if (imageKey == null) {
                showView(coverImgs[i]);
                hideView(picImgs[i]);
                hideView(picRemoves[i]);
            } else {
                hideView(coverImgs[i]);
                showView(picImgs[i]);
                showView(picRemoves[i]);
                GlideUtil.loadCenterCrop(this, imageUrl.get(i), picImgs[i]);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so that no event reaches an activity being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
