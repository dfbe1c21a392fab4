/*
 * Shows the places saved through SPUtil: the current location first, then the nearby ones. The
 * list is rebuilt from SPUtil when the screen opens, when the Gaode location callback arrives, and
 * on each LocationSuccessEvent. A successful callback (what 0) stores its AMapLocation in fix.
 * choose sends the tapped row's own coordinates, name and address back, with region fields taken
 * from fix. The EventBus registration in onCreate is undone in onDestroy.
 */
package com.quateto.mall.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.event.LocationSuccessEvent;
import com.quateto.mall.model.Location;
import com.quateto.mall.util.MapUtil;
import com.quateto.mall.util.SPUtil;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择地点：列出当前定位和 MapUtil 在它周边搜到的地点（SPUtil 里保存的），点一个就返回
 * lat、lng、des（地点名）、address（地址）以及 province、city、district、city_code、ad_code、street。
 * 省市区和编码取自本次定位结果，周边地点与当前定位同用这一组；street 只有当前定位有。还没有定位结果时为空。
 * 返回键不给结果。
 */
public class MapActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;

    /**
     * Fed only by showLocations, which replaces its whole data set each time.
     */
    private Adapter adapter;
    /**
     * The latest good fix of this screen, the source of the region fields.
     */
    private AMapLocation fix;
    /**
     * The located place as listed, the only one that goes back with the fix's street.
     */
    private Location current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        // Registered before the location request starts, so events posted while the fix is saved
        // reach onLocationSuccessEvent.
        EventBus.getDefault().register(this);
        initTopBar(mTopBar, "选择地点");
        mList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter();
        // The position maps straight to the Location in the list last set by showLocations.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                choose((Location) adapter.getItem(position));
            }
        });
        mList.setAdapter(adapter);
        // Shows whatever places are already saved, so the list is not empty while the new fix is
        // pending.
        showLocations();
        // Created on the main thread in onCreate, so handleMessage runs on the main thread and can
        // update the adapter.
        MapUtil.getGaodeLocation(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only what 0 replaces fix. Any other message keeps the earlier fix, which may be
                // null, yet the list is still rebuilt below.
                if (msg.what == 0) {
                    fix = (AMapLocation) msg.obj;
                }
                showLocations();
            }
        });
    }

    private void showLocations() {
        List<Location> locations = new ArrayList<>();
        // Reassigned on every rebuild. choose compares by reference, so only the row taken from
        // this same call counts as the located place.
        current = SPUtil.getCurrentLocation();
        if (current != null) {
            locations.add(current);
        }
        List<Location> nearby = SPUtil.getNearbyLocations();
        // Either saved value may be null. The list then holds whatever is present, possibly
        // nothing.
        if (nearby != null) {
            locations.addAll(nearby);
        }
        adapter.setNewData(locations);
    }

    private void choose(Location location) {
        Intent data = new Intent();
        data.putExtra("lat", location.getLatitude());
        data.putExtra("lng", location.getLongitude());
        data.putExtra("des", location.getPoiName());
        data.putExtra("address", location.getAddress());
        // Without a fix the region fields go back as empty strings, not null, for every row.
        data.putExtra("province", fix == null ? "" : fix.getProvince());
        data.putExtra("city", fix == null ? "" : fix.getCity());
        data.putExtra("district", fix == null ? "" : fix.getDistrict());
        data.putExtra("city_code", fix == null ? "" : fix.getCityCode());
        data.putExtra("ad_code", fix == null ? "" : fix.getAdCode());
        // Example: with a fix, tapping row 0 (current) returns the fix's street, while tapping any
        // nearby row returns "". Without a fix every row returns "".
        data.putExtra("street", fix == null || location != current ? "" : fix.getStreet());
        // RESULT_OK is set only here, so the caller gets a place only when a row is tapped.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * MapUtil posts this after saving a fix and again after saving the places around it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationSuccessEvent(LocationSuccessEvent event) {
        // Each event rebuilds the whole list from SPUtil, so the newly saved current and nearby
        // places replace the earlier ones.
        showLocations();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed screen stops receiving location
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds each Location into location_item, showing its POI name and address. A click is handled
     * by the listener set in onCreate.
     */
    private class Adapter extends BaseQuickAdapter<Location, BaseViewHolder> {

        Adapter() {
            super(R.layout.location_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, Location item) {
            helper.setText(R.id.poi_name, item.getPoiName());
            helper.setText(R.id.poi_address, item.getAddress());
        }
    }
}
