/*
 * Shows the member's 菜金 balance and totals, a grid of gifts that can be exchanged for it, and a
 * list of past exchanges, and sends gift exchanges to the server. onCreate binds the views, wires
 * every listener in initView, then starts loadBasicInfo and loadAlreadyExchange. loadBasicInfo
 * starts loadGiftList only after goodsMoneyBean is set, because the check for which gifts can be
 * exchanged reads the usable balance from it. Tapping a gift opens one of two dialogs according to
 * its gift_type, and each dialog's sure button posts through exchangeGift. A successful exchange
 * reloads the balance, the gift list and the history, while an address picked in
 * ChooseAddressActivity comes back through onActivityResult into addressModel.
 */
package com.quateto.mall.activity.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.NormalHeadAcitivity;
import com.quateto.mall.activity.NormalWebviewActivity;
import com.quateto.mall.activity.setting.ChooseAddressActivity;
import com.quateto.mall.adapter.my.AlreadyExchangeAdapter;
import com.quateto.mall.adapter.my.ExchangeGiftAdapter;
import com.quateto.mall.model.AlreadyExchangeGiftBean;
import com.quateto.mall.model.ExchangeGiftBean;
import com.quateto.mall.model.GoodsMoneyBean;
import com.quateto.mall.model.OrderAddressModel;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.MathUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.widget.MsgTwoBtnDialog;
import com.quateto.mall.widget.TwoBtnDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 菜金
 *
 */
public class GoodsMoneyActivity extends NormalHeadAcitivity {
    /**
     * Starts this screen with a plain Intent that carries no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GoodsMoneyActivity.class));
    }

    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.img_ques)
    ImageView img_ques;
    @BindView(R.id.txt_money_detail)
    TextView txt_money_detail;
    @BindView(R.id.txt_count_balance)
    TextView txt_count_balance;
    @BindView(R.id.txt_total_get)
    TextView txt_total_get;
    @BindView(R.id.txt_total_use)
    TextView txt_total_use;
    @BindView(R.id.radio_group_exchange)
    RadioGroup radio_group_exchange;
    @BindView(R.id.linear_filter)
    LinearLayout linear_filter;
    @BindView(R.id.txt_filter)
    TextView txt_filter;
    @BindView(R.id.recycler_exchange_gift)
    RecyclerView recycler_exchange_gift;
    @BindView(R.id.recycler_my_exchange)
    RecyclerView recycler_my_exchange;

    /**
     * Holds the last reply from loadBasicInfo; loadGiftList reads it, so loadGiftList is started
     * only from inside loadBasicInfo's success branch.
     */
    private GoodsMoneyBean goodsMoneyBean;
    private MsgTwoBtnDialog msgTwoBtnDialog;
    private ExchangeGiftAdapter exchangeGiftAdapter;
    private AlreadyExchangeAdapter alreadyExchangeAdapter;
    /**
     * Created lazily on the first type 2 or type 3 tap, then shared by both types, so its mode is
     * reset on every tap.
     */
    private RealGiftExchangeDialog realGiftExchangeDialog;

    /**
     * Full gift list from the server; canExchangeGifts is the subset that passes the balance,
     * stock and limit checks, and loadGiftList clears and refills both lists together.
     */
    private List<ExchangeGiftBean> allExchangeGifts = new ArrayList<>();

    /**
     * True means only canExchangeGifts is shown; txt_filter is set to the mode that the next tap
     * would switch to.
     */
    private boolean isFilter = false;//全部/可兑换
    private List<ExchangeGiftBean> canExchangeGifts = new ArrayList<>();
    /**
     * The adapter is given this same list instance, so it is refilled in place with clear and add;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<AlreadyExchangeGiftBean> alreadyExchangeList = new ArrayList<>();

    /**
     * Request code that onActivityResult matches to recognise a result from the address picker.
     */
    public static final int ADDRESS_CODE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would not exist yet.
        setFrameContent(R.layout.activity_goods_money);
        ButterKnife.bind(this);
        setPageTitle("菜金");
        setClickImgBackListener(view -> finish());

