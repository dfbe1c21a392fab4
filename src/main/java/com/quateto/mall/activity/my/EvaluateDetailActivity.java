/*
 * Lets a buyer rate a finished order with a seller score, a delivery score, per-goods good/bad
 * picks held by the goods adapter, a remark and up to three photos. onCreate reads either the
 * order and shop numbers or a JSON blob from the launching Intent, fills the shop header, then
 * loads the unevaluated goods into the list. The photo slots share curImgIndex: a slot tap records
 * its index, and the later pick, crop and upload results land in imageKeys and imageUrl at that
 * index. evaluateSubmit gathers everything into one JSON body, posts it, then broadcasts an
 * order-list refresh and finishes.
 */
package com.quateto.mall.activity.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.my.OrderEvaluateGoodsListAdapter;
import com.quateto.mall.api.order.EvaluateApi;
import com.quateto.mall.event.RefreshOrderListEvent;
import com.quateto.mall.model.OSSBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.DFSUtil;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.OSSUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.UIUtil;
import com.liji.imagezoom.util.ImageZoom;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class EvaluateDetailActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.shop_logo)
    ImageView mShopLogo;
    @BindView(R.id.shop_name)
    TextView mShopName;
    @BindView(R.id.shop_address)
    TextView mShopAddress;
    @BindView(R.id.shop_phone)
    TextView mShopPhone;
    @BindView(R.id.order_no)
    TextView mOrderNo;
    @BindView(R.id.seller_score_rating)
    AppCompatRatingBar mSellerScoreRating;
    @BindView(R.id.seller_score)
    TextView mSellerScore;
    @BindView(R.id.delivery_score_rating)
    AppCompatRatingBar mDeliveryScoreRating;
    @BindView(R.id.delivery_score)
    TextView mDeliveryScore;
    @BindView(R.id.goods_list)
    RecyclerView mGoodsList;
    @BindView(R.id.remark)
    EditText mRemark;
    @BindView(R.id.btn)
    Button mBtn;

    @BindView(R.id.img_select_photo_0)
    ImageView img_select_photo_0;
    @BindView(R.id.img_select_photo_1)
    ImageView img_select_photo_1;
    @BindView(R.id.img_select_photo_2)
    ImageView img_select_photo_2;
    @BindView(R.id.img_photo_0)
    ImageView img_photo_0;
    @BindView(R.id.img_photo_1)
    ImageView img_photo_1;
    @BindView(R.id.img_photo_2)
    ImageView img_photo_2;
    @BindView(R.id.txt_delete_photo_0)
    TextView txt_delete_photo_0;
    @BindView(R.id.txt_delete_photo_1)
    TextView txt_delete_photo_1;
    @BindView(R.id.txt_delete_photo_2)
    TextView txt_delete_photo_2;

    /**
     * Launch path that carries only the order and shop numbers; the shop header is then fetched by
     * loadShopInfo, which parses shopNo with Integer.parseInt, so shopNo must be numeric.
     */
    public static void startActivity(Activity context, String orderNo, String shopNo) {
        Intent intent = new Intent(context, EvaluateDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("shopNo", shopNo);
        context.startActivity(intent);
    }

    /**
     * Launch path for a caller that already has the shop details: data must be a JSON object with
     * order_no, shop_logo, shop_name, shop_address and shop_phone, so no shop request is made and
     * shopNo stays null. The caller receives RESULT_OK once the evaluation posts.
     */
    public static void startActivityForResult(Activity context, int requestCode, String data) {
        Intent intent = new Intent(context, EvaluateDetailActivity.class);
        intent.putExtra("info", data);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * orderNo must be numeric because loadGoods parses it with Long.parseLong; it is also sent as
     * order_no on submit.
     */
    String orderNo;
    String shopNo;

    /**
     * Upload keys per photo slot 0 to 2; a null or empty entry means the slot has no photo, and
     * the filled entries become the pics array on submit.
     */
    private String[] imageKeys = new String[3];
    /**
     * Display URLs matching imageKeys slot by slot, used for Glide loading and the zoom viewer.
     */
    private String[] imageUrl = new String[3];
    /**
     * Slot chosen by the last tap on a select-photo view; the upload callback in onActivityResult
     * writes into this slot, so it must not change between the tap and the upload result.
     */
    private int curImgIndex = 0;

    /**
     * Index i of each list is slot i, matching the array indexes, so refreshImg can toggle a photo
     * and its placeholder by index.
     */
    private List<ImageView> imgPhotoList = new ArrayList<>();
    private List<ImageView> imgSelectPhotoList = new ArrayList<>();

    EvaluateApi evaluateApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate_detail);
        ButterKnife.bind(this);
        initTopBar(mTopBar, "订单评论");
        evaluateApi = new EvaluateApi(this);
        // Shared by both bars and told apart by view id, so any other bar wired to this listener
        // would update the delivery label.
        RatingBar.OnRatingBarChangeListener ratingChangeListener = new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Scores never go below 1: a drag to zero is snapped back to 1 and the label shows
                // 1.
                if (rating < 1) {
                    ratingBar.setRating(1);
                    rating = 1;
                }
                if (ratingBar.getId() == R.id.seller_score_rating) {
                    mSellerScore.setText(rating + "分");
                } else {
                    mDeliveryScore.setText(rating + "分");
                }
            }
        };
        mSellerScoreRating.setOnRatingBarChangeListener(ratingChangeListener);
        mDeliveryScoreRating.setOnRatingBarChangeListener(ratingChangeListener);
        Intent intent = getIntent();
        String info = intent.getStringExtra("info");
        // An empty or absent info extra selects the order/shop-number launch path; otherwise the
        // shop header comes straight from the JSON and no shop request is sent.
        if (TextUtils.isEmpty(info)) {
            orderNo = intent.getStringExtra("orderNo");
            shopNo = intent.getStringExtra("shopNo");
            loadShopInfo();
            mOrderNo.setText(orderNo);
        } else {
            JSONObject jsonObject = JSONObject.parseObject(info);
            orderNo = jsonObject.getString("order_no");
            mOrderNo.setText(orderNo);
            GlideUtil.loadFitCenter(this, jsonObject.getString("shop_logo"), mShopLogo);
            mShopName.setText(jsonObject.getString("shop_name"));
            mShopAddress.setText(jsonObject.getString("shop_address"));
            mShopPhone.setText(jsonObject.getString("shop_phone"));
        }
        // Goods load on both paths; until the response arrives adapter stays null and tapping
        // submit does nothing.
        loadGoods();
        mBtn.setOnClickListener(v -> evaluateSubmit());

        // Filled in slot order so list index equals the array index used by refreshImg.
        imgPhotoList.add(img_photo_0);
        imgPhotoList.add(img_photo_1);
        imgPhotoList.add(img_photo_2);

        imgSelectPhotoList.add(img_select_photo_0);
        imgSelectPhotoList.add(img_select_photo_1);
        imgSelectPhotoList.add(img_select_photo_2);

        // Each select tap records its slot before the chooser opens, so the later upload result
        // lands in that slot.
        img_select_photo_0.setOnClickListener(v -> {
            curImgIndex = 0;
            showPhotoSelectSheetList();
        });
        img_select_photo_1.setOnClickListener(v -> {
            curImgIndex = 1;
            showPhotoSelectSheetList();
        });
        img_select_photo_2.setOnClickListener(v -> {
            curImgIndex = 2;
            showPhotoSelectSheetList();
        });
        // Deleting sets the slot to empty strings, which arrayToList skips, so the photo drops out
        // of both the zoom list and pics.
        txt_delete_photo_0.setOnClickListener(v -> {
            imageKeys[0] = "";
            imageUrl[0] = "";
            refreshImg(0);
        });
        txt_delete_photo_1.setOnClickListener(v -> {
            imageKeys[1] = "";
            imageUrl[1] = "";
            refreshImg(1);
        });
        txt_delete_photo_2.setOnClickListener(v -> {
            imageKeys[2] = "";
            imageUrl[2] = "";
            refreshImg(2);
        });
        // Slot 0, when it has a URL, is first in the filtered URL list, so zoom opens at position
        // 0.
        img_photo_0.setOnClickListener(v -> {
            ImageZoom.show(this, 0, arrayToList(imageUrl));
        });
        // Counting the non-empty URLs before this slot gives its position among the filtered URLs:
        // with imageUrl [null, u1, u2], slot 1 opens at 0 and slot 2 at 1.
        img_photo_1.setOnClickListener(v -> {
            ImageZoom.show(this, arrayToList(Arrays.copyOf(imageUrl, 1)).size(), arrayToList(imageUrl));
        });
        img_photo_2.setOnClickListener(v -> {
            ImageZoom.show(this, arrayToList(Arrays.copyOf(imageUrl, 2)).size(), arrayToList(imageUrl));
        });
    }

    /**
     * Fetches the shop header by shop number with the stored token; the request runs on an io
     * thread and the views are set on the main thread. ResponseFunction yields the JSON string s,
     * and a failure only shows its message in a toast, leaving the header unfilled.
     */
    @SuppressLint("CheckResult")
    private void loadShopInfo() {
        HttpRequest.getHttpService()
                .getShopInfo(Integer.parseInt(shopNo), SPUtil.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(s -> {
                    JSONObject jsonObject = JSON.parseObject(s);
                    String shopLogo = jsonObject.getString("shop_logo");
                    String shopName = jsonObject.getString("shop_name");
                    String shopAddress = jsonObject.getString("shop_address");
                    String shopPhone = jsonObject.getString("shop_phone");

                    GlideUtil.loadFitCenter(this, shopLogo, mShopLogo);
                    mShopName.setText(shopName);
                    mShopAddress.setText(shopAddress);
                    mShopPhone.setText(shopPhone);
                }, throwable -> {
                    UIUtil.showLongToast(this, throwable.getMessage());
                });
    }

    /**
     * Validates the ratings, builds the evaluation JSON and posts it as an application/json body.
     */
    @SuppressLint("CheckResult")
    private void evaluateSubmit() {
        float deliveryScore = mDeliveryScoreRating.getRating();
        float sellerScore = mSellerScoreRating.getRating();
        String remark = mRemark.getText().toString();
        // A remark is required when either score is 2.5 or lower: seller 2.5 with delivery 5 and
        // an empty remark shows a toast and sends nothing, while seller 3 with delivery 3 goes
        // through without one.
        if (deliveryScore <= 2.5 || sellerScore <= 2.5) {
            if (TextUtils.isEmpty(remark)) {
                UIUtil.showShortToast(this, "评分这么少，请写下原因");
                return;
            }
        }

        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("order_no", orderNo);
        jsonObject.put("delivery_score", deliveryScore);
        jsonObject.put("remark", remark);
        jsonObject.put("seller_score", sellerScore);
        // Returns without a message while the goods list has not loaded, since the good and bad
        // goods come from the adapter.
        if (adapter == null) {
            return;
        }
        // The adapter's good and bad lists are copied to Integer arrays so they are put into the
        // JSON as arrays.
        List<Integer> goodList = adapter.getGoodList();
        Integer[] good_fine = new Integer[goodList.size()];
        goodList.toArray(good_fine);
        jsonObject.put("goods_fine", good_fine);
        List<Integer> badList = adapter.getBadList();
        Integer[] goods_bad = new Integer[badList.size()];
        badList.toArray(goods_bad);
        jsonObject.put("goods_bad", goods_bad);
        // Only filled slots are sent: keys [k0, "", k2] give pics [k0, k2], and no photos give an
        // empty array.
        List<String> pics = arrayToList(imageKeys);
        String[] pic = new String[pics.size()];
        pics.toArray(pic);
        jsonObject.put("pics", pic);

        String jsonStr = jsonObject.toJSONString();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody formBody = FormBody.create(mediaType, jsonStr);
        HttpRequest.getHttpService()
                .orderEvaluate(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(result -> {
                    // On success the order list is told to refresh through EventBus, RESULT_OK
                    // reaches a startActivityForResult caller and the screen closes; a failure
                    // only toasts the message and leaves the form as it was.
                    BaseApplication.showToast("感谢您的评价");
                    EventBus.getDefault().post(new RefreshOrderListEvent(0));
                    setResult(RESULT_OK);
                    finish();
                }, throwable -> BaseApplication.showToast(throwable.getMessage()));
    }

    /**
     * Created only when the goods response succeeds; null until then, which evaluateSubmit treats
     * as not ready.
     */
    OrderEvaluateGoodsListAdapter adapter = null;

    /**
     * Requests the order's unevaluated goods; the Handler is created here during onCreate, so it
     * uses the main thread's looper and the list is set up on the UI thread.
     */
    private void loadGoods() {
        evaluateApi.getUnevaluatedDetail(Long.parseLong(orderNo), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what 0 carries the goods list in obj; any other value is handed to opError.
                if (msg.what == 0) {
                    List list = (List) msg.obj;
                    LinearLayoutManager manager = new LinearLayoutManager(EvaluateDetailActivity.this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    mGoodsList.setLayoutManager(manager);
                    adapter = new OrderEvaluateGoodsListAdapter(EvaluateDetailActivity.this, list);
                    mGoodsList.setAdapter(adapter);
                } else {
                    evaluateApi.opError(msg);
                }
            }
        }, 0);
    }

    /**
     * Shows the slot's photo when it has a key, otherwise hides the photo and shows the select
     * placeholder again.
     */
    private void refreshImg(int index) {
        if (TextUtils.isEmpty(imageKeys[index])) {
            imgPhotoList.get(index).setVisibility(View.GONE);
            imgSelectPhotoList.get(index).setVisibility(View.VISIBLE);
        } else {
            Glide.with(EvaluateDetailActivity.this).load(imageUrl[index]).into(imgPhotoList.get(curImgIndex));
            imgPhotoList.get(index).setVisibility(View.VISIBLE);
            imgSelectPhotoList.get(index).setVisibility(View.GONE);
        }
    }

    /**
     * Returns the non-null, non-empty entries in their original order; used for pics, the zoom URL
     * list and zoom start positions. An all-empty array yields an empty list.
     */
    private List<String> arrayToList(String[] array) {
        List<String> content = new ArrayList<>();
        for (String url : array) {
            if (!TextUtils.isEmpty(url)) {
                content.add(url);
            }
        }
        return content;
    }

    /**
     * Photo flow: a gallery or camera result goes to crop, the crop result is uploaded, and the
     * upload callback fills slot curImgIndex. Each step is gated on returned data or the temp file
     * existing rather than on resultCode, so a step that produced nothing stops the chain.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null)
                crop(data.getData());
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            if (tempCameraFile.exists()) {
                crop(Uri.fromFile(tempCameraFile));
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            if (tempCropFile.exists()) {
                OSSUtil.uploadPic(this, DFSUtil.OSSBucket.orderimg, tempCropFile, new OSSUtil.OSSCallBack() {
                    @Override
                    public void uploadSuccess(OSSBean ossBean) {
                        // Key and URL are stored together so submit and display stay aligned for
                        // this slot; temp files are cleared after both success and failure.
                        imageKeys[curImgIndex] = ossBean.getKey();
                        imageUrl[curImgIndex] = ossBean.getUrl();
                        refreshImg(curImgIndex);
                        clearTempFile();
                    }

                    @Override
                    public void uploadFail(Throwable throwable) {
                        UIUtil.showShortToast(EvaluateDetailActivity.this, throwable.getMessage());
                        clearTempFile();
                    }
                });
            }
        }
    }
}
