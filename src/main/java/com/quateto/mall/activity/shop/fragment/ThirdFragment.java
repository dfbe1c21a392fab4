/*
 * Shows a shop's seller details: main products, rating, followers, opening date, address, phone,
 * door and credential photos, insurance photos and delivery rules. newInstance stores the
 * ShopInfoBean in the arguments, and onCreateViewLazy inflates the layout, binds views, reads the
 * shop back, registers clicks and then calls initData. initData requests the basic info, and its
 * Handler fills the views, keeps doorPhoto, credential and insurePic, then calls initDate to show
 * credential in a horizontal list. onClick reads that state and the phone text, so the door and
 * insurance zooms and dialing depend on the callback having run.
 */
package com.quateto.mall.activity.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.AppConfig;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.shop.ReportShopActivity;
import com.quateto.mall.adapter.my.MyAddressListAdapter;
import com.quateto.mall.adapter.my.ShopPicsAdapter;
import com.quateto.mall.api.shop.ShopApi;
import com.quateto.mall.model.ShopInfoBean;
import com.quateto.mall.util.GlideUtil;
import com.quateto.util.StringUtils;
import com.liji.imagezoom.util.ImageZoom;
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound view fields are package-private so the generated ThirdFragment_ViewBinding in this package
 * can assign and clear them.
 */
