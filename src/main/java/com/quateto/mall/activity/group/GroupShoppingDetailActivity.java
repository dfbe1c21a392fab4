/*
 * Displays one group-buy offer and lets the user join it and pay. onCreate reads groupNo from the
 * intent, and getData fetches the detail. It then fills a RecyclerView whose header holds the
 * banner, price, status or countdown and shop info, whose rows list buyers' orders, and whose
 * footer renders the HTML description in a WebView. The bottom button either opens a lazily built
 * purchase dialog (quantity, address, remark) that submits an order and hands its number to
 * prePay, or pays an existing unpaid order directly. onResume re-checks the status and any unpaid
 * order, and a PaySuccessEvent from EventBus leads to the order detail screen.
 */
package com.quateto.mall.activity.group;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.activity.setting.AddAddressActivity;
import com.quateto.mall.activity.setting.ChooseAddressActivity;
import com.quateto.mall.api.buyer.AddressApi;
import com.quateto.mall.api.group.GroupApi;
import com.quateto.mall.event.PaySuccessEvent;
import com.quateto.mall.model.GroupProductDetailBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.BannerImgLoader;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.PayUtil;
import com.quateto.mall.util.ScreenUtil;
import com.quateto.mall.util.TDevice;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.util.Utils;
import com.quateto.mall.widget.BottomDialog;
import com.quateto.mall.widget.CustomCountDownView;
import com.quateto.mall.widget.CustomProgressBar;
import com.quateto.util.StringUtils;
import com.liji.imagezoom.util.ImageZoom;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so that one onClick serves both the bottom tvToGroup button and
 * the dialog's order button, told apart by view id.
 */
