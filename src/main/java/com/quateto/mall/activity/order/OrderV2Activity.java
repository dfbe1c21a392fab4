/*
 * Runs the checkout screen for cart goods passed in as a serializable list of shops. onCreate
 * binds the views and reads that list. initView wires the listeners, and initData asks the server
 * for the first shop's order parameters. That reply sets the delivery type, time slots and prepay
 * ratio, and it starts the address, delivery-fee and voucher requests. The fields deliveryType,
 * prePayPercent, deliveryBean, timeBean, remark and selectVoucherPop are shared by refreshPrice,
 * the request builders and submitOrder. A successful submit opens the order or result screen,
 * removes the submitted goods from the cart cache, posts a cart-change event and closes the
 * screen.
 */
package com.quateto.mall.activity.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseAppCompatActivity;
import com.quateto.mall.activity.setting.AddAddressActivity;
import com.quateto.mall.activity.setting.ChooseAddressActivity;
import com.quateto.mall.adapter.order.OrderV2Adapter;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.model.DeliveryTimeBean;
import com.quateto.mall.model.Location;
import com.quateto.mall.model.OrderAddressModel;
import com.quateto.mall.model.OrderDeliveryBean;
import com.quateto.mall.model.OrderModel;
import com.quateto.mall.model.OrderVoucherBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.ProcessUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.widget.DeliveryInfoDialog;
import com.quateto.mall.widget.OrderSelectVoucherPop;
import com.quateto.mall.widget.RemarkDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单界面
 */

public class OrderV2Activity extends BaseAppCompatActivity {

