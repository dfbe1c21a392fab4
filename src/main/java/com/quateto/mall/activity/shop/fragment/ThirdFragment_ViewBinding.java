/*
 * Binds each annotated view of ThirdFragment by id and releases it again. The constructor looks
 * every view up in source and assigns it to the fragment's field; the required lookups fail when
 * an id is absent, and the message names the field. unbind clears the held fragment first, then
 * nulls the same fields, and a second call throws because the fragment is already gone.
 */
package com.quateto.mall.activity.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class ThirdFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
     */
    private ThirdFragment target;

    @UiThread
    public ThirdFragment_ViewBinding(ThirdFragment target, View source) {
        this.target = target;

        // Each lookup checks the found view against the field's declared type, so a layout id on a
        // different widget type fails here instead of later.
        target.ivCallPhone = Utils.findRequiredViewAsType(source, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
        target.tvFreightTips = Utils.findRequiredViewAsType(source, R.id.tv_freight_tips, "field 'tvFreightTips'", TextView.class);
        target.llFreightTips = Utils.findRequiredViewAsType(source, R.id.ll_freight_tips, "field 'llFreightTips'", LinearLayout.class);
        target.mainProducts = Utils.findRequiredViewAsType(source, R.id.main_products, "field 'mainProducts'", TextView.class);
        target.jinShop = Utils.findRequiredViewAsType(source, R.id.jin_shop, "field 'jinShop'", ImageView.class);
        target.creditRating = Utils.findRequiredViewAsType(source, R.id.credit_rating, "field 'creditRating'", TextView.class);
        target.focusNumber = Utils.findRequiredViewAsType(source, R.id.focus_number, "field 'focusNumber'", TextView.class);
        target.openingDate = Utils.findRequiredViewAsType(source, R.id.opening_date, "field 'openingDate'", TextView.class);
        target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
        target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
        target.shopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'shopPhone'", TextView.class);
        target.iconPhone = Utils.findRequiredViewAsType(source, R.id.icon_phone, "field 'iconPhone'", TextView.class);
        target.reportShop = Utils.findRequiredViewAsType(source, R.id.report_shop, "field 'reportShop'", TextView.class);
        // insure is declared as a plain View, so it needs only the untyped lookup and no cast.
        target.insure = Utils.findRequiredView(source, R.id.insure, "field 'insure'");
        target.doorplatePicture = Utils.findRequiredViewAsType(source, R.id.doorplate_picture, "field 'doorplatePicture'", ImageView.class);
        target.credentialsPicture = Utils.findRequiredViewAsType(source, R.id.credentials_picture, "field 'credentialsPicture'", RecyclerView.class);
        target.txt_shop_phone = Utils.findRequiredViewAsType(source, R.id.txt_shop_phone, "field 'txt_shop_phone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdFragment target = this.target;
        // Guards against a double unbind, which would otherwise silently null fields on a fragment
        // no longer tracked.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the reference before nulling the fields makes any later unbind hit the guard
        // above.
        this.target = null;

        // Nulling the view fields keeps the fragment from holding a destroyed view hierarchy after
        // unbind.
        target.ivCallPhone = null;
        target.tvFreightTips = null;
        target.llFreightTips = null;
        target.mainProducts = null;
        target.jinShop = null;
        target.creditRating = null;
        target.focusNumber = null;
        target.openingDate = null;
        target.tvShopPhone = null;
        target.shopAddress = null;
        target.shopPhone = null;
        target.iconPhone = null;
        target.reportShop = null;
        target.insure = null;
        target.doorplatePicture = null;
        target.credentialsPicture = null;
        target.txt_shop_phone = null;
    }
}
