/*
 * Binds the address-picking screen's views into the fields of ChooseAddressActivity and releases
 * them again. A constructor looks up each view by id under a root view and assigns it to the
 * matching activity field. unbind later sets those same fields back to null. The one-argument
 * constructor uses the window's decor view as that root, so it must run after the activity's
 * layout has been set.
 */
package com.quateto.mall.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ChooseAddressActivity_ViewBinding implements Unbinder {
    private ChooseAddressActivity target;

    @UiThread
    public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target) {
        // Delegates with the decor view so that the lookups search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout, or, in the typed form,
        // if the view is of another class. The string names the field in that error.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
        target.mAddressList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mAddressList'", RecyclerView.class);
        target.mNearbyPoiList = Utils.findRequiredViewAsType(source, R.id.nearby_poi, "field 'mNearbyPoiList'", RecyclerView.class);
        target.addAddress = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'addAddress'", TextView.class);
        target.mLocationText = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'mLocationText'", TextView.class);
        target.mLocationRefresh = Utils.findRequiredView(source, R.id.location_refresh, "field 'mLocationRefresh'");
        target.mCurrentLocationInfo = Utils.findRequiredView(source, R.id.current_location_info, "field 'mCurrentLocationInfo'");
        target.mNearbyInfo = Utils.findRequiredView(source, R.id.nearby_info, "field 'mNearbyInfo'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAddressActivity target = this.target;
        // A second unbind call fails here, because target is cleared on the first call and each
        // binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mAddressList = null;
        target.mNearbyPoiList = null;
        target.addAddress = null;
        target.mLocationText = null;
        target.mLocationRefresh = null;
        target.mCurrentLocationInfo = null;
        target.mNearbyInfo = null;
    }
}