    /**
     * Request code for both the choose-address and add-address screens; onActivityResult only
     * reacts to this code.
     */
    public static final int ADDRESS_CODE = 10;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.linear_shop_address)
    LinearLayout linear_shop_address;
    @BindView(R.id.linear_shop_phone)
    LinearLayout linear_shop_phone;
    @BindView(R.id.txt_shop_address)
    TextView txt_shop_address;
    @BindView(R.id.txt_shop_tel)
    TextView txt_shop_tel;
    @BindView(R.id.linear_per_info)
    LinearLayout linear_per_info;
    @BindView(R.id.linear_no_address)
    LinearLayout linear_no_address;
    @BindView(R.id.txt_per_address)
    TextView txt_per_address;
    @BindView(R.id.txt_per_name)
    TextView txt_per_name;
    @BindView(R.id.txt_per_tel)
    TextView txt_per_tel;
    @BindView(R.id.txt_time_type)
    TextView txt_time_type;
    @BindView(R.id.txt_delivery_time)
    TextView txt_delivery_time;
    @BindView(R.id.linear_select_time)
    LinearLayout linear_select_time;
    @BindView(R.id.linear_pay_percent)
    LinearLayout linear_pay_percent;
    @BindView(R.id.txt_pay_type)
    TextView txt_pay_type;
    @BindView(R.id.txt_pay_percent)
    TextView txt_pay_percent;
    @BindView(R.id.img_pay_percent)
    ImageView img_pay_percent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.linear_remark)
    LinearLayout linear_remark;
    @BindView(R.id.txt_leave_message)
    TextView txt_leave_message;
    @BindView(R.id.img_leave_message)
    ImageView img_leave_message;
    @BindView(R.id.linear_voucher)
    LinearLayout linear_voucher;
    @BindView(R.id.txt_voucher_info)
    TextView txt_voucher_info;
    @BindView(R.id.img_voucher_more)
    ImageView img_voucher_more;
    @BindView(R.id.linear_delivery_fee)
    LinearLayout linear_delivery_fee;
    @BindView(R.id.txt_delivery_price)
    TextView txt_delivery_price;
    @BindView(R.id.txt_delivery_info)
    TextView txt_delivery_info;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.radio_type_10)
    RadioButton radio_type_10;
    @BindView(R.id.radio_type_20)
    RadioButton radio_type_20;
    @BindView(R.id.txt_should_pay)
    TextView txt_should_pay;
    @BindView(R.id.txt_delivery_tip)
    TextView txt_delivery_tip;
    @BindView(R.id.linear_pack)
    LinearLayout linear_pack;
    @BindView(R.id.txt_goods_price)
    TextView txt_goods_price;
    @BindView(R.id.txt_pack_price)
    TextView txt_pack_price;
    @BindView(R.id.txt_over_tip)
    TextView txt_over_tip;
    @BindView(R.id.txt_all_price)
    TextView txt_all_price;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    private int pay_type = 30;//付款方式，10-货到付款，20-在线定金，30-在线付款
    /**
     * Share of the total paid in advance, from 0 to 100. getPayType maps it to a pay type code,
     * and refreshPrice multiplies the sum by it. It starts at 100 until initPrePay replaces it
     * with the server ratio.
     */
    private int prePayPercent = 100;//预付款百分百
    /**
     * Read by refreshInfo, refreshPrice, the fee and voucher requests and submitOrder, so a change
     * here must be followed by a price and voucher refresh.
     */
    private int deliveryType = 10;//取货方式，10-送货上门，20-到店自提
    /**
     * Shops from the intent. The first shop alone drives the order parameters, delivery fee,
     * submitted order and cart removal, while refreshPrice and the voucher request walk every
     * shop.
     */
    private List<CarCacheBean.CarCacheShop> shopList;
    /**
     * Stays null until the fee query returns; refreshPrice adds the delivery fee only once it is
     * set and home delivery is chosen.
     */
    private OrderDeliveryBean deliveryBean;
    /**
     * Chosen date, with the chosen slot attached through setTimesBean. submitOrder reads both the
     * date value and the slot from it.
     */
    private DeliveryTimeBean timeBean;
    /**
     * Stays null until a default address loads or one comes back from the address screens;
     * submitOrder checks it for home delivery.
     */
    private OrderAddressModel orderAddressModel;
    private OrderV2Adapter orderV2Adapter;
    private RemarkDialog remarkDialog;
    /**
     * Starts empty so that the voucher request and the order always carry a remark string.
     */
    private String remark = "";

    private DeliveryInfoDialog deliveryInfoDialog;
    /**
     * Reset to null on each voucher reload. Its discount counts in the price and the order only
     * after the user opens the popup again.
     */
    private OrderSelectVoucherPop selectVoucherPop;

    /**
     * Passes the shops as a Serializable ArrayList extra under the key "shop_map"; onCreate reads
     * the same key back.
     */
    public static void startActivity(Context context, ArrayList<CarCacheBean.CarCacheShop> shopList) {
        Intent intent = new Intent(context, OrderV2Activity.class);
        intent.putExtra("shop_map", shopList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_v2);
        ButterKnife.bind(this);
        // Relies on the extras set by startActivity; the unchecked cast expects the ArrayList put
        // there.
        shopList = (ArrayList<CarCacheBean.CarCacheShop>) getIntent().getExtras().getSerializable("shop_map");
        // initView runs first so that the radio group listener and the adapter exist before the
        // server reply calls setChecked.
        initView();
        initData();
    }

    @SuppressLint("CheckResult")
    private void initAddressData() {
        // Loads the user's default address. On success it shows the contact panel, stores the
        // address and coordinate as the selected location, then asks for the delivery fee, which
        // needs the address id. On failure it shows the no-address panel.
        HttpRequest.getHttpService().getDefaultAddress(SPUtil.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(s -> {
                    orderAddressModel = JSON.parseObject(s, OrderAddressModel.class);
                    linear_no_address.setVisibility(View.GONE);
                    linear_per_info.setVisibility(View.VISIBLE);
                    fillAddressData();
                    SPUtil.saveSelectedLocation(new Location(orderAddressModel.getAddress(), "", orderAddressModel.getCoordinate()));
                    // Comes only after orderAddressModel is set, because initDeliveryFee reads its
                    // address id.
                    initDeliveryFee();
                }, throwable -> {
                    BaseApplication.showToast(throwable.getMessage());
                    linear_no_address.setVisibility(View.VISIBLE);
                    linear_per_info.setVisibility(View.GONE);
                });
    }

    @SuppressLint("CheckResult")
    private void initData() {
        // Requests order parameters for the first shop only.
        HttpRequest.getHttpService().getOrderParams(SPUtil.getToken(), shopList.get(0).getShop_no())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(result -> {
                    JSONObject resultObject = JSON.parseObject(result);
                    // delivery_type is a comma-separated list of codes. For example, "10,20"
                    // splits into two entries and shows both options, while "20" gives only self
                    // pickup.
                    String deliveryType = resultObject.getString("delivery_type");
                    String[] deliveryTypes = deliveryType.split(",");
                    // With a single code, anything other than 10 is treated as self pickup (20),
                    // and no address or fee is requested.
                    if (deliveryTypes.length == 1) {
                        if (Integer.parseInt(deliveryTypes[0]) == 10) {
                            radio_type_10.setVisibility(View.VISIBLE);
                            radio_type_20.setVisibility(View.GONE);
                            // setChecked fires the radio group listener from initView when the
                            // checked state changes, so that listener also sets deliveryType and
                            // requests vouchers.
                            radio_type_10.setChecked(true);
                            this.deliveryType = 10;
                            initAddressData();
                        } else {
                            radio_type_10.setVisibility(View.GONE);
                            radio_type_20.setVisibility(View.VISIBLE);
                            radio_type_20.setChecked(true);
                            this.deliveryType = 20;
                        }
                    } else {
                        // Two or more codes show both options and default to home delivery.
                        radio_type_10.setVisibility(View.VISIBLE);
                        radio_type_20.setVisibility(View.VISIBLE);
                        radio_type_10.setChecked(true);
                        this.deliveryType = 10;
                        initAddressData();
                    }
                    // Updates the panels and recomputes the price with the state known so far,
                    // before times, ratio and vouchers arrive.
                    refreshInfo(true);
                    initSelectDate(resultObject.getJSONArray("delivery_times"));
                    // fastjson's getIntValue yields 0 for a missing key, and 0 is handled as cash
                    // on delivery.
                    initPrePay(resultObject.getIntValue("order_prepay_ratio"));
                    // Runs after deliveryType and prePayPercent are set, since both go into the
                    // promotion request.
                    initVoucherData();
                }, throwable -> BaseApplication.showToast(throwable.getMessage()));
    }

    /**
     * Switches between the home-delivery panels (address, fee) and the pickup panels (shop address
     * and phone, pickup-time label). The flag decides whether the price is recomputed here. The
     * radio listener passes false because it reloads vouchers next, and fillVoucherData refreshes
     * the price.
     */
    private void refreshInfo(boolean delivery) {
        if (deliveryType == 10) {
            linear_per_info.setVisibility(View.VISIBLE);
            linear_shop_address.setVisibility(View.GONE);
            linear_shop_phone.setVisibility(View.GONE);
            txt_time_type.setText("送达时间");
            linear_delivery_fee.setVisibility(View.VISIBLE);
        } else {
            linear_per_info.setVisibility(View.GONE);
            linear_shop_address.setVisibility(View.VISIBLE);
            linear_shop_phone.setVisibility(View.VISIBLE);
            txt_time_type.setText("自提时间");
            linear_delivery_fee.setVisibility(View.GONE);
        }
        // The free-delivery tip needs home delivery and a fee result with a non-empty description;
        // fillDelivery sets the same tip when the fee arrives.
        if (deliveryType == 10 && deliveryBean != null && !TextUtils.isEmpty(deliveryBean.getFree_desc())) {
            txt_delivery_tip.setVisibility(View.VISIBLE);
            txt_delivery_tip.setText(deliveryBean.getFree_desc());
        } else {
            txt_delivery_tip.setVisibility(View.GONE);
        }
        if (delivery) {
            refreshPrice();
        }
    }

    /**
     * Posts the address id, delivery type, first shop number and each submitted goods' sku and
     * count as JSON. The server's fee result is stored, shown and added to the price. Callers call
     * it only once orderAddressModel is non-null.
     */
    @SuppressLint("CheckResult")
    private void initDeliveryFee() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("delivery_address_id", orderAddressModel.getAddress_id());
        jsonObject.put("delivery_type", deliveryType);
        jsonObject.put("shop_no", shopList.get(0).getShop_no());
        List<CarCacheBean.CarCacheShop.CarCacheGoods> goodsList = shopList.get(0).getSubmitGoodsList();
        JSONArray goodsArray = new JSONArray();
        for (int goodsIndex = 0; goodsIndex < goodsList.size(); goodsIndex++) {
            JSONObject goodsObject = new JSONObject();
            goodsObject.put("sku_no", goodsList.get(goodsIndex).getSku_no());
            goodsObject.put("booking_quantity", goodsList.get(goodsIndex).getCount());
            goodsArray.add(goodsObject);
        }
        jsonObject.put("goods", goodsArray);
        String jsonString = jsonObject.toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse
                ("application/json; charset=utf-8"), jsonString);
        HttpRequest.getHttpService().queryDeliveryFee(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(s -> {
                    // Stores the bean before fillDelivery and refreshPrice, which both read it.
                    deliveryBean = JSON.parseObject(s, OrderDeliveryBean.class);
                    fillDelivery();
                    refreshPrice();
                }, throwable -> BaseApplication.showToast(throwable.getMessage()));
    }

    /**
     * Shows the free-delivery tip, the over-range tip and the fee from deliveryBean, which must be
     * non-null here.
     */
    private void fillDelivery() {
        if (!TextUtils.isEmpty(deliveryBean.getFree_desc())) {
            txt_delivery_tip.setVisibility(View.VISIBLE);
            txt_delivery_tip.setText(deliveryBean.getFree_desc());
        } else {
            txt_delivery_tip.setVisibility(View.GONE);
        }
        // A Delivery_sope of 1 hides the over tip; any other value shows it.
        if (deliveryBean.getDelivery_sope() == 1) {
            txt_over_tip.setVisibility(View.GONE);
        } else {
            txt_over_tip.setVisibility(View.VISIBLE);
        }
        txt_delivery_price.setText(getResources().getString(R.string.yuan) + "" + deliveryBean.getDelivery_fee());
        // The rules text is built on the first click, and the dialog is then reused for later
        // clicks.
        txt_delivery_info.setOnClickListener(v -> {
            if (deliveryInfoDialog == null) {
                List<String> ruleList = deliveryBean.getRules();
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < ruleList.size(); i++) {
                    // Numbers each rule and separates them with blank lines. For example, rules
                    // ["a","b"] give "1、a\n\n2、b\n\n".
                    stringBuilder.append((i + 1) + "、" + ruleList.get(i) + "\n\n");
                }
                deliveryInfoDialog = new DeliveryInfoDialog(OrderV2Activity.this, stringBuilder.toString());
            }
            deliveryInfoDialog.show();
        });
    }

    /**
     * Shows the date name and the slot range, for example name + " " + begin + "-" + end. timeBean
     * and its slot must already be set.
     */
    private void fillDeliveryTime() {
        DeliveryTimeBean.TimesBean timesBean = timeBean.getTimesBean();
        txt_delivery_time.setText(timeBean.getDate_name() + " " + timesBean.getBegin_time() + "-" + timesBean.getEnd_time());
    }

    /**
     * A ratio of 0 means cash on delivery and 100 means full online payment, both with no picker.
     * Any other ratio offers a picker with that ratio or 100%.
     */
    private void initPrePay(int preRatio) {
        prePayPercent = preRatio;
        // Recomputes the price first so the shown amount uses the new ratio.
        refreshPrice();
        if (preRatio == 0) {
            txt_pay_type.setText("货到付款");
            linear_pay_percent.setVisibility(View.GONE);
        } else if (preRatio == 100) {
            txt_pay_type.setText("在线支付");
            linear_pay_percent.setVisibility(View.GONE);
        } else {
            txt_pay_type.setText("在线支付");
            linear_pay_percent.setVisibility(View.VISIBLE);
            txt_pay_percent.setText(preRatio + "%");
            List<String> percentList = new ArrayList<>();
            List<Integer> ratioList = new ArrayList<>();
            // ratioList and percentList are parallel. For a ratio of 30 they hold 30/"30%" and
            // 100/"100%", and options1 indexes both.
            ratioList.add(preRatio);
            ratioList.add(100);
            percentList.add(preRatio + "%");
            percentList.add(100 + "%");
            OptionsPickerView pvCustomOptions;
            pvCustomOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                prePayPercent = ratioList.get(options1);
                txt_pay_percent.setText(percentList.get(options1));
                // Reloads vouchers because the pay type sent with them changes. Picking 100% turns
                // getPayType from 20 into 30.
                initVoucherData();
                refreshPrice();
            })
                    .setDividerColor(Color.parseColor("#999999"))
                    .setBgColor(Color.parseColor("#ffffff"))
                    .setSelectOptions(0)
                    .setTitleBgColor(Color.parseColor("#eeeeee"))
                    .setSubmitText("确定")
                    .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                    .setCancelText("取消")
                    .setCancelColor(Color.parseColor("#999999")).setOutSideColor(0x99000000)
                    .build();
            pvCustomOptions.setPicker(percentList);
            // Only the split-payment case makes the ratio row clickable.
            linear_pay_percent.setOnClickListener(v -> pvCustomOptions.show());
        }
    }

    /**
     * Sends every shop's goods (count, remark, sku) with the current delivery type, pay type and
     * remark to the promotion service. The returned array goes to fillVoucherData. It is called
     * after the order parameters load, on a delivery type change and on a ratio change.
     */
    @SuppressLint("CheckResult")
    private void initVoucherData() {
        JSONObject jsonObject = new JSONObject();
        JSONArray shopArray = new JSONArray();
        for (int shopIndex = 0; shopIndex < shopList.size(); shopIndex++) {
            JSONObject shopObject = new JSONObject();
            shopObject.put("delivery_type", deliveryType);
            shopObject.put("pay_type", getPayType());
            shopObject.put("remark", remark);
            shopObject.put("shop_no", shopList.get(shopIndex).getShop_no());
            List<CarCacheBean.CarCacheShop.CarCacheGoods> goodsList = shopList.get(shopIndex).getSubmitGoodsList();
            JSONArray goodsArray = new JSONArray();
            for (int goodsIndex = 0; goodsIndex < goodsList.size(); goodsIndex++) {
                JSONObject goodsObject = new JSONObject();
                goodsObject.put("booking_quantity", goodsList.get(goodsIndex).getCount());
                goodsObject.put("remark", goodsList.get(goodsIndex).getRemark());
                goodsObject.put("sku_no", goodsList.get(goodsIndex).getSku_no());
                goodsArray.add(goodsObject);
            }
            shopObject.put("goods", goodsArray);
            shopArray.add(shopObject);
        }
        jsonObject.put("shop_goods", shopArray);
        String jsonString = jsonObject.toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse
                ("application/json; charset=utf-8"), jsonString);
        HttpRequest.getHttpService().getOrderPromotion(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(s -> {
                    fillVoucherData(JSON.parseArray(s));
                }, throwable -> BaseApplication.showToast(throwable.getMessage()));
    }

    /**
     * Returns true when at least one entry has status 1. getIntValue treats a missing status as 0.
     */
    private boolean hasUsefulVoucher(JSONArray array) {
        for (int i = 0; i < array.size(); i++) {
            if (array.getJSONObject(i).getIntValue("status") == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the previous popup so its selected discount no longer counts, refreshes the price,
     * then sets the label and click handler for the new list.
     */
    private void fillVoucherData(JSONArray jsonArray) {
        selectVoucherPop = null;
        refreshPrice();
        // A null or empty list leaves the row with no click handler.
        if (jsonArray == null || jsonArray.size() == 0) {
            txt_voucher_info.setText("无可用优惠券");
            img_voucher_more.setVisibility(View.GONE);
            linear_voucher.setOnClickListener(null);
        } else {
            // A non-empty list with no status-1 entry is labelled as having no usable voucher but
            // can still be opened.
            if (hasUsefulVoucher(jsonArray)) {
                txt_voucher_info.setText("有可用优惠券");
            } else {
                txt_voucher_info.setText("无可用优惠券");
            }
            img_voucher_more.setVisibility(View.VISIBLE);
            List<OrderVoucherBean> voucherList = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                voucherList.add(JSON.parseObject(jsonArray.getJSONObject(i).toJSONString(), OrderVoucherBean.class));
            }
            // The popup is built lazily on the first click from the voucherList captured here, and
            // is reused until the next reload.
            linear_voucher.setOnClickListener(v -> {
                if (selectVoucherPop == null) {
                    selectVoucherPop = new OrderSelectVoucherPop(OrderV2Activity.this, voucherList);
                    // On dismiss, restores full window alpha, shows the selected voucher text or
                    // the default label, and recomputes the price with the chosen discount.
                    selectVoucherPop.setOnDismissListener(() -> {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                        String info = selectVoucherPop.getVoucherAdapter().getSelectedInfo();
                        if (TextUtils.isEmpty(info)) {
                            txt_voucher_info.setText("有可用优惠券");
                        } else {
                            txt_voucher_info.setText(info);
                        }
                        refreshPrice();
                    });
                }
                // Shows the popup at the bottom of the window and dims the window to half alpha
                // until it is dismissed.
                selectVoucherPop.showAtLocation(txt_all_price, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            });
        }
    }

    /**
     * Maps the prepay share to a pay type code: 0 gives 10, 100 gives 30, and any other value,
     * such as 50, gives 20.
     */
    private int getPayType() {
        if (prePayPercent == 0) {
            return 10;
        }
        if (prePayPercent == 100) {
            return 30;
        }
        return 20;
    }

    /**
     * Builds parallel lists in which timeList[i] holds the slots of dateList[i]. It preselects the
     * first date and its first slot, so the array and that first slot list must be non-empty.
     */
    private void initSelectDate(JSONArray array) {
        List<DeliveryTimeBean> dateList = new ArrayList<>();
        List<List<DeliveryTimeBean.TimesBean>> timeList = new ArrayList<>();
        for (Object object : array) {
            DeliveryTimeBean info = JSON.parseObject(object.toString(), DeliveryTimeBean.class);
            dateList.add(info);
            timeList.add(info.getTimes());
        }
        timeBean = dateList.get(0);
        // Attaches the slot to the date bean, because submitOrder and fillDeliveryTime read the
        // slot from there.
        timeBean.setTimesBean(timeList.get(0).get(0));
        fillDeliveryTime();
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // option2 indexes the slots of the date picked by options1.
            timeBean = dateList.get(options1);
            timeBean.setTimesBean(timeList.get(options1).get(option2));
            fillDeliveryTime();
        })
                .setDividerColor(Color.parseColor("#999999"))
                .setBgColor(Color.parseColor("#ffffff"))
                .setSelectOptions(0, 0)
                .setTitleBgColor(Color.parseColor("#eeeeee"))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelText("取消")
                .setCancelColor(Color.parseColor("#999999")).setOutSideColor(0x99000000)
                .build();
        // Two-level picker whose second column lists the slots of the selected date.
        pvCustomOptions.setPicker(dateList, timeList);
        linear_select_time.setOnClickListener(v -> pvCustomOptions.show());
    }

    private void fillAddressData() {
        txt_per_name.setText(orderAddressModel.getContacts());
        txt_per_tel.setText(orderAddressModel.getContacts_phone());
        txt_per_address.setText(orderAddressModel.getAddress());
    }

    /**
     * Sets the title and back button, makes both address panels open address screens for
     * ADDRESS_CODE, and attaches the goods list adapter. It also wires the remark, delivery type
     * and submit controls, then shows a first price from the cart alone.
     */
    private void initView() {
        txt_title.setText("提交订单");
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(v -> finish());
        linear_per_info.setOnClickListener(v -> {
            Bundle bundleObject = new Bundle();
            bundleObject.putString("flag", "order");
            Intent intent = new Intent(OrderV2Activity.this, ChooseAddressActivity.class);
            intent.putExtras(bundleObject);
            OrderV2Activity.this.startActivityForResult(intent, ADDRESS_CODE);
        });
        linear_no_address.setOnClickListener(v -> {
            Bundle bundleObject = new Bundle();
            // The add-address screen gets the key "order", while the choose-address screen gets
            // "flag" with the value "order".
            bundleObject.putString("order", "order");
            Intent intent = new Intent(OrderV2Activity.this, AddAddressActivity.class);
            intent.putExtras(bundleObject);
            OrderV2Activity.this.startActivityForResult(intent, ADDRESS_CODE);
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        orderV2Adapter = new OrderV2Adapter(this, shopList);
        recycler.setAdapter(orderV2Adapter);
        // The remark dialog is created once. Its callback updates the label and the remark field,
        // and the current remark is preset each time it opens.
        linear_remark.setOnClickListener(v -> {
            if (remarkDialog == null) {
                remarkDialog = new RemarkDialog(this, rema -> {
                    txt_leave_message.setText(rema);
                    remark = rema;
                });
            }
            if (remark != null) {
                remarkDialog.setRemark(remark);
            }
            remarkDialog.show();
        });
        radio_group.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_type_10) {
                deliveryType = 10;
            } else {
                deliveryType = 20;
            }
            refreshInfo(false);
            initVoucherData();
        });
        btn_submit.setOnClickListener(v -> submitOrder());
        // No fee, voucher or server ratio is known yet, so this price is goods plus packing at the
        // default 100%.
        refreshPrice();
    }

    /**
     * Requires an address for home delivery only; self pickup sends an empty address id. It builds
     * the order from the first shop's goods and posts it with a loading dialog. On success it
     * opens the next screen, clears those goods from the cart and finishes.
     */
    @SuppressLint("CheckResult")
    private void submitOrder() {
        if (deliveryType == 10) {
            // An address id of 0 counts as no address.
            if (orderAddressModel == null || orderAddressModel.getAddress_id() == 0) {
                BaseApplication.showToast("请选择送货地址");
                return;
            }
        }
        OrderModel orderModel = new OrderModel();
        orderModel.setDelivery_address_id(orderAddressModel == null ? "" : (orderAddressModel.getAddress_id() + ""));
        orderModel.setDelivery_type(deliveryType);
        // timeBean must have been set by initSelectDate.
        orderModel.setExpected_delivery_date(timeBean.getDate_value());
        orderModel.setExpected_delivery_time(timeBean.getTimesBean().getBegin_time() + "-" + timeBean.getTimesBean().getEnd_time());
        orderModel.setPay_type(getPayType());
        orderModel.setShop_no(shopList.get(0).getShop_no());
        orderModel.setRemark(remark);
        // Vouchers are sent only when the popup has been opened since the last voucher reload.
        if (selectVoucherPop != null) {
            orderModel.setVouchers(selectVoucherPop.getVoucherAdapter().getSelectedNum());
        }
        List<OrderModel.GoodsBean> goodsBeanList = new ArrayList<>();
        List<CarCacheBean.CarCacheShop.CarCacheGoods> goodsList = shopList.get(0).getSubmitGoodsList();
        for (int goodsIndex = 0; goodsIndex < goodsList.size(); goodsIndex++) {
            CarCacheBean.CarCacheShop.CarCacheGoods goods = goodsList.get(goodsIndex);
            OrderModel.GoodsBean goodsBean = new OrderModel.GoodsBean();
            // The count is cast to int for the order.
            goodsBean.setBooking_quantity((int) goods.getCount());
            goodsBean.setSku_no(goods.getSku_no());
            goodsBean.setRemark(goods.getRemark() == null ? "" : goods.getRemark());
            goodsBeanList.add(goodsBean);
        }
        orderModel.setGoods(goodsBeanList);
        String json = JSON.toJSONString(orderModel);
        ProcessUtil.showLoadingDialog(this, "正在下单", false);
        RequestBody requestBody = RequestBody.create(MediaType.parse
                ("application/json; charset=utf-8"), json);
        HttpRequest.getHttpService().submitOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(s -> {
                    ProcessUtil.closeLoadingDialog();
                    JSONObject jsonObject = JSON.parseObject(s);
                    // An order_status of 11 opens the order through LinkUtil; any other status
                    // opens OrderResultActivity with the order number.
                    int status = jsonObject.getInteger("order_status");
                    String orderNo = jsonObject.getString("order_no");
                    if (status == 11) {
                        LinkUtil.jump2Order(this, orderNo, true);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_no", orderNo);
                        BaseApplication.startActivity(this, OrderResultActivity.class, bundle);
                    }
                    // Cart goods are removed only after the server accepts the order.
                    removeOrderGoods();
                    finish();
                }, throwable -> {
                    // On failure, shows the error, closes the loading dialog and keeps the screen
                    // open so the user can retry.
                    BaseApplication.showToast(throwable.getMessage());
                    ProcessUtil.closeLoadingDialog();
                });
    }

    /**
     * Collects the submit goods of the first shop only, which matches the goods sent in
     * submitOrder. It removes them from the cart cache and posts a change event tagged "order_v2".
     */
    private void removeOrderGoods() {
        List<CarCacheBean.CarCacheShop.CarCacheGoods> goodsList = new ArrayList<>();
        for (CarCacheBean.CarCacheShop shop : shopList.subList(0, 1)) {
            goodsList.addAll(shop.getSubmitGoodsList());
        }
        CarCacheUtil.removeGoods(goodsList);
        EventBus.getDefault().post(new CarCacheChangeEvent("order_v2"));
    }

    /**
     * Adds goods totals and packing fees over all shops with Arith. It adds the delivery fee for
     * home delivery once it is known, subtracts the popup's voucher price, then applies the prepay
     * share. For example, goods 50, pack 2, fee 5 and voucher 10 give 47, and a 30% share gives
     * 14.1.
     */
    private void refreshPrice() {
        double goodsPrice = 0;
        for (CarCacheBean.CarCacheShop shop : shopList) {
            for (CarCacheBean.CarCacheShop.CarCacheGoods goods : shop.getSubmitGoodsList()) {
                goodsPrice = Arith.add(goodsPrice, goods.getTotal_price());
            }
        }
        txt_goods_price.setText(getResources().getString(R.string.yuan) + "" + goodsPrice);
        double packPrice = 0;
        for (CarCacheBean.CarCacheShop shop : shopList) {
            for (CarCacheBean.CarCacheShop.CarCacheGoods goods : shop.getSubmitGoodsList()) {
                packPrice = Arith.add(packPrice, goods.getAllPackfees());
            }
        }
        // The packing row is shown only when the packing total is above zero.
        if (packPrice > 0) {
            linear_pack.setVisibility(View.VISIBLE);
            txt_pack_price.setText(getResources().getString(R.string.yuan) + "" + packPrice);
        } else {
            linear_pack.setVisibility(View.GONE);
        }
        double sum = Arith.add(goodsPrice, packPrice);
        if (deliveryType == 10 && deliveryBean != null) {
            sum = Arith.add(sum, deliveryBean.getDelivery_fee());
        }
        if (selectVoucherPop != null) {
            sum = Arith.sub(sum, selectVoucherPop.getVoucherAdapter().getVoucherPrice());
        }
        txt_should_pay.setText(getResources().getString(R.string.yuan) + "" + sum);
        double payAmount = Arith.mul(sum, ((double) prePayPercent) / 100);
        // Below 100% the amount is labelled as a prepayment, otherwise as the amount due.
        if (prePayPercent < 100) {
            txt_all_price.setText("预付：" + getResources().getString(R.string.yuan) + "" + payAmount);
        } else {
            txt_all_price.setText("应付：" + getResources().getString(R.string.yuan) + "" + payAmount);
        }
    }

    /**
     * Handles only RESULT_OK replies for ADDRESS_CODE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADDRESS_CODE:
                    HashMap<String, Object> receiveAddress = (HashMap<String, Object>) data.getExtras().getSerializable("address");
                    // A non-empty address_id means an address was picked. Its fields fill
                    // orderAddressModel, which is created if none exists yet. Otherwise the
                    // default address is loaded again.
                    if (receiveAddress.containsKey("address_id") &&
                            !TextUtils.isEmpty(receiveAddress.get("address_id").toString())) {//地址选中
                        if (orderAddressModel == null) {
                            orderAddressModel = new OrderAddressModel();
                        }
                        orderAddressModel.setAddress_id(Integer.parseInt(receiveAddress.get("address_id").toString()));
                        // Joins province, city, district, street and detail address with no
                        // separators.
                        orderAddressModel.setAddress(receiveAddress.get("province") + ""
                                + receiveAddress.get("city") + "" + receiveAddress.get("district") + ""
                                + receiveAddress.get("street") + "" + receiveAddress.get("address") + "");
                        orderAddressModel.setContacts(receiveAddress.get("contacts").toString());
                        orderAddressModel.setContacts_phone(receiveAddress.get("contacts_phone").toString());
                        linear_no_address.setVisibility(View.GONE);
                        linear_per_info.setVisibility(View.VISIBLE);
                        fillAddressData();
                        // Recomputes the delivery fee for the new address.
                        initDeliveryFee();

                    } else {
                        initAddressData();
                    }
                    break;
            }
        }
    }
}