public class ThirdFragment extends LazyFragment implements View.OnClickListener {
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R.id.tv_freight_tips)
    TextView tvFreightTips;
    @BindView(R.id.ll_freight_tips)
    LinearLayout llFreightTips;

    private Context mContext;

    private ShopInfoBean shop;
    @BindView(R.id.main_products)
    TextView mainProducts;
    @BindView(R.id.jin_shop)
    ImageView jinShop;
    @BindView(R.id.credit_rating)
    TextView creditRating;
    @BindView(R.id.focus_number)
    TextView focusNumber;
    @BindView(R.id.opening_date)
    TextView openingDate;
    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.shop_phone)
    TextView shopPhone;
    @BindView(R.id.icon_phone)
    TextView iconPhone;
    @BindView(R.id.report_shop)
    TextView reportShop;
    @BindView(R.id.doorplate_picture)
    ImageView doorplatePicture;
    @BindView(R.id.credentials_picture)
    RecyclerView credentialsPicture;
    @BindView(R.id.insure)
    View insure;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.txt_shop_phone)
    TextView txt_shop_phone;
    /**
     * Set to the door photo URL by the info callback; null until then.
     */
    String doorPhoto = null;
    /**
     * Filled from insure_picture and handed whole to the zoom viewer.
     */
    List<String> insurePic = new ArrayList<String>();
    /**
     * Holds the business licence first, then any credential pictures, and backs the
     * credentials_picture list.
     */
    List<String> credential = new ArrayList<String>();
    MyAddressListAdapter adapter = null;

    /**
     * The shop is passed as a Serializable under "shop_info" and read back under the same key in
     * onCreateViewLazy.
     */
    public static ThirdFragment newInstance(ShopInfoBean shop) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shop_info", shop);
        ThirdFragment thirdFragment = new ThirdFragment();

        thirdFragment.setArguments(bundle);
        return thirdFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks views up in the content
        // view, and binding must finish before listeners and the typeface are set on those views.
        setContentView(R.layout.fragment_seller);
        ButterKnife.bind(this, getContentView());
        shop = (ShopInfoBean) getArguments().getSerializable("shop_info");
        shopApi = new ShopApi(getContext());
        mContext = getActivity();
        // The app icon font lets iconPhone render its text as a phone glyph.
        iconfont = AppConfig.getIconfont(mContext);
        iconPhone.setTypeface(iconfont);
        initListener();
        initData();
    }

    /**
     * 初始化点击事件
     */
    private void initListener() {
        reportShop.setOnClickListener(this);
        insure.setOnClickListener(this);
        doorplatePicture.setOnClickListener(this);
        credentialsPicture.setOnClickListener(this);
        tvShopPhone.setOnClickListener(this);
        ivCallPhone.setOnClickListener(this);
    }

    /**
     * Assigned in onCreateViewLazy before initData uses shopApi.
     */
    Typeface iconfont;
    ShopApi shopApi;

    private void initData() {

        // The Handler is built on the thread running onCreateViewLazy, so handleMessage runs on
        // that thread's Looper and can touch views directly.
        shopApi.getShopBasicInfo(shop.getShop_no(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // A nonzero what marks failure, and msg.obj then carries the text to toast; zero
                // means msg.obj is the info JSONObject.
                if (msg.what != 0) {
                    BaseApplication.showToast(String.valueOf(msg.obj));
                    return;
                }
                String txt = null;
                JSONObject jo = (JSONObject) msg.obj;
                jo.toJSONString();


                txt = jo.getString("main_products") == null ? "" : jo.getString("main_products");
                // Long text is cut to 50 characters plus "...", so a 60-character list shows as 53
                // characters.
                if (txt.length() > 50) {
                    txt = txt.substring(0, 50) + "...";
                }
                mainProducts.setText(txt);


                // A missing rating or follower count shows as "0", while other missing strings
                // show as empty.
                txt = jo.getString("credit_rating") == null ? "0" : jo.getString("credit_rating");
                creditRating.setText(txt);

                txt = jo.getString("focus_number") == null ? "0" : jo.getString("focus_number");
                focusNumber.setText(txt);

                txt = jo.getString("opening_date") == null ? "" : jo.getString("opening_date");
                openingDate.setText(txt);

                txt = jo.getString("shop_address") == null ? "" : jo.getString("shop_address");
                shopAddress.setText(txt);


                // The phone appears twice: with a prefixed label here, and bare in shopPhone,
                // whose text onClick dials.
                txt_shop_phone.setText("客服电话：" + (jo.getString("shop_phone") == null ? "" : jo.getString("shop_phone")));

                txt = jo.getString("shop_phone") == null ? "" : jo.getString("shop_phone");
                shopPhone.setText(txt);


                txt = jo.getString("doorplate_picture") == null ? "" : jo.getString("doorplate_picture");
                GlideUtil.loadCenterCrop(getContext(), txt, doorplatePicture);
                doorPhoto = txt;

                //营业执照
                txt = jo.getString("business_license") == null ? "" : jo.getString("business_license");
                // The licence is always added, even as an empty string, so it is the first
                // credential entry.
                credential.add(txt);
                //认证类型
                Integer txtInt = jo.getInteger("credentials_type") == null ? 0 : jo.getInteger("credentials_type");
                //认证证件
                JSONArray jar = jo.getJSONArray("credentials_picture");
                if (jar != null) {
                    // Only credentials_type 196 appends the credential pictures after the licence;
                    // a missing type counts as 0 and adds none.
                    if (txtInt == 195) {
                        // type 195 adds no credential pictures
                    } else if (txtInt == 196) {
                        for (int i = 0; i < jar.size(); i++) {
                            String txt1 = String.valueOf(jar.get(i));
                            credential.add(txt1);
                        }
                    }
                }

                //保险单
                JSONArray jar2 = jo.getJSONArray("insure_picture");
                if (jar2 != null && !jar2.isEmpty()) {
                    // The insure view is made visible only when insure_picture is present and
                    // non-empty. Its click handler opens insurePic from index 0.
                    insure.setVisibility(View.VISIBLE);
                    for (int i = 0; i < jar2.size(); i++) {
                        String txt1 = String.valueOf(jar2.get(i));
                        insurePic.add(txt1);
                    }
                }


                //配送规则
                JSONArray mJSONArray = jo.getJSONArray("delivery_rule");
                // Each rule is followed by a newline, so ["A","B"] becomes "A\nB\n"; an empty
                // array still shows the block, with empty text, and a missing array hides it.
                if (mJSONArray != null) {
                    llFreightTips.setVisibility(View.VISIBLE);
                    StringBuffer s = new StringBuffer();
                    for (int i = 0; i < mJSONArray.size(); i++) {
                        String txt1 = String.valueOf(mJSONArray.get(i));
                        s.append(txt1);
                        s.append("\n");
                    }
                    tvFreightTips.setText(s.toString());
                } else {
                    llFreightTips.setVisibility(View.GONE);
                }
                // Runs last so the adapter is built over the fully filled credential list.
                initDate();
            }
        }, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doorplate_picture:
                ImageZoom.show(mContext, doorPhoto);
                break;
            case R.id.insure:
                // Opens the whole insurance list, starting at its first picture.
                ImageZoom.show(mContext, insurePic.get(0), insurePic);
                break;

            case R.id.report_shop:
                Intent mIntent = new Intent(getContext(), ReportShopActivity.class);
                // The report screen receives the shop number as a String extra.
                mIntent.putExtra("shop_no", String.valueOf(shop.getShop_no()));
                startActivity(mIntent);
                break;
            case R.id.tv_shop_phone:
            case R.id.iv_call_phone:
                // ACTION_DIAL only opens the dialer with the number filled in; an empty phone
                // shows a toast instead.
                if (StringUtils.isNotEmpty(shopPhone.getText())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + shopPhone.getText());
                    intent.setData(data);
                    mContext.startActivity(intent);
                } else {
                    BaseApplication.showToast("联系方式有误，请联系客服!");
                }
                break;
        }
    }

    /**
     * 初始化本地数据
     */
    private void initDate() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal layout makes the licence and credential pictures scroll side by side.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        credentialsPicture.setLayoutManager(layoutManager);
        ShopPicsAdapter adapter = new ShopPicsAdapter(getActivity(), credential);
        credentialsPicture.setAdapter(adapter);
    }

}