        initView();
        // The two loads run independently, and each updates its own part of the screen when it
        // returns.
        loadBasicInfo();
        loadAlreadyExchange();
    }

    private void initView() {
        img_ques.setOnClickListener(view -> {
            Intent intent = new Intent(this, NormalWebviewActivity.class);
            // The random number makes every opening request a different URL, so a copy of the
            // rules page held by the web view is not shown again.
            intent.putExtra("url", "https://www.mall.example/h5/app/help/caijin_rule.html?t=" + Math.random());
            startActivity(intent);
        });
        txt_money_detail.setOnClickListener(view -> startActivity(new Intent(this, GoodsMoneyDetailActivity.class)));
        // Each tap flips isFilter, updates the label and hands the matching list to the adapter
        // again.
        linear_filter.setOnClickListener(view -> {
            if (isFilter) {
                txt_filter.setText("可兑换");
                isFilter = false;
            } else {
                txt_filter.setText("全部");
                isFilter = true;
            }
            filterGifts();
        });

        recycler_exchange_gift.setLayoutManager(new GridLayoutManager(this, 2));
        exchangeGiftAdapter = new ExchangeGiftAdapter(this);
        // Handles a tapped gift by gift_type: 1 asks for confirmation only, 2 needs a delivery
        // address, 3 needs a remark; any other value does nothing.
        exchangeGiftAdapter.setExchangeCallBack(bean -> {
            int type = bean.getGift_type();
            if (type == 1) {//提示弹窗兑换
                // Built once and then reused; on each tap the sure listener and the content text
                // are refreshed before showing, so the listener holds the gift just tapped.
                if (msgTwoBtnDialog == null) {
                    msgTwoBtnDialog = new MsgTwoBtnDialog(this);
                    msgTwoBtnDialog.setTitle("兑换提示");
                    msgTwoBtnDialog.setCanceledOnTouchOutside(false);
                    msgTwoBtnDialog.setClickCancelListener(view -> msgTwoBtnDialog.dismiss());
                }
                msgTwoBtnDialog.setClickSureListener(view -> {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("gift_no", bean.getGift_no());
                    exchangeGift(jsonObject);
                });
                msgTwoBtnDialog.setContent("确定兑换" + bean.getGift_name() + "吗？");
                msgTwoBtnDialog.show();
            } else if (type == 2) {//实物地址选取兑换

                // Type 2 only: for example N = 3 with limit_count = 3 shows the toast and opens no
                // dialog.
                if (bean.getN() >= bean.getLimit_count()) {
                    showShortToast("兑换礼品次数超标");
                    return;
                }

                if (realGiftExchangeDialog == null) {
                    realGiftExchangeDialog = new RealGiftExchangeDialog(this);
                    realGiftExchangeDialog.setClickAddressListener(view -> {
                        //选地址
                        Intent intent = new Intent(this, ChooseAddressActivity.class);
                        intent.putExtra("select_none", true);
                        startActivityForResult(intent, ADDRESS_CODE);
                    });
                    realGiftExchangeDialog.setClickCancelListener(view -> realGiftExchangeDialog.dismiss());
                }

                // Needed on every tap because the type 3 branch may have hidden the address row on
                // the shared dialog.
                realGiftExchangeDialog.showAddress(true);

                // Replaced on each tap so it sends the gift just tapped, and it reads addressModel
                // when clicked, so an address chosen after the dialog opened is used; an address
                // chosen earlier stays set for later gifts.
                realGiftExchangeDialog.setClickSureListener(view -> {
                    if (addressModel == null || TextUtils.isEmpty(addressModel.getAddress())) {
                        showShortToast("请选择收货地址");
                        return;
                    }

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("gift_no", bean.getGift_no());
                    jsonObject.put("address", addressModel.getAddress());
                    jsonObject.put("contacts", addressModel.getContacts());
                    jsonObject.put("contact_phone", addressModel.getContacts_phone());
                    // The remark is optional for type 2 and is only added when something was
                    // typed.
                    if (!TextUtils.isEmpty(realGiftExchangeDialog.getRemark())) {
                        jsonObject.put("remark", realGiftExchangeDialog.getRemark());
                    }
                    exchangeGift(jsonObject);
                });
                realGiftExchangeDialog.show();
            } else if (type == 3) {//实物非地址选取兑换
                // Same lazy setup as type 2, creating the single shared dialog if neither type has
                // been tapped yet.
                if (realGiftExchangeDialog == null) {
                    realGiftExchangeDialog = new RealGiftExchangeDialog(this);
                    realGiftExchangeDialog.setClickAddressListener(view -> {
                        //选地址
                        Intent intent = new Intent(this, ChooseAddressActivity.class);
                        intent.putExtra("select_none", true);
                        startActivityForResult(intent, ADDRESS_CODE);
                    });
                    realGiftExchangeDialog.setClickCancelListener(view -> realGiftExchangeDialog.dismiss());
                }

                realGiftExchangeDialog.showAddress(false);

                realGiftExchangeDialog.setClickSureListener(view -> {
                    // Type 3 has no address, so a non-empty remark is required before anything is
                    // sent.
                    if (TextUtils.isEmpty(realGiftExchangeDialog.getRemark())) {
                        showShortToast("请输入备注");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("gift_no", bean.getGift_no());
                    jsonObject.put("remark", realGiftExchangeDialog.getRemark());
                    exchangeGift(jsonObject);
                });
                realGiftExchangeDialog.show();
            }
        });
        recycler_exchange_gift.setAdapter(exchangeGiftAdapter);

        recycler_my_exchange.setLayoutManager(new LinearLayoutManager(this));
        alreadyExchangeAdapter = new AlreadyExchangeAdapter(this, alreadyExchangeList);
        recycler_my_exchange.setAdapter(alreadyExchangeAdapter);

        // The gift tab shows the grid and the filter, and any other checked id shows the history
        // list and hides the filter.
        radio_group_exchange.setOnCheckedChangeListener((group, i) -> {
            if (i == R.id.radio_btn_exchange_gift) {
                recycler_exchange_gift.setVisibility(View.VISIBLE);
                recycler_my_exchange.setVisibility(View.GONE);
                linear_filter.setVisibility(View.VISIBLE);
            } else {
                recycler_exchange_gift.setVisibility(View.GONE);
                recycler_my_exchange.setVisibility(View.VISIBLE);
                linear_filter.setVisibility(View.GONE);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadAlreadyExchange() {
        // ResponseFunction turns the reply into a string, which is parsed as a JSON array; each
        // element is written back to text and parsed into a bean, and any error is shown as a long
        // toast.
        HttpRequest.getHttpService().alreadyExchangeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(s -> {
                    JSONArray jsonArray = JSON.parseArray(s);
                    alreadyExchangeList.clear();
                    for (Object o : jsonArray) {
                        AlreadyExchangeGiftBean bean = JSON.parseObject(o.toString(), AlreadyExchangeGiftBean.class);
                        alreadyExchangeList.add(bean);
                    }
                    alreadyExchangeAdapter.notifyDataSetChanged();
                }, throwable -> {
                    showLongToast(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    private void loadBasicInfo() {
        // The reply is parsed into GoodsMoneyBean; on error only a toast is shown and the gift
        // list is not loaded.
        HttpRequest.getHttpService().getMemberBasic(101)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(s -> {
                    goodsMoneyBean = JSON.parseObject(s, GoodsMoneyBean.class);

                    // Started right after goodsMoneyBean is assigned, since the eligibility check
                    // in loadGiftList reads the usable balance from it.
                    loadGiftList();

                    // MathUtil.getIntegral formats each of the three amounts before they are
                    // shown.
                    txt_count_balance.setText("当前菜金\n" + MathUtil.getIntegral(goodsMoneyBean.getUsableBalance()));
                    txt_total_get.setText(MathUtil.getIntegral(goodsMoneyBean.getTotalGain()));
                    txt_total_use.setText(MathUtil.getIntegral(goodsMoneyBean.getTotalSpend()));
                }, throwable -> {
                    showLongToast(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    private void loadGiftList() {
        HttpRequest.getHttpService().getGiftList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(s -> {
                    JSONArray jsonArray = JSON.parseArray(s);
                    allExchangeGifts.clear();
                    canExchangeGifts.clear();
                    for (Object o : jsonArray) {
                        ExchangeGiftBean bean = JSON.parseObject(o.toString(), ExchangeGiftBean.class);
                        allExchangeGifts.add(bean);
                        // Uses a strict "greater than" on the balance, for example balance 600,
                        // score 500, issue_count 9 of storage_count 10, N 0 of limit_count 1 is
                        // included, but a balance of exactly 500 is not.
                        if (goodsMoneyBean.getUsableBalance() > bean.getScore() &&
                                bean.getIssue_count() < bean.getStorage_count() &&
                                bean.getN() < bean.getLimit_count()) {
                            canExchangeGifts.add(bean);
                        }
                    }

                    // Refreshes the grid with whichever list the current filter mode selects.
                    filterGifts();
                }, throwable -> {
                    showLongToast(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    private void exchangeGift(JSONObject jsonObject) {
        // Sends the dialog's fields as a JSON body rather than form fields.
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpRequest.getHttpService().giftExchange(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(s -> {
                    // Dialogs are closed on both success and error, so a failed exchange must be
                    // started again from the grid.
                    dismissAllDialog();
                    JSONObject jsonObject1 = JSON.parseObject(s);
                    // A non-empty "message" field is shown as it is and nothing is reloaded; only
                    // a reply without one counts as success.
                    if (jsonObject1 != null && !TextUtils.isEmpty(jsonObject1.getString("message"))) {
                        showShortToast(jsonObject1.getString("message"));
                    } else {
                        UIUtil.showSuccessToast(this, "兑换成功");
                        // loadBasicInfo also reloads the gift list, so the balance and eligibility
                        // both reflect the exchange.
                        loadBasicInfo();
                        loadAlreadyExchange();
                    }
                }, throwable -> {
                    dismissAllDialog();
                    showShortToast(throwable.getMessage());
                });
    }

    /**
     * Closes whichever dialog is open; either one may never have been created.
     */
    private void dismissAllDialog() {
        if (msgTwoBtnDialog != null && msgTwoBtnDialog.isShowing()) {
            msgTwoBtnDialog.dismiss();
        }
        if (realGiftExchangeDialog != null && realGiftExchangeDialog.isShowing()) {
            realGiftExchangeDialog.dismiss();
        }
    }

    /**
     * Passes the list object itself, so later refills of either list only need
     * notifyDataSetChanged to show.
     */
    private void filterGifts() {
        if (isFilter) {
            exchangeGiftAdapter.setDataList(canExchangeGifts);
        } else {
            exchangeGiftAdapter.setDataList(allExchangeGifts);
        }
        exchangeGiftAdapter.notifyDataSetChanged();
    }

    /**
     * Null until the first address comes back, then kept and updated for as long as this activity
     * lives.
     */
    private OrderAddressModel addressModel;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks leave addressModel unchanged.
        if (resultCode == RESULT_OK && requestCode == ADDRESS_CODE) {
            // The picker returns the address as a serialized HashMap under the "address" extra.
            HashMap<String, Object> hashMap = (HashMap<String, Object>) data.getExtras().getSerializable("address");
            if (addressModel == null) {
                addressModel = new OrderAddressModel();
            }
            // Fields are copied only when address_id is present and non-empty; otherwise an
            // existing addressModel keeps its old values.
            if (hashMap.containsKey("address_id") && !TextUtils.isEmpty(hashMap.get("address_id").toString())) {
                addressModel.setAddress_id(Integer.parseInt(hashMap.get("address_id").toString()));
                // The leading "" starts string concatenation, so the five parts are joined with no
                // separators between them.
                addressModel.setAddress("" + hashMap.get("province") + hashMap.get("city") + hashMap.get("district") + hashMap.get("street") + hashMap.get("address"));
                addressModel.setContacts(hashMap.get("contacts").toString());
                addressModel.setContacts_phone(hashMap.get("contacts_phone").toString());
                // Shows the contact, phone and address on the dialog if it has already been
                // created.
                if (realGiftExchangeDialog != null) {
                    realGiftExchangeDialog.setAddressText(addressModel.getContacts() + "  " + addressModel.getContacts_phone() + "\n" + addressModel.getAddress());
                }
            }
        }
    }

    /**
     * Dialog for types 2 and 3: an optional address row that opens the picker, a remark field, and
     * the two buttons inherited from TwoBtnDialog.
     */
    class RealGiftExchangeDialog extends TwoBtnDialog {
        private TextView txt_address;
        private TextView txt_address_text;
        private EditText edit_remark;
        private LinearLayout linear_address;
        private TextView txt_select_address;

        RealGiftExchangeDialog(@NonNull Context context) {
            super(context);
            // The content view is set first so that the findViewById calls below can find the
            // views.
            setFrameContent(getLayoutInflater().inflate(R.layout.real_gift_exchange_dialog_layout, null));
            setCanceledOnTouchOutside(false);

            txt_address = findViewById(R.id.txt_address);
            txt_address_text = findViewById(R.id.txt_address_text);
            edit_remark = findViewById(R.id.edit_remark);
            linear_address = findViewById(R.id.linear_address);
            txt_select_address = findViewById(R.id.txt_select_address);
        }

        /**
         * The whole address row is the click target that opens the address picker.
         */
        void setClickAddressListener(View.OnClickListener listener) {
            linear_address.setOnClickListener(listener);
        }

        /**
         * An empty string only brings back the "select address" prompt and leaves any earlier
         * address text in place.
         */
        void setAddressText(String s) {
            if (TextUtils.isEmpty(s)) {
                txt_select_address.setVisibility(View.VISIBLE);
            } else {
                txt_address.setText(s);
                txt_select_address.setVisibility(View.GONE);
            }
        }

        /**
         * Shows or hides the address row together with its label.
         */
        void showAddress(boolean needAddress) {
            if (needAddress) {
                linear_address.setVisibility(View.VISIBLE);
                txt_address_text.setVisibility(View.VISIBLE);
            } else {
                linear_address.setVisibility(View.GONE);
                txt_address_text.setVisibility(View.GONE);
            }
        }

        /**
         * Returns the remark as typed, or an empty string when nothing was entered.
         */
        String getRemark() {
            return edit_remark.getText().toString();
        }
    }
}
