/*
 * Shows the receiving detail of one delivery order, fetched by its number, and lets the user add
 * or remove receipt photos and receive records per goods row, pick a row by scanning, and confirm
 * receipt with or without a drawn signature. Each change is sent as a server call, and its success
 * handler calls loadDetailData, which rebuilds the status views and refills goodsList in place, so
 * the adapter holding that list sees every refresh. A photo upload spans three steps: the adapter
 * callback stores tempReceiveNo and opens the photo sheet, onActivityResult uploads the picked
 * file through OSSUtil, and addReceiveImg pairs the returned key with tempReceiveNo. A signature
 * follows the same path: the dialog launches PaintActivity, the saved file is uploaded, and its
 * key goes to confirmReceive. Every request subscription is held in one CompositeDisposable that
 * is disposed in onDestroy.
 */
package com.quateto.mall.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.adapter.DeliveryDetailGoodsAdapter;
import com.quateto.mall.event.ReceiveDeliveryRefreshEvent;
import com.quateto.mall.model.DeliveryDetailBean;
import com.quateto.mall.model.OSSBean;
import com.quateto.mall.model.PickGoodsCodeBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.LogUtil;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.DFSUtil;
import com.quateto.mall.util.FileUtil;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.OSSUtil;
import com.quateto.mall.util.ScanUtil;
import com.quateto.mall.widget.MsgTwoBtnDialog;
import com.quateto.mall.widget.PaintActivity;
import com.liji.imagezoom.util.ImageZoom;
import com.skateboard.zxinglib.CaptureActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class DeliveryDetailActivity extends NormalHeadAcitivity {

    /**
     * These views are assigned by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.txt_delivery_status)
    TextView txt_delivery_status;
    @BindView(R.id.txt_delivery_no)
    TextView txt_delivery_no;
    @BindView(R.id.txt_confirm)
    TextView txt_confirm;
    @BindView(R.id.recycler_goods)
    RecyclerView recycler_goods;
    @BindView(R.id.img_sign)
    ImageView img_sign;
    @BindView(R.id.group_sign)
    Group group_sign;

    /**
     * The adapter holds this same list object, so it is cleared and refilled rather than replaced;
     * a new list would not reach the adapter.
     */
    private List<DeliveryDetailBean.GoodsListBean> goodsList = new ArrayList<>();
    private DeliveryDetailGoodsAdapter goodsAdapter;

    private String deliveryNo;
    /**
     * Receive number of the row whose add-image button was tapped last, read by addReceiveImg only
     * after the upload finishes, so the latest tap wins.
     */
    private String tempReceiveNo;
    /**
     * Built on the first confirm tap and reused on later taps.
     */
    private MsgTwoBtnDialog confirmDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The order number travels as the "deliveryNo" extra, which onCreate reads back before the
     * first load.
     */
    public static void startActivity(Context context, String deliveryNo) {
        Intent intent = new Intent(context, DeliveryDetailActivity.class);
        intent.putExtra("deliveryNo", deliveryNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setClickImgBackListener(v -> this.finish());
        setFrameContent(R.layout.activity_delivery_detail);
        setPageTitle("配送单详情");
        deliveryNo = getIntent().getStringExtra("deliveryNo");
        // Binding must come before initView and loadDetailData, because both touch the bound
        // views.
        ButterKnife.bind(this);
        initView();
        loadDetailData();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super cancels pending requests, so no success or error handler runs on
        // views after the screen is destroyed.
        disposables.dispose();
        super.onDestroy();
    }

    private void initView() {
        recycler_goods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new DeliveryDetailGoodsAdapter(this, goodsList, new DeliveryDetailGoodsAdapter.GoodsOperationCallBack() {
            @Override
            public void addImg(String receiveNo) {
                tempReceiveNo = receiveNo;
                showPhotoSelectSheetList();
            }

            @Override
            public void deleteImg(String img, String receiveNo) {
                deleteReceiveImg(img, receiveNo);
            }

            @Override
            public void addReceiveRecord(double quantity, String specNo) {
                DeliveryDetailActivity.this.addReceiveRecord(quantity, specNo);
            }

            // With an empty record number no server call is made; reloading rebuilds the rows from
            // the server and drops the local state of that row.
            @Override
            public void deleteReceiveRecord(String recordNo) {
                if (TextUtils.isEmpty(recordNo)) {
                    loadDetailData();
                } else {
                    DeliveryDetailActivity.this.deleteReceiveRecord(recordNo);
                }

            }
        });
        recycler_goods.setAdapter(goodsAdapter);
        txt_confirm.setOnClickListener(v -> {
            // Both buttons are wired once, so the handlers stay the same across repeated shows of
            // the dialog.
            if (confirmDialog == null) {
                confirmDialog = new MsgTwoBtnDialog(this);
                TextView cancelBtn = confirmDialog.getCancelBtn();
                cancelBtn.setText("跳过");
                // The cancel button is relabelled as a skip that confirms receipt with a null
                // signature, and confirmReceive then leaves "sign" out of the body.
                cancelBtn.setOnClickListener(view -> {
                    confirmReceive(deliveryNo, null);
                    confirmDialog.dismiss();
                });
                confirmDialog.setContent("是否签名");
                TextView sureBtn = confirmDialog.getSureBtn();
                sureBtn.setText("签名");
                // The drawn signature comes back through onActivityResult under PAINT_SIGN_CODE,
                // which uploads it and then confirms.
                sureBtn.setOnClickListener(view -> {
                    startActivityForResult(new Intent(this, PaintActivity.class), PAINT_SIGN_CODE);
                    confirmDialog.dismiss();
                });
            }
            confirmDialog.show();
        });
    }

    @SuppressLint("CheckResult")
    private void loadDetailData() {
        showLoading("正在加载");
        disposables.add(HttpRequest.getHttpService().getReceiveDetail(deliveryNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(data -> {
                    hideLoading();
                    DeliveryDetailBean deliveryDetailBean = JSONObject.parseObject(data, DeliveryDetailBean.class);
                    txt_delivery_no.setText("配送单号：" + deliveryNo);
                    int receiveStatus = deliveryDetailBean.getReceive_status();
                    // Status 0 and any value other than 0 or 1 (for example 2) leave the screen
                    // editable with scanning and confirm shown; only status 1 locks editing and
                    // may show the signature.
                    if (receiveStatus == 0) {
                        txt_delivery_status.setText("未收货");
                        txt_confirm.setVisibility(View.VISIBLE);
                        group_sign.setVisibility(View.GONE);
                        goodsAdapter.setEditable(true);
                        setScanVisible(true);
                    } else if (receiveStatus == 1) {
                        txt_delivery_status.setText("已收货");
                        txt_confirm.setVisibility(View.GONE);
                        String sign = deliveryDetailBean.getSign();
                        // An empty signature hides the whole signature group, so no blank image is
                        // shown.
                        if (TextUtils.isEmpty(sign)) {
                            group_sign.setVisibility(View.GONE);
                        } else {
                            group_sign.setVisibility(View.VISIBLE);
                            GlideUtil.load(this, sign, img_sign);
                            // Tapping the signature opens the same image in a zoom viewer.
                            img_sign.setOnClickListener(v -> ImageZoom.show(this, sign));
                        }
                        goodsAdapter.setEditable(false);
                        setScanVisible(false);
                    } else {
                        txt_delivery_status.setText("收货中");
                        txt_confirm.setVisibility(View.VISIBLE);
                        group_sign.setVisibility(View.GONE);
                        goodsAdapter.setEditable(true);
                        setScanVisible(true);
                    }
                    // Refilled in place so the adapter's reference stays valid; any selection made
                    // by scanning is lost on each reload.
                    goodsList.clear();
                    goodsList.addAll(deliveryDetailBean.getGoods());
                    goodsAdapter.notifyDataSetChanged();
                }, error -> {
                    hideLoading();
                    showShortToast(error.getMessage());
                }));
    }

    /**
     * The url is the key returned by the image upload, and it is posted together with
     * tempReceiveNo as JSON.
     */
    @SuppressLint("CheckResult")
    private void addReceiveImg(String url) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("img", url);
        jsonParam.put("receive_no", tempReceiveNo);
        String body = jsonParam.toJSONString();
        LogUtil.log(body);
        // FormBody inherits RequestBody's static create, so this sends the raw JSON text with a
        // JSON media type and not a form encoding.
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        showShortToast("正在上传");
        disposables.add(HttpRequest.getHttpService().addReceiveImg(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(data -> {
                    hideLoading();
                    showShortToast("上传成功");

                    // The reload shows the new image and brings back the server's view of every
                    // row.
                    loadDetailData();
                }, error -> {
                    hideLoading();
                    showShortToast(error.getMessage());
                }));
    }

    @SuppressLint("CheckResult")
    private void deleteReceiveImg(String url, String receiveNo) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("img", url);
        jsonParam.put("receive_no", receiveNo);
        String body = jsonParam.toJSONString();
        LogUtil.log(body);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        showShortToast("正在删除");
        disposables.add(HttpRequest.getHttpService().deleteReceiveImg(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(data -> {
                    hideLoading();
                    showShortToast("删除成功");

                    loadDetailData();
                }, error -> {
                    hideLoading();
                    showShortToast(error.getMessage());
                }));
    }

    @SuppressLint("CheckResult")
    private void addReceiveRecord(double quantity, String specNo) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("delivery_no", deliveryNo);
        jsonParam.put("quantity", quantity);
        jsonParam.put("spec_no", specNo);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toJSONString());
        showShortToast("正在添加");
        disposables.add(HttpRequest.getHttpService().addReceiveRecord(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(data -> {
                    hideLoading();
                    showShortToast("添加成功");

                    loadDetailData();
                }, error -> {
                    hideLoading();
                    showShortToast(error.getMessage());
                }));
    }

    @SuppressLint("CheckResult")
    private void deleteReceiveRecord(String recordNo) {
        showShortToast("正在删除");
        disposables.add(HttpRequest.getHttpService().deleteReceiveRecord(recordNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(data -> {
                    hideLoading();
                    showShortToast("删除成功");

                    loadDetailData();
                }, error -> {
                    hideLoading();
                    showShortToast(error.getMessage());
                }));
    }

    @SuppressLint("CheckResult")
    private void confirmReceive(String deliveryNo, String sign) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("delivery_no", deliveryNo);
        if (!TextUtils.isEmpty(sign)) {
            jsonParam.put("sign", sign);
        }
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toJSONString());
        showShortToast("正在收货");
        disposables.add(HttpRequest.getHttpService().confirmReceive(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(data -> {
                    hideLoading();
                    showShortToast("收货完成");

                    loadDetailData();

                    // Posted after the reload starts, so other screens subscribed to this event
                    // can refresh their own delivery lists.
                    EventBus.getDefault().post(new ReceiveDeliveryRefreshEvent());
                }, error -> {
                    hideLoading();
                    showShortToast(error.getMessage());
                }));
    }

    /**
     * The first row whose barcode equals the code becomes the only selected row; rows with a null
     * barcode are skipped, and when nothing matches, the toast is shown and the current selection
     * stays.
     */
    private void selectGoodsByCode(String code) {
        for (DeliveryDetailBean.GoodsListBean goodsListBean : goodsList) {
            if (goodsListBean.getBarcode() != null && goodsListBean.getBarcode().equals(code)) {
                clearGoodsSelect();
                goodsListBean.setSelect(true);
                goodsAdapter.notifyDataSetChanged();
                return;
            }
        }
        showShortToast("不存在该商品");
    }

    /**
     * Works like selectGoodsByCode but matches spec_no, using the SKU taken from a parsed
     * pick-goods code.
     */
    private void selectGoodsBySku(String sku) {
        for (DeliveryDetailBean.GoodsListBean goodsListBean : goodsList) {
            if (goodsListBean.getSpec_no() != null && goodsListBean.getSpec_no().equals(sku)) {
                clearGoodsSelect();
                goodsListBean.setSelect(true);
                goodsAdapter.notifyDataSetChanged();
                return;
            }
        }
        showShortToast("不存在该商品");
    }

    private void clearGoodsSelect() {
        for (DeliveryDetailBean.GoodsListBean goodsListBean : goodsList) {
            goodsListBean.setSelect(false);
        }
    }

    /**
     * The request code for PaintActivity must differ from the photo and scan codes, since
     * onActivityResult tests the codes one after another and equal values would run several
     * branches.
     */
    public final int PAINT_SIGN_CODE = 41;

    /**
     * 处理回调结果
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for every request code, including scan and
        // signature.
        if (resultCode != RESULT_OK)
        {
            return;
        }
        // Path stays null for scan and signature results, so those also fall into the else branch
        // below and call clearTempFile before their own handling.
        String path = null;
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // For a gallery pick the content URI is resolved to a file path; for a camera shot
                // the inherited temp file is used only if the camera wrote it.
                path = FileUtil.getRealPathFromURI(this, data.getData());
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            if (tempCameraFile.exists()) {
                path = tempCameraFile.getAbsolutePath();
            }
        }
        if (!TextUtils.isEmpty(path)) {
            // Compression is given the path, and the upload then reads the file at that same path.
            FileUtil.compressFile(path);
            File file = new File(path);
            showLoading("正在上传");
            OSSUtil.uploadPic(this, DFSUtil.OSSBucket.orderimg, file, new OSSUtil.OSSCallBack() {
                @Override
                public void uploadSuccess(OSSBean ossBean) {
                    hideLoading();
                    // The upload key is handed to addReceiveImg, which pairs it with tempReceiveNo
                    // from the tapped row.
                    addReceiveImg(ossBean.getKey());
                    clearTempFile();
                }

                @Override
                public void uploadFail(Throwable t) {
                    showShortToast(t.getMessage());
                    hideLoading();
                    clearTempFile();
                }
            });
        } else {
            clearTempFile();
        }

        // The scan result. A value ScanUtil can parse as a pick-goods code is matched by
        // SKU, and anything else is treated as a raw barcode.
        if (requestCode == SCAN_REQUEST_CODE) {
            String value = data.getStringExtra(CaptureActivity.KEY_DATA);
            if (TextUtils.isEmpty(value)) {
                showShortToast("未识别到商品");
            } else {
                // A null result means the value is not a pick-goods code, so it is matched against
                // barcodes; otherwise its SKU is matched against spec_no.
                PickGoodsCodeBean pickGoods = ScanUtil.getPickGoods(value);
                if (pickGoods == null) {
                    selectGoodsByCode(value);
                } else {
                    selectGoodsBySku(pickGoods.getSku_no());
                }
            }
        }

        if (requestCode == PAINT_SIGN_CODE) {
            // PaintActivity returns the saved signature file path in the "filename" extra.
            String filename = data.getStringExtra("filename");
            File file = new File(filename);
            showLoading("正在上传签名");
            OSSUtil.uploadPic(this, DFSUtil.OSSBucket.orderimg, file, new OSSUtil.OSSCallBack() {
                @Override
                public void uploadSuccess(OSSBean ossBean) {
                    hideLoading();
                    // Receipt is confirmed only after the signature upload succeeds; a failed
                    // upload shows the error and leaves the order unconfirmed.
                    confirmReceive(deliveryNo, ossBean.getKey());
                    clearTempFile();
                }

                @Override
                public void uploadFail(Throwable t) {
                    hideLoading();
                    showShortToast(t.getMessage());
                    clearTempFile();
                }
            });
        }
    }
}
