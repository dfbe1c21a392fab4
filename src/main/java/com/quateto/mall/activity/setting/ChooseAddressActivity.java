/*
 * Lets the user pick a delivery address. When logged in, it lists saved addresses through
 * ChooseAddressListAdapter. When opened with "from" equal to "index", it also shows the stored
 * current location and a nearby-places list. The top bar back button and the hardware back key
 * both hand control to the adapter's defaultChooseAddress when a list exists, and setSelectAddress
 * returns the chosen intent with RESULT_OK and closes the screen. The screen stays registered with
 * EventBus from onCreate until onDestroy, so a location-success event refreshes the location text.
 */
package com.quateto.mall.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.map.LocationAdapter2;
import com.quateto.mall.adapter.my.ChooseAddressListAdapter;
import com.quateto.mall.event.LocationSelectedEvent;
import com.quateto.mall.event.LocationSuccessEvent;
import com.quateto.mall.model.Location;
import com.quateto.mall.util.MapUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts at 0; it is read and written only through its getter and setter.
     */
    private long selectAddressId;
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.current_location_info)
    View mCurrentLocationInfo;
    @BindView(R.id.location_refresh)
    View mLocationRefresh;
    @BindView(R.id.location_text)
    TextView mLocationText;
    @BindView(R.id.nearby_info)
    View mNearbyInfo;
    @BindView(R.id.nearby_poi)
    RecyclerView mNearbyPoiList;
    @BindView(R.id.add_address)
    TextView addAddress;
    @BindView(R.id.list)
    RecyclerView mAddressList;
    ChooseAddressListAdapter addressListAdapter;
    /**
     * Comes from the "select_none" extra, default false, and is passed to the list adapter.
     */
    private boolean selectNone;
    /**
     * Stays null unless the screen was opened from the index page.
     */
    LocationAdapter2 nearbyPoiAdapter = null;
    String from = "";
    boolean isFromIndex = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_address_list);
        this.from = getIntent().getStringExtra("from");
        // equals is called on the constant, so a missing "from" extra gives false rather than an
        // exception.
        this.isFromIndex = "index".equals(this.from);

        selectNone = getIntent().getBooleanExtra("select_none", false);
        ButterKnife.bind(this);
        // Registered after binding, because the event handler writes to mLocationText.
        EventBus.getDefault().register(this);
        this.initTopBar(mTopBar, "选择收货地址");
        // A separate overload that adds the right-hand manage button.
        initTopBar(this);
        initData();
        addAddress.setOnClickListener(this);
        mLocationText.setOnClickListener(this);
        mLocationRefresh.setOnClickListener(this);
    }

    /**
     * Replaces the base version so the back button goes through the address list adapter instead
     * of simply closing.
     */
    @Override
    protected void initTopBar(QMUITopBar mTopBar, String title) {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is null when not logged in, and then the screen just closes.
                if (addressListAdapter == null) {
                    ChooseAddressActivity.this.finish();
                } else {
                    addressListAdapter.defaultChooseAddress();
                }
            }
        });
        if (StringUtils.isNotEmpty(title)) {
            mTopBar.setTitle(title);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (addressListAdapter == null) {
                    ChooseAddressActivity.this.finish();
                } else {
                    addressListAdapter.defaultChooseAddress();
                }
                break;
        }
        // The back key is still passed to the base handling after the adapter call.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs from onCreate and again from every onResume, including the first one. New adapters are
     * made and the list is reloaded each time the screen returns, for example after adding an
     * address.
     */
    private void initData() {
        if (SPUtil.isLogin()) {
            mAddressList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            addressListAdapter = new ChooseAddressListAdapter(this);
            addressListAdapter.setSelectNone(selectNone);
            mAddressList.setAdapter(addressListAdapter);
            addressListAdapter.loadData();
        }

        if (isFromIndex) {
            mNearbyPoiList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            nearbyPoiAdapter = new LocationAdapter2(this);
            mNearbyPoiList.setAdapter(nearbyPoiAdapter);
            showLocation();
        } else {
            mCurrentLocationInfo.setVisibility(View.GONE);
            mNearbyInfo.setVisibility(View.GONE);
        }
    }

    private void initTopBar(final Activity activity) {
        // Logged-in users open MyAddressActivity; others are sent to login.
        mTopBar.addRightTextButton("管理", R.id.topbar_right_add_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLogin = SPUtil.isLogin();
                if (isLogin) {
                    startActivity(new Intent(ChooseAddressActivity.this, MyAddressActivity.class));
                } else {
                    SPUtil.login(activity);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }


    public void setSelectAddress(Intent intent) {
        ChooseAddressActivity.this.setResult(Activity.RESULT_OK, intent);
        // The result is set before finishing, so the caller receives the intent.
        BaseApplication.finish(ChooseAddressActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_address:
                boolean isLogin = SPUtil.isLogin();
                if (isLogin) {
                    Intent intent = new Intent(this, AddAddressActivity.class);
                    startActivity(intent);
                } else {
                    SPUtil.login(this);
                }
                break;
            case R.id.location_refresh:
                // The reply content is ignored; showLocation rereads the location stored by
                // SPUtil.
                MapUtil.getGaodeLocation(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        showLocation();
                    }
                });
                break;

            case R.id.location_text:
                // Posts the stored current location as an event and closes without setting a
                // result.
                LocationSelectedEvent locationSelectedEvent = new LocationSelectedEvent(SPUtil.getCurrentLocation());
                EventBus.getDefault().post(locationSelectedEvent);
                finish();
                break;
        }
    }

    private void showLocation() {
        Location location = SPUtil.getCurrentLocation();
        // Nothing changes if no location is stored yet.
        if (location != null) {
            mLocationText.setText(location.getPoiName());
            // the nearby list only exists when opened from the index page
            if (nearbyPoiAdapter != null) {
                nearbyPoiAdapter.reloadData();
            }
        }
    }

    /**
     * Delivered on the main thread, so the view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LocationSuccessEvent event) {
        Log.e("login", "ChooseAddressActivity");

        Log.i("location", ">接收到定位成功通知");
        showLocation();
    }


    public long getSelectAddressId() {
        return selectAddressId;
    }

    public void setSelectAddressId(long selectAddressId) {
        this.selectAddressId = selectAddressId;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
