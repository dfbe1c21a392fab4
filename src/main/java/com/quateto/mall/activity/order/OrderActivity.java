/*
 * Drives the order confirmation screen. It loads the buyer's default address and the cart goods
 * passed in the "shop_map" extra, then fetches delivery slots, prepay ratio and allowed delivery
 * types for the first shop. Freight is quoted once an address and a delivery type are known, and
 * the order is submitted. Network replies mostly arrive as messages on the shared handler, keyed
 * by what-codes, and the address and freight ticket screens answer through onActivityResult.
 * Totals are always rebuilt by setTotalAmount from the shared fields productMoney, freightMoney,
 * freightTicketMoney and payRatio. Remark, delivery type, fee quote and submission all read
 * shopList.get(0), so only the first shop's data reaches the server.
 */
package com.quateto.mall.activity.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.AppConfig;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.activity.order.dto.DeliveryType;
import com.quateto.mall.activity.setting.AddAddressActivity;
import com.quateto.mall.activity.setting.ChooseAddressActivity;
import com.quateto.mall.activity.shop.dto.CartDto;
import com.quateto.mall.adapter.order.MyTimeChooseAdapter;
import com.quateto.mall.adapter.order.OrderAdapter;
import com.quateto.mall.api.buyer.AddressApi;
import com.quateto.mall.api.order.OrderApi;
import com.quateto.mall.event.ShopFinishEvent;
import com.quateto.mall.model.DeliveryFeeBean;
import com.quateto.mall.model.FreightTicketBean;
import com.quateto.mall.model.Goods;
import com.quateto.mall.model.Location;
import com.quateto.mall.model.OrderParamsBean;
import com.quateto.mall.model.Shop;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.ProcessUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.util.Utils;
import com.quateto.mall.widget.CustomDialog;
import com.quateto.mall.widget.WheelView;
import com.quateto.mall.widget.address.OnWheelChangedListener;
import com.quateto.order.OrderGoodsVO;
import com.quateto.order.OrderVO;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the screen's own views and for the views inside the time popup,
 * so one onClick switch serves them all; the OnWheelChangedListener callback is left empty.
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener, OnWheelChangedListener {

    /**
     * ButterKnife fills these views in the bind call in onCreate, so none of them may be touched
     * before it.
     */
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.rlv_sellers)
    RecyclerView rlv_sellers;
    @BindView(R.id.tv_buyer_contacts)
    TextView tv_buyer_contacts;
    @BindView(R.id.tv_buyer_contacts_phone)
    TextView tv_buyer_contacts_phone;
    @BindView(R.id.tv_delivery_address)
    TextView tv_delivery_address;
    @BindView(R.id.btn_add_address)
    TextView btn_add_address;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * tvSendTime holds the date and tvSendTimeString the time slot that saveOrder sends as the
     * expected delivery date and time, while tv_time only shows the combined label.
     */
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_send_time_string)
    TextView tvSendTimeString;
    @BindView(R.id.time_select)
    LinearLayout time_select;

    @BindView(R.id.tv_address_next)
    TextView tv_address_next;
    @BindView(R.id.tv_time_next)
    TextView tv_time_next;

    /**
     * Its text is compared with DeliveryType.上门自提 when the pay ratio changes, so the label also
     * records which delivery type was picked.
     */
    @BindView(R.id.tv_send_type)
    TextView tvSendType;
    @BindView(R.id.tv_send_next)
    TextView tvSendNext;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_ratio)
    TextView tvPayRatio;
    @BindView(R.id.tv_pay_ratio_next)
    TextView tvPayRatioNext;
    @BindView(R.id.ll_real_pay_ratio_tips)
    LinearLayout llRealPayRatioTips;
    @BindView(R.id.tv_real_pay_ratio)
    TextView tvRealPayRatio;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_no_freight_tips)
    TextView tvNoFreightTips;
    @BindView(R.id.tv_freight_money)
    TextView tvFreightMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.ll_freight_ticket)
    LinearLayout llFreightTicket;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    @BindView(R.id.ll_pay_ratio)
    LinearLayout llPayRatio;
    /**
     * showFreightView compares this text with its available-tickets wording to decide whether the
     * ticket amount row is shown.
     */
    @BindView(R.id.tv_freight_ticket_tips)
    TextView tvFreightTicketTips;
    @BindView(R.id.ll_freight_money)
    LinearLayout llFreightMoney;
    @BindView(R.id.ll_freight_ticket_money)
    LinearLayout llFreightTicketMoney;
    @BindView(R.id.tv_freight_ticket_money)
    TextView tvFreightTicketMoney;
    @BindView(R.id.ll_product_pay_money)
    LinearLayout llProductPayMoney;
    @BindView(R.id.ll_freight_info)
    LinearLayout llFreightInfo;
    @BindView(R.id.tv_product_pay_money)
    TextView tvProductPayMoney;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.ll_pay_ratio_tips)
    LinearLayout llPayRatioTips;

    /**
     * Replaced by a new dialog each time showNoAddressDialog runs.
     */
    private CustomDialog customDialog;
    OrderAdapter orderAdapter;
    /**
     * Filled from message 1 and shared with orderAdapter, so it is changed in place and followed
     * by notifyDataSetChanged rather than reassigned.
     */
    List<Shop> shopList;
    /**
     * Used both as the what-code for the default address reply on handler and as the request code
     * for both address screens.
     */
    public final int LOAD_ADDRESS = 100;
    /**
     * What-code of the order params reply requested in initSendDate.
     */
    public final int LOAD_TIME = 300;
    /**
     * Created in initHandler; initData's requests reply through it, so it must exist before
     * initData runs.
     */
    private Handler handler;
    /**
     * Kept as text and parsed with Integer.parseInt in saveOrder and initDeliveryFee; only
     * setAddress assigns it.
     */
    private String addressId;
    OrderApi orderApi;
    /**
     * Rebuilt by initTimeData each time the time row is tapped, and handed to every new time
     * adapter by initDate.
     */
    private PopupWindow mPopupWindow;
    RecyclerView mAddressList;
    private Typeface iconfont;
    private ImageView btn_myinfo_cancel1;
    MyTimeChooseAdapter adapter = null;
    /**
     * Backing list reused by each time adapter; initDate clears it and copies either list1 or
     * list2 into it.
     */
    List<OrderParamsBean.DeliveryTimeBean.ValueBean> dataList = new ArrayList<>();
    private TextView today;
    private TextView tomorrow;
    private TextView afterTomorrow;
    /**
     * TODAY is stored in daySpan for a same-day pick; the later days are tracked by the popup
     * tabs' own text instead.
     */
    final String TODAY = "今天";
    final String TOMORROW = "明天";

    private double productMoney;  // 产品金额
    private double freightMoney;  // 运费金额
    private double freightTicketMoney; // 运费券面值
    /**
     * Filled from the ticket reply (what 1000) and replaced by the ticket screen's result; while
     * it is non-empty, initDeliveryFee does not request tickets again.
     */
    private List<FreightTicketBean> freightTicketBeans;
    /**
     * Label of the chosen day; setTime prefixes it to the slot in tv_time and compares it with the
     * tab texts to pick the date offset.
     */
    private String daySpan = "";
    private QMUITipDialog tipDialog;
    /**
     * Percent paid online, from 0 to 100; set from the params reply and changed by the ratio
     * picker.
     */
    private int payRatio; // 线上支付比例
    /**
     * Never changed after the params reply, so the ratio picker can always offer it next to 100%.
     */
    private int firstPayRatio; //首次支付比例
    /**
     * Starts at 0, the first picker item, and keeps the last choice so the wheel reopens on it.
     */
    private int mCurPosition;  // 保存选择的支付比例位置信息
    /**
     * Cached from the last fee quote and shown by the freight info row.
     */
    private String[] freightTips; //运费规则

    /**
     * All three come from the params reply: list1 feeds the today tab, list2 serves both later
     * tabs, and the first entry of list3 gives the default date and time.
     */
    List<OrderParamsBean.DeliveryTimeBean.ValueBean> list1 = new ArrayList<>();
    List<OrderParamsBean.DeliveryTimeBean.ValueBean> list2 = new ArrayList<>();
    List<OrderParamsBean.DeliveryTimeBean.Value3Bean> list3 = new ArrayList<>();
    /**
     * Built from the ticket screen's string numbers; saveOrder attaches it only when it holds at
     * least one entry.
     */
    private Long[] vouchs; // 运费券代号

    // 退出页面，如果在次进入的时候有地址则不显示空地址对话框
    private boolean flag = true;
    /**
     * Raw delivery_type text from the params reply; showSendType checks it for the substrings "10"
     * and "20", so an empty value gives a sheet with no items.
     */
    private String deliveryTypes = "";

    /**
     * Passed to the wheel as its offset and subtracted again from the index reported in
     * onSelected.
     */
    private static final int OFFSET = 1;//选择器隐藏数据时策展数目

    /**
     * The call order matters: views are bound before initView uses them, and the handler exists
     * before initData starts requests that reply through it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_submit);
        ButterKnife.bind(this);
        initView();
        initHandler();
        initListener();
        initData();
    }

    /**
     * The send-type listener field is set when the object is constructed, before onCreate, so it
     * is non-null when handed to the adapter here.
     */
    private void initView() {
        txt_title.setText("提交订单");
        img_back.setVisibility(View.VISIBLE);
        shopList = new ArrayList<>();
        orderAdapter = new OrderAdapter(shopList, this);
        orderAdapter.setOnSendTypeChangeListener(onSendTypeChangeListener);
        rlv_sellers.setLayoutManager(new LinearLayoutManager(this));
        rlv_sellers.setAdapter(orderAdapter);
        iconfont = AppConfig.getIconfont(this);
        tv_address_next.setOnClickListener(this);
        tv_address_next.setTypeface(iconfont);
        tv_time_next.setTypeface(iconfont);
        time_select.setOnClickListener(this);
        img_back.setOnClickListener(this);
        orderApi = new OrderApi(this);
        llFreightTicket.setOnClickListener(this);
        tvSendNext.setTypeface(iconfont);
        llSend.setOnClickListener(this);
        tvPayRatioNext.setTypeface(iconfont);
        llPayRatio.setOnClickListener(this);

    }

    private void initListener() {
        btn_submit.setOnClickListener(this);
        btn_add_address.setOnClickListener(this);
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every remark edit is stored on the first shop, which saveOrder reads later; the
                // list must hold a shop by the time the user types.
                shopList.get(0).setRemark(editable.toString());
            }
        });
        llFreightInfo.setOnClickListener(this);
    }

    private void initData() {
        initAddress();
        initGoods();
    }

    /**
     * Goods are posted to handler as message 1 instead of being applied directly, so they are
     * handled on a later pass of the main loop after onCreate returns. CartDto.map2List turns the
     * passed map into the shop list.
     */
    private void initGoods() {
        Intent intent = getIntent();
        HashMap map = (HashMap) intent.getSerializableExtra("shop_map");
        Message message = Message.obtain();
        message.what = 1;
        message.obj = CartDto.map2List(map);
        handler.sendMessage(message);
    }

    /**
     * Asks for the default address, whose reply arrives on handler as LOAD_ADDRESS; also called
     * again when an address screen returns no address_id.
     */
    private void initAddress() {
        AddressApi addressApi = new AddressApi(this);
        addressApi.getDefaultAddress(handler, LOAD_ADDRESS);
    }
    // 初始化产品金额
    private void initTotal() {
        // Example: one shop with 2 items at 3.5 and 1 item at 10 gives 7.0 + 10.0 = 17.0, stored
        // in productMoney and shown as ¥17.0. Null shops are skipped, but each shop's goods list
        // is iterated as is.
        double sum = 0;
        for (Shop shop : shopList) {
            if (shop == null) {
                continue;
            }
            List<Goods> goodsList = shop.getGoodsList();
            for (Goods goods : goodsList) { // 遍历每个商品
                double result = Arith.mul(goods.getQuantity(), goods.getGoodsPrice());
                sum = Arith.add(sum, result);
            }
        }

        productMoney = sum;
        tvProductPayMoney.setText("¥" + sum);
        // 计算应付金额
        setTotalAmount(sum, 0.0, 0.0);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread in onCreate, so every case below runs on the UI thread.
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                // 1 carries the cart goods, 3 the submit result, 1000 the freight ticket list.
                switch (message.what) {
                    case LOAD_ADDRESS: //加载默认地址
                        // A non-empty address counts as a usable default; address_id is turned
                        // into text whatever its JSON type, and the location is also saved through
                        // SPUtil.
                        JSONObject obj = (JSONObject) message.obj;
                        if (obj != null && StringUtils.isNotEmpty(obj.getString("address"))) {
                            setAddress(obj.getString("contacts"), obj.getString("contacts_phone"), obj.getString("address"), obj.get("address_id") + "");
                            btn_add_address.setVisibility(View.GONE);
                            ll_address.setVisibility(View.VISIBLE);
                            SPUtil.saveSelectedLocation(new Location(obj.getString("address"), obj.getString("street"), obj.getString("coordinate")));
                        } else {
                            btn_add_address.setVisibility(View.VISIBLE);
                            ll_address.setVisibility(View.GONE);
                            showNoAddressDialog();
                        }
                        break;
                    case 1:
                        // A null or empty list keeps the earlier shopList, yet totals and the
                        // params request still run, and initSendDate reads the first shop.
                        List<Shop> datas = (List<Shop>) message.obj;
                        if (datas != null && datas.size() > 0) {
                            shopList.clear();
                            shopList.addAll(datas);
                            orderAdapter.notifyDataSetChanged();
                        }
                        initTotal();
                        initSendDate();
                        break;
                    case 10://错误
                        ProcessUtil.closeLoadingDialog();
                        String errMsg = "";
                        if (message.obj != null) {
                            errMsg = message.obj.toString();
                        }
                        // Code 400101 leads to the same no-address handling as an empty default
                        // address; any other error text is shown for two seconds.
                        if (message.arg1 == 400101) { //买家未设置收货地址
                            btn_add_address.setVisibility(View.VISIBLE);
                            ll_address.setVisibility(View.GONE);
                            showNoAddressDialog();
                        } else {
                            tipDialog(errMsg);
                        }
                        break;
                    case 3: // 提交订单
                        // arg1 0 means success, and the ordered SKUs leave the cart before the
                        // result screen opens; any other value expects message.obj to carry error
                        // text.
                        if (message.arg1 == 0) {
                            removeOrderGoods();
                            ProcessUtil.closeLoadingDialog();
                            BaseApplication.showToastShort("下单成功");
                            toResult((JSONObject) message.obj);
                        } else {
                            ProcessUtil.closeLoadingDialog();
                            tipDialog(message.obj.toString());
                        }
                        break;
                    case LOAD_TIME://获取时间数据
                        if (message.obj != null) {
                            OrderParamsBean orderParamsBean = JSON.parseObject(message.obj.toString(), OrderParamsBean.class);
                            list1 = orderParamsBean.getDelivery_time().getValue1();
                            list2 = orderParamsBean.getDelivery_time().getValue2();
                            list3 = orderParamsBean.getDelivery_time().getValue3();
                            // list3 must hold at least one entry; its first entry gives the date
                            // and time that saveOrder sends if the user never opens the time
                            // picker.
                            String date = list3.get(0).getDate();
                            String time = list3.get(0).getTime();
                            String dateString = list3.get(0).getDateString();
                            // 设置默认值
                            tv_time.setText(dateString + " " + time);
                            tvSendTime.setText(date);
                            tvSendTimeString.setText(time);

                            // Both fields start at the server's prepay ratio, and only payRatio
                            // follows the picker later; ratio 0 hides both ratio tip rows.
                            payRatio = orderParamsBean.getOrder_prepay_ratio();
                            firstPayRatio = orderParamsBean.getOrder_prepay_ratio();
                            if (payRatio == 0) {
                                tvPayType.setText("货到付款");
                                llPayRatioTips.setVisibility(View.GONE);
                                llRealPayRatioTips.setVisibility(View.GONE);
                            } else {
                                tvPayType.setText("在线支付");
                                llPayRatioTips.setVisibility(View.VISIBLE);
                                llRealPayRatioTips.setVisibility(View.GONE);
                            }
                            tvPayRatio.setText(payRatio + "%");
                            tvRealPayRatio.setText(payRatio + "%");
                            // Stored for showSendType, which builds the delivery choices from it.
                            deliveryTypes = orderParamsBean.getDelivery_type();
                            Log.i("tvSendType", tvSendType.getText().toString() + ":" + orderParamsBean.getDelivery_type());
                        }
                        break;
                    case 1000: // 运费券返回
                        Object object = message.obj;
                        if (object != null) {
                            JSONObject jsonObject = (JSONObject) object;
                            // Each map must carry denomination, order_amount, title, begin_date,
                            // end_date and sub_no, since every value is read with toString; all
                            // tickets start unselected.
                            List list = (List) jsonObject.get("list");
                            if (Utils.listIsNotEmpty(list)) {
                                freightTicketBeans = new ArrayList<>();
                                for (Object listObject : list) {
                                    Map temp = (Map) listObject;
                                    FreightTicketBean bean = new FreightTicketBean();
                                    bean.setDenomination(Double.parseDouble(temp.get("denomination").toString())); //面值
                                    bean.setOrder_amount(Double.parseDouble(temp.get("order_amount").toString()));
                                    bean.setTitle(temp.get("title").toString());
                                    bean.setBegin_date(temp.get("begin_date").toString());
                                    bean.setEnd_date(temp.get("end_date").toString());
                                    bean.setSelected(false);
                                    bean.setSub_no(temp.get("sub_no").toString());
                                    freightTicketBeans.add(bean);
                                }

                                // Only the ticket row becomes visible here; totals are not
                                // recomputed until a ticket is chosen.
                                if (Utils.listIsNotEmpty(freightTicketBeans)) { // 显示运费券布局
                                    llFreightTicket.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
                }
                super.handleMessage(message);
            }
        };
    }

    /**
     * 配送方式
     */
    private void showSendType(Shop item){

        // Picking an item stores code 10 or 20 on the given shop, updates the label, and passes
        // the same code to onSendTypeChangeListener, which then clears freight or asks for a new
        // quote.
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(OrderActivity.this);
        if(!StringUtils.isEmpty(deliveryTypes)){
            if(deliveryTypes.contains("10")){
                builder.addItem(DeliveryType.卖家配送);
            }
            if(deliveryTypes.contains("20")){
                builder.addItem(DeliveryType.上门自提);
            }
        }

        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        tvSendType.setText(tag);
                        if(tag.equals(DeliveryType.卖家配送)){
                            item.setDeliveryType(10);
                            if(onSendTypeChangeListener!=null){
                                onSendTypeChangeListener.onItemSendType(10);
                            }
                        }else if(tag.equals(DeliveryType.上门自提)){
                            item.setDeliveryType(20);
                            if(onSendTypeChangeListener!=null){
                                onSendTypeChangeListener.onItemSendType(20);
                            }
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * 提示框
     */
    public void tipDialog(final String tip) {
        // Shows a tip with icon type 4 and dismisses it 2000 ms later through a runnable posted on
        // rlv_sellers; the runnable reads the tipDialog field at the moment it runs.
        tipDialog = new QMUITipDialog.Builder(OrderActivity.this)
                .setIconType(4)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        rlv_sellers.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipDialog.dismiss();
            }
        }, 2000);
    }


    /**
     * Status 11 opens the order detail through LinkUtil, and any other status opens
     * OrderResultActivity with the order number. Either way a ShopFinishEvent is posted on
     * EventBus and this screen closes.
     */
    private void toResult(JSONObject obj) {
        int orderStatus = obj.getInteger("order_status"); // 11:等待发货
        String orderNo = obj.getString("order_no");
        if (orderStatus == 11) {  //等待发货跳转订单详情
            LinkUtil.jump2Order(OrderActivity.this, orderNo, true);
        } else {
            Bundle extras = new Bundle();
            extras.putString("order_no", orderNo);
            BaseApplication.startActivity(OrderActivity.this, OrderResultActivity.class, extras); //支付结果页面
        }
        EventBus.getDefault().post(new ShopFinishEvent());  //关闭购物车界面
        BaseApplication.finish(OrderActivity.this);// 关闭自己
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.finish(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    //设置地址
    private void setAddress(String contacts, String contactsPhone, String address, String addressId) {
        // Swaps the add button for the address block and stores addressId, which saveOrder and
        // initDeliveryFee later parse as an integer.
        btn_add_address.setVisibility(View.GONE);
        ll_address.setVisibility(View.VISIBLE);
        tv_buyer_contacts.setText(contacts);
        tv_buyer_contacts_phone.setText(contactsPhone);
        tv_delivery_address.setText(address);
        this.addressId = addressId;
    }

    /**
     * Collects SKU numbers from every shop's goods and removes them from the cart through CartDto;
     * with no SKUs nothing is removed.
     */
    private void removeOrderGoods() { //移除已下单的商品
        List<Integer> skuNos = new ArrayList<>();
        for (Shop shop : shopList) {
            List<Goods> goodsList = shop.getGoodsList();
            for (Goods goods : goodsList) {
                skuNos.add(goods.getSkuNo());
            }
        }
        if (skuNos.size() > 0) {
            CartDto.removeBySkuNos(skuNos);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_address:
                Bundle bundle = new Bundle();
                bundle.putString("order", "order");
                // Both address screens use LOAD_ADDRESS as request code, so their results share
                // one branch in onActivityResult.
                BaseApplication.startActivityForResult(this, AddAddressActivity.class, LOAD_ADDRESS, bundle);
                break;
            case R.id.btn_submit:// 提交订单
                saveOrder();
                break;
            case R.id.time_select:
                // initTimeData rebuilds the popup and rebinds today, tomorrow and afterTomorrow on
                // each tap, so the fields used below are fresh.
                initTimeData();
                // With no same-day slots the today tab is hidden and the picker opens on list2;
                // daySpan then takes the tomorrow tab's text, so setTime adds one day.
                if (list1.size() == 0 && list1.isEmpty()) {
                    daySpan = TOMORROW;
                } else {
                    daySpan = TODAY;
                }
                // 当日没有可选信息则显示手动选择的明天时间
                if (daySpan.equals(TOMORROW)) {
                    today.setVisibility(View.GONE);
                    tomorrow.setBackgroundResource(R.color.white);
                    daySpan = tomorrow.getText().toString();
                    initDate(2);
                } else {
                    initDate(1);
                    today.setVisibility(View.VISIBLE);
                }
                mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_myinfo_cancel1:
                mPopupWindow.dismiss();
                break;
            case R.id.tv_address_next:
                Bundle bundle1 = new Bundle();
                bundle1.putString("flag", "order");
                BaseApplication.startActivityForResult(this, ChooseAddressActivity.class, LOAD_ADDRESS, bundle1);
                break;
            case R.id.img_back:
                this.onBackPressed();
                break;
            // The today tab shows list1 while both later tabs show list2 through initDate; the
            // chosen tab turns white and the others grey.
            case R.id.today: // 今天
                today.setBackgroundResource(R.color.white);
                tomorrow.setBackgroundResource(R.color.grey_300);
                afterTomorrow.setBackgroundResource(R.color.grey_300);
                daySpan = TODAY;
                initDate(1);
                break;
            case R.id.tomorrow: // 明天
                afterTomorrow.setBackgroundResource(R
                        .color.grey_300);
                tomorrow.setBackgroundResource(R.color.white);
                today.setBackgroundResource(R.color.grey_300);
                daySpan = tomorrow.getText().toString();
                initDate(2);
                break;
            case R.id.after_tomorrow: // 后天
                afterTomorrow.setBackgroundResource(R.color.white);
                tomorrow.setBackgroundResource(R.color.grey_300);
                today.setBackgroundResource(R.color.grey_300);
                daySpan = afterTomorrow.getText().toString();
                initDate(3);
                break;
            case R.id.ll_freight_ticket: //运费券

                Intent intent = new Intent();
                intent.setClass(this, FreightTicketActivity.class);
                // The cached tickets and the current freight go to the ticket screen, whose result
                // returns under request code 0.
                intent.putExtra("datas", (Serializable) freightTicketBeans);
                intent.putExtra("freightMoney", freightMoney); //传递运费到界面
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_send:
                showSendType(shopList.get(0));
                break;
            case R.id.ll_pay_ratio:
                // The picker opens only when the server ratio lies strictly between 0 and 100. For
                // firstPayRatio 30 the wheel lists 30% and 100%.
                if (firstPayRatio > 0 && firstPayRatio < 100) {

                    View payLayout = this.getLayoutInflater().inflate(R.layout.user_type_layout, null);
                    WheelView wvUserType = (WheelView) payLayout.findViewById(R.id.wheel_view);
                    wvUserType.setOffset(OFFSET);
                    wvUserType.setSeletion(mCurPosition);
                    final List<String> items = new ArrayList<String>();
                    items.add(firstPayRatio + "%");
                    items.add("100%");

                    wvUserType.setItems(items);
                    wvUserType.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                        @Override
                        public void onSelected(int selectedIndex, String item) {
                            // Subtracting OFFSET maps the index reported by the wheel back to an
                            // index into items.
                            mCurPosition = selectedIndex - OFFSET;
                        }
                    });

                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.please_select))
                            .setView(payLayout)
                            .setPositiveButton(R.string.confirm,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            String payRatio1 = items.get(mCurPosition);
                                            tvPayRatio.setText(payRatio1);
                                            tvRealPayRatio.setText(payRatio1);
                                            // For "30%" the percent sign is removed and payRatio
                                            // becomes 30. When the current label is
                                            // DeliveryType.上门自提, totals leave out both freight and
                                            // tickets.
                                            payRatio = Integer.parseInt(payRatio1.replace("%", ""));
                                            if (DeliveryType.上门自提.equals(tvSendType.getText().toString())) {
                                                // 计算应付金额
                                                setTotalAmount(productMoney, 0.0, 0.0);
                                            } else {
                                                // 计算应付金额
                                                setTotalAmount(productMoney, freightMoney, freightTicketMoney);
                                            }
                                        }
                                    })
                            .show();
                }
                break;
            case R.id.ll_freight_info: //配送费信息
                // The rules come from the last fee quote; with none cached, tapping the row does
                // nothing.
                if (freightTips != null && freightTips.length > 0) {
                    StringBuffer messageBuffer = new StringBuffer();
                    for (String freightTip : freightTips) {
                        messageBuffer.append(freightTip);
                        messageBuffer.append("\n");
                    }
                    new AlertDialog.Builder(this)
                            .setTitle("配送费规则")
                            .setMessage(messageBuffer.toString())
                            .setPositiveButton("我知道了", null)
                            .create()
                            .show();
                }
                break;
        }
    }

    //从地址栏返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Both address screens answer with an "address" map. A present address_id gives a full
            // address joined from province, city, district, street and address text; otherwise the
            // default address is reloaded. Freight is then re-quoted, and any failure while
            // reading the map is only printed.
            if (requestCode == LOAD_ADDRESS && null != data) {
                try {
                    HashMap<String, Object> bundle = (HashMap<String, Object>) data.getExtras().getSerializable("address");
                    if (bundle.containsKey("address_id") && !StringUtils.isEmpty(bundle.get("address_id"))) {
                        setAddress("" + bundle.get("contacts"), "" + bundle.get("contacts_phone"), "" + bundle.get("province") +
                                bundle.get("city") + bundle.get("district") + bundle.get("street") + bundle.get("address"), "" + bundle.get("address_id"));
                    } else {
                        initAddress();
                    }
                    initDeliveryFee();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 运费券回调
            if (requestCode == 0) {
                // The ticket screen returns the updated ticket list, the chosen ticket numbers as
                // strings and their total value; the numbers are parsed into vouchs for saveOrder.
                freightTicketBeans = (ArrayList<FreightTicketBean>) data.getSerializableExtra("listDatas");
                List<String> datas = data.getStringArrayListExtra("datas");
                freightTicketMoney = data.getDoubleExtra("ticketMoney", 0.0); // 加载运费券面值
                vouchs = new Long[datas.size()];
                for (int i = 0; i < datas.size(); i++) {
                    vouchs[i] = Long.parseLong(datas.get(i));
                }
                tvFreightTicketTips.setText("已使用运费券");
                llFreightTicketMoney.setVisibility(View.VISIBLE);
                tvFreightTicketMoney.setText("-¥" + freightTicketMoney);

                // 重新设置应付金额
                setTotalAmount(productMoney, freightMoney, freightTicketMoney);
            }
        }
    }

    /**
     * 提交订单操作
     */
    private void saveOrder() {

        // Without a login the login flow starts and nothing is sent.
        if (!SPUtil.isLogin()) {
            SPUtil.login(this);
            return;
        }
        String contacts = tv_buyer_contacts.getText().toString();
        String phone = tv_buyer_contacts_phone.getText().toString();
        String address = tv_delivery_address.getText().toString();

        // The address is judged by the three shown texts, which setAddress fills together.
        if (StringUtils.isEmpty(contacts) || StringUtils.isEmpty(phone) || StringUtils.isEmpty(address)) {
            BaseApplication.showToastShort("请先选择地址");
            return;
        }
        String sendDate = tvSendTime.getText().toString();
        String sendTime = tvSendTimeString.getText().toString();
        OrderVO orderVO = new OrderVO();
        // addressId must parse as an integer.
        orderVO.setDeliveryAddressID(Integer.parseInt(addressId));
        orderVO.setExpectedDeliveryDate(sendDate);
        orderVO.setExpectedDeliveryTime(sendTime);
        // Maps payRatio to the pay type: 0 gives 10, 100 gives 30, and any ratio in between gives
        // 20.
        if (payRatio == 0) {
            orderVO.setPayType(10);
        } else if (payRatio == 100) {
            orderVO.setPayType(30);
        } else {
            orderVO.setPayType(20);
        }

        // Only the first shop is ordered; a delivery type of null or 0 stops submission with a
        // prompt.
        Shop shop = shopList.get(0);
        if (shop == null) {
            return;
        }
        if (shop.getDeliveryType() == null || shop.getDeliveryType() == 0) {
            BaseApplication.showToastShort("请选择配送方式");
            return;
        }

        orderVO.setDeliveryType(shop.getDeliveryType());
        orderVO.setRemark(shop.getRemark());
        orderVO.setShopNo(shop.getShopNo());
        List<Goods> goodsList = shop.getGoodsList();
        if (goodsList == null || goodsList.size() <= 0) {
            return;
        }
        // Each goods entry becomes an OrderGoodsVO carrying its quantity as a BigDecimal, its SKU
        // number and its remark.
        OrderGoodsVO[] goodsVOS = new OrderGoodsVO[goodsList.size()];
        for (int i = 0; i < goodsList.size(); i++) {
            Goods goods = goodsList.get(i);
            OrderGoodsVO goodsVO = new OrderGoodsVO();
            goodsVO.setBookingQuantity(BigDecimal.valueOf(goods.getQuantity()));
            goodsVO.setSkuNo(goods.getSkuNo());
            goodsVO.setRemark(goods.getRemark());
            goodsVOS[i] = goodsVO;
        }
        orderVO.setGoods(goodsVOS);
        // 设置使用的运费券号
        if (vouchs != null && vouchs.length > 0) {
            orderVO.setVouchers(vouchs);
        }

        // The request goes out only after confirmation; its reply returns on handler as what 3,
        // which closes the loading dialog.
        new QMUIDialog.MessageDialogBuilder(OrderActivity.this)
                .setTitle("")
                .setMessage("确定要下单吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();

                        ProcessUtil.showLoadingDialog(OrderActivity.this, "正在下单", false);
                        orderApi.order(orderVO, handler, 3);
                    }
                })
                .create(R.style.QMUI_Dialog)
                .show();
    }


    /**
     * popup初始时间数据
     */
    public void initTimeData() {
        // 找到布局资源
        View pView = LayoutInflater.from(this).inflate(R.layout.popup_time, null);
        // 设置界面并绑定pView
        mPopupWindow = new PopupWindow(pView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup takes focus and closes on outside touches; opening it dims the window to 0.45
        // alpha, and the dismiss listener restores full opacity.
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        // 设置背景透明度
        setBackgroundAlpha(0.45F);
        // 找到布局资源
        mAddressList = (RecyclerView) pView.findViewById(R.id.list);

        // These fields stay null until the popup is first built; setTime compares daySpan with
        // their text.
        this.today = (TextView) pView.findViewById(R.id.today);
        this.tomorrow = (TextView) pView.findViewById(R.id.tomorrow);
        this.afterTomorrow = (TextView) pView.findViewById(R.id.after_tomorrow);

        today.setOnClickListener(this);
        tomorrow.setOnClickListener(this);
        afterTomorrow.setOnClickListener(this);
        // 找到布局资源并绑定事件
        btn_myinfo_cancel1 = (ImageView) pView.findViewById(R.id.btn_myinfo_cancel1);
        btn_myinfo_cancel1.setOnClickListener(this);

        // 添加popup的相关事件监听
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 点击屏幕恢复正常
     *
     * @param bgAlpha 透明度数据
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, where 1.0 is fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    /* ==========================日期显示设置============================== */

    /**
     * @param dayOfMoth 
     *                  1.今天
     *                  2.明天
     *                  3.后天
     */

    private void initDate(Integer dayOfMoth) {
        // A value of 1 copies list1, and any other value, including 3, copies list2; a new adapter
        // tied to the popup is attached on every call.
        dataList.clear();
        if (dayOfMoth == 1) {
            dataList.addAll(list1);
        } else {
            dataList.addAll(list2);
        }
        adapter = new MyTimeChooseAdapter(OrderActivity.this, dataList, mPopupWindow);
        mAddressList.setLayoutManager(new LinearLayoutManager(this));
        mAddressList.setAdapter(adapter);
    }

    /***
     * 初始化配送时间 数据
     */
    private void initSendDate() {
        // Only the first shop's number is used; a null first shop sends no request, so slots and
        // pay ratio keep their initial values.
        if (shopList.get(0) != null) {
            // The reply arrives on handler as message LOAD_TIME.
            orderApi.getOrderParams(shopList.get(0).getShopNo(), handler, LOAD_TIME);
        }
    }

    /*======================处理选择的时间是设置表格===============================*/
    public void setTime(String s2) {
        // 设置日期格式
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Derives the date from today's date: the today tab adds nothing, tomorrow adds one day
        // and the day after adds two, formatted as yyyy-MM-dd into tvSendTime. If daySpan matches
        // no tab the current date is kept. The tab fields must already exist from initTimeData.
        Calendar calendar = Calendar.getInstance();
        tv_time.setText(daySpan + " " + s2);

        if (daySpan.equals(today.getText().toString())) {             //下单日期

        } else {
            if (daySpan.equals(tomorrow.getText().toString())) {      //下单日期+1
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            } else if (daySpan.equals(afterTomorrow.getText().toString())) {   //下单日期+2
                calendar.add(Calendar.DAY_OF_MONTH, 2);
            }
        }
        String send_time = df.format(calendar.getTime());                           //解析时间
        tvSendTime.setText(send_time);
        tvSendTimeString.setText(s2);
    }

    // 设置增加运费信息展示
    private void initDeliveryFee() {
        // Quotes freight for the first shop's goods, address and delivery type; it sends nothing
        // when StringUtils.isEmpty judges the delivery type empty or the shop has no goods.
        Shop shop = shopList.get(0);
        Log.e("delivery", shop.getDeliveryType() + "");
        if(StringUtils.isEmpty(shop.getDeliveryType())){
            return;
        }
        OrderVO orderVO = new OrderVO();
        orderVO.setDeliveryAddressID(Integer.parseInt(addressId));
        orderVO.setDeliveryType(shop.getDeliveryType());
        orderVO.setShopNo(shop.getShopNo());
        List<Goods> goodsList = shop.getGoodsList();
        if (goodsList == null || goodsList.size() <= 0) {
            return;
        }
        OrderGoodsVO[] goodsVOS = new OrderGoodsVO[goodsList.size()];
        for (int i = 0; i < goodsList.size(); i++) {
            Goods goods = goodsList.get(i);
            OrderGoodsVO goodsVO = new OrderGoodsVO();
            goodsVO.setBookingQuantity(BigDecimal.valueOf(goods.getQuantity()));
            goodsVO.setSkuNo(goods.getSkuNo());
            goodsVOS[i] = goodsVO;
        }
        orderVO.setGoods(goodsVOS);

        // The reply comes on its own handler: what 0 carries the quote, and anything else carries
        // error text that is shown as a toast.
        orderApi.getOrderSendMoney(orderVO, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) { // 处理运费成功
                    // The server's amount is used as the product figure here, not productMoney.
                    DeliveryFeeBean deliveryFeeBean = JSON.parseObject(msg.obj.toString(), DeliveryFeeBean.class);
                    freightMoney = deliveryFeeBean.getDelivery_fee();
                    // 设置商品金额+运费-使用的运费券（初始化时运费券面额为0）
                    setTotalAmount(deliveryFeeBean.getAmount(), freightMoney, freightTicketMoney);

                    llFreightMoney.setVisibility(View.VISIBLE);
                    tvFreightMoney.setText("+¥" + freightMoney);

                    tvNoFreightTips.setText(deliveryFeeBean.getFreeDesc()); // 设置免运费机制
                    if (!StringUtils.isEmpty(deliveryFeeBean.getFreeDesc())) {
                        tvNoFreightTips.setVisibility(View.VISIBLE);
                    }

                    freightTips = deliveryFeeBean.getRules(); // 缓存运费展示信息

                    // 运费券数据请求
                    if(!Utils.listIsNotEmpty(freightTicketBeans) && freightMoney > 0) { // 有运费券数据时不需要重新加载
                        orderApi.getFreightTicket(50, 1, 1, 3, handler, 1000);
                    } else { // 运费券界面展示
                        if(Utils.listIsNotEmpty(freightTicketBeans)) { // 有可选运费券则直接展示
                            showFreightView();
                        } else {
                            hideFreightView(); // 隐藏运费
                            llFreightMoney.setVisibility(View.VISIBLE); // 运费金额
                        }
                    }
                } else { // 处理运费失败信息
                    BaseApplication.showToast(msg.obj.toString());
                }
            }
        }, 0);
    }

    /**
     * 计算应付金额
     *
     * @param productAmount 商品金额
     * @param freightAmount 运费金额
     * @param ticketAmount  运费券面值
     */
    private void setTotalAmount(double productAmount, double freightAmount, double ticketAmount) {
        // 运费面额大于运费金额则不需要计算
        freightAmount = (freightAmount < ticketAmount ? 0 : (freightAmount - ticketAmount));
        // 商品金额+使用的运费券运费
        double payTotalAmount = productAmount + freightAmount;
        // 按支付比例计算应付金额
        double payAmount = payTotalAmount * payRatio / 100;
        // 应付金额
        if (payRatio == 0) { // 设置线上不需要提交
            // At payRatio 0 nothing is paid online, so the payable line is hidden but keeps its
            // layout space.
            tvPayAmount.setVisibility(View.INVISIBLE);
        } else {
            tvPayAmount.setVisibility(View.VISIBLE);
        }
        // Example: product 100, freight 8, ticket 5, payRatio 30 give net freight 3, total 103 and
        // payAmount 103 × 30 / 100 = 30.9. The label shows the prepay prefix with 30.9, the order
        // amount shows 103, and tvPayMoney shows 30.9 + 3 = 33.9. A ticket worth more than the
        // freight makes net freight 0.
        String payAmountStr = (payRatio == 100 ? ("应付：¥ ") : ("预付：¥ ")) + Arith.round(payAmount, 2);
        UIUtil.setTextColor(payAmountStr, 4, payAmountStr.length(), R.color.red, tvPayAmount, this);
        tvTotalAmount.setText("订单金额：¥ " + Arith.add(productAmount, freightAmount)); // 订单金额
        tvPayMoney.setText("" + Arith.add(payAmount, freightAmount)); // 需要提交的金额
    }

    // 显示运费券信息
    private void showFreightView() {
        // The ticket amount row stays hidden while tvFreightTicketTips still shows its
        // available-tickets text, that is, before any ticket is chosen.
        llFreightTicket.setVisibility(View.VISIBLE);
        llFreightMoney.setVisibility(View.VISIBLE);
        if("有可用运费券".equals(tvFreightTicketTips.getText().toString())) { //有可用运费券文案
            llFreightTicketMoney.setVisibility(View.GONE);
        } else {
            llFreightTicketMoney.setVisibility(View.VISIBLE);
        }
        setTotalAmount(productMoney, freightMoney, freightTicketMoney);
    }

    // 必要时隐藏运费券信息
    private void hideFreightView() {
        // Hides the freight and ticket rows and recomputes totals with zero freight and no ticket,
        // as used for self pickup.
        llFreightTicket.setVisibility(View.GONE);
        llFreightMoney.setVisibility(View.GONE);
        llFreightTicketMoney.setVisibility(View.GONE);
        setTotalAmount(productMoney, 0.0, 0.0);
    }


    /**
     * Required by OnWheelChangedListener; changes from that wheel are ignored.
     */
    @Override
    public void onChanged(com.quateto.mall.widget.address.WheelView wheel, int oldValue, int newValue) {

    }

    /**
     * 是否有收货地址提醒对话框
     */
    private void showNoAddressDialog() {
        // Cancel closes the order screen; confirm opens AddAddressActivity under LOAD_ADDRESS, so
        // its result reaches onActivityResult.
        customDialog = new CustomDialog(this);
        customDialog.showSettingAddressDialog();
        customDialog.setDialogListener(new CustomDialog.DialogListener() {
            @Override
            public void cancel() {
                finish();
            }

            @Override
            public void sure() {
                Bundle bundle = new Bundle();
                bundle.putString("order", "order");
                BaseApplication.startActivityForResult(OrderActivity.this, AddAddressActivity.class, LOAD_ADDRESS, bundle);
            }
        });
    }

    /**
     * Runs after the delivery sheet changes the first shop's type. It checks login, address and
     * delivery type. Type 20 clears freight; any other type shows the free-freight note only when
     * it has text and requests a new quote.
     */
    OrderAdapter.OnSendTypeChangeListener onSendTypeChangeListener = new OrderAdapter.OnSendTypeChangeListener() {
        @Override
        public void onItemSendType(int sendType) {
            // 检查用户登录、地址选择、配送方式
            if (!SPUtil.isLogin()) {
                SPUtil.login(OrderActivity.this);
                return;
            }

            String contacts = tv_buyer_contacts.getText().toString();
            String phone = tv_buyer_contacts_phone.getText().toString();
            String address = tv_delivery_address.getText().toString();

            if (StringUtils.isEmpty(contacts) || StringUtils.isEmpty(phone) || StringUtils.isEmpty(address)) {
                BaseApplication.showToastShort("请先选择地址");
                return;
            }

            Shop shop = shopList.get(0);
            if (shop == null) {
                return;
            }

            if (shop.getDeliveryType() == null || shop.getDeliveryType() == 0) {
                BaseApplication.showToastShort("请选择配送方式");
                return;
            }
            // 上门自提去掉配送费
            if (sendType == 20) {
                tvNoFreightTips.setVisibility(View.GONE);
                hideFreightView();
            } else {
                if (StringUtils.isEmpty(tvNoFreightTips.getText().toString())) {
                    tvNoFreightTips.setVisibility(View.GONE);
                } else {
                    tvNoFreightTips.setVisibility(View.VISIBLE);
                }
                initDeliveryFee();
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing flag on any pause makes every later resume re-check the address.
        flag = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after creation returns at once; later resumes wait one second on a
        // background thread, then post message 1 to mHandler.
        if (flag) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = mHandler.obtainMessage(1);
                mHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Created with the activity on the main thread, so it shows the dialog there; it reopens the
     * no-address dialog only while the add-address button is still visible.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (btn_add_address.getVisibility() == View.VISIBLE) {
                    showNoAddressDialog();
                }
            }
            super.handleMessage(msg);
        }
    };


}