public class GroupShoppingDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_to_group)
    TextView tvToGroup;

    private GroupApi groupApi;
    /**
     * Offer number from the intent extra. 0 means none was passed, and then getData is never
     * called, though onResume still queries with "0".
     */
    private int groupNo;
    private Adapter adapter;
    private GroupProductDetailBean groupProductDetailBean;
    private WebView scrollWebView;
    /**
     * Full order list from the last detail response. The adapter may show only its first two
     * entries, while this field keeps all of them for the expand click.
     */
    List<GroupProductDetailBean.OrdersBean> data;

    /**
     * Created on the first tvToGroup click and reused afterwards. showBottomDialog stores its
     * inner views in the fields below.
     */
    private BottomDialog bottomDialog;
    private TextView tvAddressUserName;
    private TextView tvAddressDesc;
    private TextView tvAddressEdit;
    /**
     * Quantity chosen in the dialog. It starts at the minimum quantity, is changed by the seek
     * bar, and is sent as "quantity" when the order is submitted.
     */
    private BigDecimal shoppingTotalNum;
    private TextView tvPayMoney;
    private EditText etRemark;
    /**
     * Set only by setAddress, from the default address or from the address screen's result. An
     * empty value blocks order submission.
     */
    private String addressId;
    /**
     * Unit text appended to quantities in the header and in each adapter row, so it is set in
     * getData before rows are bound.
     */
    private String goodsUnit;
    /**
     * Copied from the bean in addHeadView, together with tuanStatus. Order flag 1 at status 20 is
     * the only pair that enables ordering in onClick and gives the order button its green look.
     */
    private int orderFlag;
    private int tuanStatus;
    /**
     * Number of an order awaiting payment. When non-empty, tvToGroup goes straight to payment
     * instead of the dialog, and the pay-success handler passes it to the order detail screen.
     */
    private String orderNo;
    /**
     * Copied in showBottomDialog. 1 means the buyer's own address is the destination; any other
     * value shows the offer's delivery address for pickup.
     */
    private int deliveryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_shopping_detail);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        tvToGroup.setOnClickListener(this);
        groupApi = new GroupApi(this);
        if (getIntent() != null) {
            groupNo = getIntent().getIntExtra("groupNo", 0);
            // Only a non-zero number triggers the detail request; otherwise the list stays empty.
            if(groupNo != 0){
                getData();
            }
        }
        
        // Registered last here and unregistered in onDestroy, so the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onResume() {
        super.onResume();
        GroupShoppingDetailActivity activity = this;
        HttpRequest.getHttpService().getTuanDetail(groupNo + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(result -> {
                    GroupProductDetailBean bean = JSON.parseObject(result, GroupProductDetailBean.class);
                    String orderNo = bean.getOrder_no();
                    // Status 20 is the only one that shows the button, matching the check in
                    // addHeadView. An order number in the response means an unpaid order exists,
                    // so it is stored for the tvToGroup click.
                    if (bean.getTuan_status() == 20) {
                        tvToGroup.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(orderNo)) {
                            tvToGroup.setText("立即抢购");
                        } else {
                            UIUtil.showShortToast(activity, "该团购订单未支付，请支付");
                            tvToGroup.setText("去支付");
                            this.orderNo = orderNo;
                        }
                    } else {
                        tvToGroup.setVisibility(View.GONE);
                    }
                }, e -> {
                    UIUtil.showShortToast(activity, e.getMessage());
                });
    }

    private void getData() {
        // Header and footer are cleared first because this method also runs when the countdown
        // ends, and re-adding without clearing would stack duplicate headers and footers.
        adapter.removeAllHeaderView();
        adapter.removeAllFooterView();
        // The Handler is created on the main thread, so results arrive there. What 0 carries the
        // JSON text in obj; anything else goes to opError.
        groupApi.getGroupDetail(groupNo, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    msg.obj.toString();
                    groupProductDetailBean = JSON.parseObject(msg.obj.toString(), GroupProductDetailBean.class);
                    if (groupProductDetailBean != null) {
                        goodsUnit  = groupProductDetailBean.getGoods_unit();
                        if (Utils.listIsNotEmpty(groupProductDetailBean.getOrders())) {
                            data = groupProductDetailBean.getOrders();
                            // With more than two orders, only the first two are shown. For
                            // example, five orders show two rows plus the header's more link, and
                            // its click swaps in all five.
                            if(data.size() > 2){
                                List list = new ArrayList();
                                for (int i = 0; i < 2; i++) {
                                    list.add(data.get(i));
                                }
                                adapter.setNewData(list);
                            }else{
                                adapter.setNewData(data);
                            }
                        }
                        // Both builders read groupProductDetailBean and data, so they must run
                        // after those assignments. They run only when the response parsed to a
                        // bean.
                        addHeadView();
                        addBottomView();
                    }
                } else {
                    groupApi.opError(msg);
                }
            }
        }, 0);
    }

    /**
     * Builds the header from groupProductDetailBean and data. It also copies tuanStatus and
     * orderFlag into fields that the dialog and onClick use later.
     */
    private void addHeadView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.item_group_shopping_detail_head, null);
        adapter.addHeaderView(headView);
        //返回键
        headView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Banner banner = headView.findViewById(R.id.banner);
        // banner
        if (Utils.listIsNotEmpty(groupProductDetailBean.getTuan_pics())) {
            final List imageList = groupProductDetailBean.getTuan_pics();
            banner.setVisibility(View.VISIBLE);
            // The height equals the screen width, giving a square banner.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(this));
            banner.setLayoutParams(layoutParams);
            //设置轮播时间
            banner.setDelayTime(5000);
            banner.setBannerStyle(2);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(7);
            //加载图片
            banner.setImageLoader(new BannerImgLoader())
                    .setImages(imageList)
                    .start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Opens the zoom view at the tapped image, with the whole list for paging.
                    // List items are cast to String.
                    ImageZoom.show(GroupShoppingDetailActivity.this, (String) imageList.get(position), imageList);
                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }

        TextView tvProPrice = headView.findViewById(R.id.tv_pro_price);
        // For example, a price of 12.5 with unit kg displays as ¥12.5/kg.
        tvProPrice.setText("¥" + groupProductDetailBean.getTuan_price() + "/" + goodsUnit);

        tuanStatus = groupProductDetailBean.getTuan_status();
        orderFlag = groupProductDetailBean.getOrder_flag();
        TextView tvGroupStatus = headView.findViewById(R.id.tv_group_status);
        TextView tvEndTimeTips = headView.findViewById(R.id.tv_end_time_tips);
        CustomCountDownView countDownView = headView.findViewById(R.id.count_down_view);
        // Same button rule as onResume: visible only at status 20, labelled to pay when an order
        // number exists.
        if (tuanStatus == 20) {
            tvToGroup.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(groupProductDetailBean.getOrder_no())) {
                tvToGroup.setText("立即抢购");
            } else {
                tvToGroup.setText("去支付");
            }
        } else {
            tvToGroup.setVisibility(View.GONE);
        }
        // Statuses 11 and 20 show a countdown, labelled as time to start or time to end. Any other
        // status shows a text label instead, and statuses outside 21, 97, 98 and 99 keep whatever
        // text the layout holds.
        if (tuanStatus == 11 || tuanStatus == 20) {
            tvGroupStatus.setVisibility(View.GONE);
            tvEndTimeTips.setVisibility(View.VISIBLE);
            countDownView.setVisibility(View.VISIBLE);
            if (tuanStatus == 11) {
                tvEndTimeTips.setText("距开始:");
            } else {
                tvEndTimeTips.setText("距结束:");
            }
            // remaining_time is in seconds. Multiplying by the long literal 1000L gives
            // milliseconds as a long, so 90 becomes 90000.
            countDownView.start(groupProductDetailBean.getRemaining_time()*1000L);
            // When the countdown finishes, getData reloads the whole page so the header reflects
            // the next status.
            countDownView.setCountDownEndListener(new CustomCountDownView.CountDownEndListener() {
                @Override
                public void end() {
                    getData();
                }
            });
        } else {
            tvGroupStatus.setVisibility(View.VISIBLE);
            tvEndTimeTips.setVisibility(View.GONE);
            countDownView.setVisibility(View.GONE);
            if (tuanStatus == 21) {
                tvGroupStatus.setText("清算中");
            } else if (tuanStatus == 97) {
                tvGroupStatus.setText("拼团失败");
            } else if (tuanStatus == 98) {
                tvGroupStatus.setText("已取消");
            } else if (tuanStatus == 99) {
                tvGroupStatus.setText("拼团成功");
            }
        }


        TextView tvProName = headView.findViewById(R.id.tv_pro_name);
        tvProName.setText(groupProductDetailBean.getTuan_title());

        TextView tvGroupShoppingTips = headView.findViewById(R.id.tv_group_shopping_tips);
        tvGroupShoppingTips.setText(groupProductDetailBean.getMinimum_quantity() + goodsUnit + "起购 预付" + groupProductDetailBean.getPrepay_ratio() + "%定金 拼团失败自动退款");

        TextView tvTotalQuantity = headView.findViewById(R.id.tv_total_quantity);
        tvTotalQuantity.setText(groupProductDetailBean.getMinimum_success_quantity() + goodsUnit + "成团");

        CustomProgressBar progressBar = headView.findViewById(R.id.progres_bar);
        // The same sales percentage feeds both the animated bar and the text below it.
        progressBar.setCurProgress(groupProductDetailBean.getSales_progress(), 1500);

        TextView tvGroupShoppingProgres = headView.findViewById(R.id.tv_group_shopping_progres);
        tvGroupShoppingProgres.setText("已完成" + groupProductDetailBean.getSales_progress() + "%");

        TextView tvShopName = headView.findViewById(R.id.tv_shop_name);
        tvShopName.setText(groupProductDetailBean.getShop_name());

        // One white label is appended per shop tag. The container starts empty each time because
        // the whole header view is newly inflated.
        if (Utils.listIsNotEmpty(groupProductDetailBean.getShop_tags())) {
            LinearLayout llShopTitleLogo = headView.findViewById(R.id.ll_shop_title_logo);
            List list = groupProductDetailBean.getShop_tags();
            for (Object o : list) {
                String s = (String) o;
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((int) TDevice.dp2px(5), (int) TDevice.dp2px(2), 0, 0);
                textView.setText(s);
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setBackgroundResource(R.drawable.bg_count_down_time);
                llShopTitleLogo.addView(textView, layoutParams);
            }
        }

        TextView tvShopDesc = headView.findViewById(R.id.tv_shop_desc);
        tvShopDesc.setText("主营：" + groupProductDetailBean.getShop_main_products());

        TextView tvShoppingTips = headView.findViewById(R.id.tv_shopping_tips);
        // Lots needed equals the minimum success quantity divided by the minimum quantity, to two
        // decimals rounded half up. For example, 100 and 30 give 3.33.
        tvShoppingTips.setText("本团每份" + groupProductDetailBean.getMinimum_quantity() + goodsUnit + "，" +
                groupProductDetailBean.getMinimum_success_quantity().divide(groupProductDetailBean.getMinimum_quantity(), 2, BigDecimal.ROUND_HALF_UP) + "份成团，每人可以购买多份。本团最多还可购买" + groupProductDetailBean.getRemaining_quantity() +
                groupProductDetailBean.getGoods_unit() + "。");

        TextView tvPayTips = headView.findViewById(R.id.tv_pay_tips);
        tvPayTips.setText("本团需要您预付" + groupProductDetailBean.getPrepay_ratio() + "%货款。\n" +
                "若拼团失败，预付的货款在团购结束后30分钟内原路退回。\n" +
                "拼团成功后，非产品质量问题不予退换，介意者慎拍。");

        LinearLayout llMoreGroupShopping = headView.findViewById(R.id.ll_more_group_shopping);
        TextView tvMoreGroupShopping = headView.findViewById(R.id.tv_more_group_shopping);
        // The more section appears whenever there are orders, and its more text appears only with
        // over two orders, matching the cut in getData.
        if (Utils.listIsNotEmpty(data)) {
            llMoreGroupShopping.setVisibility(View.VISIBLE);
            if(data.size() > 2){
                tvMoreGroupShopping.setVisibility(View.VISIBLE);
            }else{
                tvMoreGroupShopping.setVisibility(View.GONE);
            }
        } else {
            llMoreGroupShopping.setVisibility(View.GONE);
        }
        llMoreGroupShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the two-row list for the full list. It does nothing with two or fewer
                // orders, since all of them are already shown.
                if(Utils.listIsNotEmpty(data)){
                    if(data.size() > 2){
                        if(adapter != null && Utils.listIsNotEmpty(adapter.getData())){
                            adapter.setNewData(data);
                        }
                    }
                }
            }
        });
    }

    private void addBottomView() {
        View bottomView = LayoutInflater.from(this).inflate(R.layout.item_group_shopping_detail_bottom, null);
        adapter.addFooterView(bottomView);
        scrollWebView = bottomView.findViewById(R.id.webview);
        String detail = groupProductDetailBean.getTuan_detail();
        // Every <img tag gets an inline full-width style so description images fit the WebView
        // width. The HTML is then loaded as UTF-8 with no base URL.
        String newDetail = detail.replace("<img", "<img style=\"width:100%\" ");
        scrollWebView.loadDataWithBaseURL(null, newDetail, "text/html", "utf-8", null);
    }


    /**
     * Wires the purchase dialog once, when it is first created. The views it stores in fields
     * (address texts, pay text, remark) are later filled by initAddress, setAddress and
     * setPayMoney.
     */
    private void showBottomDialog(View dialog) {
        ScrollView scrollView = dialog.findViewById(R.id.scrollView);

        // The ScrollView takes focus before its children and requests focus on each touch, which
        // pulls focus away from inner fields such as the remark box. Returning false leaves the
        // touch to normal scrolling.
        scrollView.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
        deliveryType = groupProductDetailBean.getDelivery_type();
        //默认地址
        tvAddressUserName = dialog.findViewById(R.id.tv_address_user_name);
        tvAddressUserName.requestFocus();
        TextView tvAddressTitle = dialog.findViewById(R.id.tv_address_title);
        tvAddressDesc = dialog.findViewById(R.id.tv_address_desc);
        tvAddressEdit = dialog.findViewById(R.id.tv_address_edit);
        tvAddressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link's label doubles as state. initAddress sets it to the add text when
                // there is no default address, so a tap opens the add screen; otherwise it opens
                // the chooser. Both use request code 100, so onActivityResult handles them alike.
                if (tvAddressEdit.getText().equals("添加地址")) {
                    //添加地址
                    Bundle bundle = new Bundle();
                    bundle.putString("order", "order");
                    BaseApplication.startActivityForResult(GroupShoppingDetailActivity.this, AddAddressActivity.class, 100, bundle);
                } else {
                    //选择地址
                    Bundle bundle = new Bundle();
                    BaseApplication.startActivityForResult(GroupShoppingDetailActivity.this, ChooseAddressActivity.class, 100, bundle);
                }
            }
        });

        TextView tvAddressTips = dialog.findViewById(R.id.tv_address_tips);
        // For pickup, the description is filled here with the offer's address, and setAddress
        // leaves it alone in that case.
        if (deliveryType == 1) {
            tvAddressTitle.setText("收货地址：");
            tvAddressTips.setText("（注：本次您采购的商品为您配送到以上地址！）");
        } else {
            tvAddressTitle.setText("交货地址：");
            tvAddressTips.setText("（注：本次您采购的商品需要您到以上地址提取！）");
            tvAddressDesc.setText(groupProductDetailBean.getDelivery_address());
        }

        dialog.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        BigDecimal minShoppingNum = groupProductDetailBean.getMinimum_quantity();
        // The purchase starts at the minimum quantity, so seek bar progress 0 means exactly that
        // amount.
        shoppingTotalNum = minShoppingNum;

        TextView tvMinShoppingNum = dialog.findViewById(R.id.tv_min_shopping_num);
        tvMinShoppingNum.setText(minShoppingNum + "");

        TextView tvTotal = dialog.findViewById(R.id.tv_total_num);
        tvTotal.setText(groupProductDetailBean.getRemaining_quantity().toString());

        TextView tvShoppingNum = dialog.findViewById(R.id.tv_group_shopping_num);
        tvShoppingNum.setText(shoppingTotalNum + "");

        tvPayMoney = dialog.findViewById(R.id.tv_pay_money);
        setPayMoney(shoppingTotalNum);

        // The incremental quantity arrives as text and is rounded to a whole step, so "2.5"
        // becomes 3.
        final int add = Math.round(Float.parseFloat(groupProductDetailBean.getIncremental_quantity()));
        SeekBar seekBar = dialog.findViewById(R.id.seekbar);
        // The bar's range is remaining minus minimum, so progress is the amount bought above the
        // minimum. For example, remaining 100 and minimum 10 give a max of 90.
        seekBar.setMax((new BigDecimal(groupProductDetailBean.getRemaining_quantity()).subtract(minShoppingNum)).intValue());


        // 进度按递增量向上取整
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                System.out.println(seekBar.getMax() + "   " + progress);
                // Rounds progress up to the next multiple of the step. With step 5, progress 7
                // gives num 1, yu 2 and result 10. setProgress(10) calls back with 10, which is
                // already a multiple, so the value settles.
                int num = progress / add;
                int yu = progress % add;
                int result = (yu > 0 ? (num + 1) : num) * add;
                System.out.println(num + "  " + yu + "  " + result);
                seekBar.setProgress(result);
                shoppingTotalNum = minShoppingNum.add(new BigDecimal(result));
                BigDecimal max = new BigDecimal(groupProductDetailBean.getRemaining_quantity());
                // If buying this much would leave less than one minimum lot, the user takes
                // everything left. With remaining 100, minimum 10 and result 85, the total of 95
                // leaves only 5, so it becomes 100 and the bar jumps to its end.
                if (max.subtract(shoppingTotalNum).compareTo(minShoppingNum) < 0) {
                    shoppingTotalNum = max;
                    seekBar.setProgress(seekBar.getMax());
                }
                tvShoppingNum.setText(String.valueOf(shoppingTotalNum));
                setPayMoney(shoppingTotalNum);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        TextView tvShowRemark = dialog.findViewById(R.id.tv_show_remark);
        final LinearLayout llRemark = dialog.findViewById(R.id.ll_remark);
        TextView tvHiddenRemark = dialog.findViewById(R.id.tv_hidden_remark);
        etRemark = dialog.findViewById(R.id.et_remark);
        // The show and hide links swap places with the remark box. Hiding the box keeps the typed
        // text, which is still sent on submit.
        tvShowRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvShowRemark.setVisibility(View.GONE);
                llRemark.setVisibility(View.VISIBLE);
            }
        });
        tvHiddenRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvShowRemark.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.GONE);
            }
        });
        TextView tvToOrder = dialog.findViewById(R.id.tv_to_order);
        tvToOrder.setOnClickListener(this);
        // These colours match the check in onClick. Only order flag 1 at status 20 gets the green
        // look; other states get grey, and clicking then does nothing.
        if (orderFlag == 1 && tuanStatus == 20) {
            tvToOrder.setBackgroundColor(Color.parseColor("#31C27C"));
            tvToOrder.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tvToOrder.setBackgroundColor(Color.parseColor("#e1e1e1"));
            tvToOrder.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Total is quantity times group price, and the deposit is total times prepay percent divided
     * by 100, to two decimals rounded half up. For example, 20 at 12.5 with 30 percent gives a
     * total of 250.0 and a deposit of 75.00.
     */
    private void setPayMoney(BigDecimal num) {
        BigDecimal totalPrice = num.multiply(new BigDecimal(groupProductDetailBean.getTuan_price()));
        BigDecimal payPrice = totalPrice.multiply(new BigDecimal(groupProductDetailBean.getPrepay_ratio())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
        tvPayMoney.setText("总计：" + totalPrice + "元，本单需要您预付款" + payPrice + "元");
    }

    /**
     * Loads the default address into the dialog. It runs once, right after showBottomDialog has
     * stored the address views it writes to.
     */
    private void initAddress() {
        final AddressApi addressApi = new AddressApi(this);
        addressApi.getDefaultAddress(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    //成功
                    JSONObject result = (JSONObject) msg.obj;
                    // A missing result or blank address switches the edit link to the add label,
                    // which the link's click handler checks.
                    if (result != null && StringUtils.isNotEmpty(result.getString("address"))) {
                        setAddress(result.getString("contacts"),
                                result.getString("contacts_phone"),
                                result.getString("address"),
                                result.getString("address_id"));
                    } else {
                        tvAddressEdit.setText("添加地址");
                    }
                } else {
                    addressApi.opError(msg);
                }
            }
        }, 0);
    }

    /**
     * Shows the contact name and phone, replaces the description only for delivery type 1, and
     * records addressId for submission.
     */
    private void setAddress(String contacts, String contactsPhone, String address, String addressId) {
        tvAddressUserName.setText(contacts + "  " + contactsPhone);
        if (deliveryType == 1) {
            tvAddressDesc.setText(address);
        }
        this.addressId = addressId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        try {
                            Bundle bundle = data.getExtras();
                            HashMap hashMap = (HashMap) bundle.getSerializable("address");

                            setAddress("" + hashMap.get("contacts"), "" + hashMap.get("contacts_phone"), "" + hashMap.get("province") + hashMap.get("city") + hashMap.get("district") + hashMap.get("street") + hashMap.get("address"), "" + hashMap.get("address_id"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The footer WebView exists only after a successful detail load, hence the null check.
        if (scrollWebView != null) {
            scrollWebView.destroy();
        }

        EventBus.getDefault().unregister(this);
        setResult(RESULT_OK);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_order:
                // Submits only at status 20 with order flag 1. addressId must be set and numeric,
                // because it is parsed to an int.
                if (tuanStatus == 20 && orderFlag == 1) {
                    if (StringUtils.isEmpty(addressId)) {
                        BaseApplication.showToast("请添加地址");
                        return;
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("address_id", Integer.parseInt(addressId));
                    params.put("quantity", shoppingTotalNum);
                    params.put("remark", etRemark.getText() == null ? "" : etRemark.getText().toString());
                    params.put("tuan_no", groupProductDetailBean.getTuan_no());
                    // On success, the response text is taken as the new order's number and passed
                    // to prePay.
                    groupApi.submitGroupOrder(params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == 0) {
                                prePay(msg.obj.toString());
                            } else {
                                groupApi.opError(msg);
                            }
                        }
                    }, 0);
                }
                break;
            case R.id.tv_to_group:
                // Ignored until the detail has loaded, since the dialog reads the bean.
                if (groupProductDetailBean == null) {
                    return;
                }
                // An unpaid order goes straight to payment, skipping the dialog.
                if (!TextUtils.isEmpty(orderNo)) {
                    prePay(orderNo);
                    return;
                }
                // The dialog is built, wired and given its default address only the first time.
                // Later taps reuse it, keeping the chosen quantity, address and remark.
                if (bottomDialog == null) {
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.group_shopping_detail_bottom_dialog_view, null);
                    // The dialog's height is set to 60 percent of the screen height.
                    bottomDialog = new BottomDialog(this, dialogView).setHeight((int) (ScreenUtil.getScreenHeight(this) * 0.6));

                    showBottomDialog(dialogView);
                    initAddress();
                }
                bottomDialog.show();
                break;
        }
    }

    /**
     * Stores the order number for the pay-success handler, closes the dialog if one exists, and
     * opens the payment flow for that order.
     */
    private void prePay(String orderNo) {
        this.orderNo = orderNo;
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
        JumpUtil.jumpToPay(this, 2, orderNo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPaySuccessEvent(PaySuccessEvent paySuccessEvent) {
        GroupShoppingDetailActivity activity = this;
        PayUtil.getPayStatus(this, paySuccessEvent.payNo, () -> {
            Intent intent = new Intent(activity, GroupOrderDetailActivity.class);
            intent.putExtra("orderNo", orderNo);
            startActivity(intent);
            finish();
        });
    }

    /**
     * Binds one buyer order per row: a round avatar, the buyer's name, the purchase time, and the
     * bought quantity with the current goodsUnit.
     */
    public class Adapter extends BaseQuickAdapter<GroupProductDetailBean.OrdersBean, BaseViewHolder> {

        public Adapter() {
            super(R.layout.item_group_shopping_detail_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupProductDetailBean.OrdersBean item) {
            ImageView ivHead = helper.getView(R.id.iv_head_view);
            GlideUtil.loadCircle(GroupShoppingDetailActivity.this, item.getAvatar(), ivHead);
            helper.setText(R.id.tv_pt_name, item.getBuyer_name());
            helper.setText(R.id.tv_pt_time, item.getBuy_time());
            helper.setText(R.id.tv_pt_num, "购买了" + item.getBuy_quantity() + goodsUnit );
        }
    }
}
