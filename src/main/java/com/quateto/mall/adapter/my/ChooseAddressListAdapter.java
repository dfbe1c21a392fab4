/*
 * Lists the buyer's addresses for picking one, default address first, and marks the currently
 * selected one with a checkbox. loadData fetches all addresses in one call and rebuilds addrArray;
 * while rows are bound, the first address contained in the saved location's POI name becomes the
 * selection, its id is stored in the activity, and isHadSelected is set so later rows only compare
 * ids. Tapping a row or calling defaultChooseAddress hands the address back through chooseAddress,
 * which sets the activity's result intent and posts a LocationSelectedEvent.
 */
package com.quateto.mall.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.setting.ChooseAddressActivity;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.buyer.AddressApi;
import com.quateto.mall.event.LocationSelectedEvent;
import com.quateto.mall.model.Location;
import com.quateto.mall.util.SPUtil;

import org.greenrobot.eventbus.EventBus;

public class ChooseAddressListAdapter extends BaseRecyclerViewAdapter {
    JSONArray addrArray = new JSONArray();
    private Context context;
    private ChooseAddressActivity activity;
    /**
     * Set once a row has been matched during binding; while false, rows still try matching the
     * saved location.
     */
    private boolean isHadSelected = false;
    /**
     * When true no checkbox is shown on any row.
     */
    private boolean selectNone = false;


    AddressApi addressApi;

    public ChooseAddressListAdapter(Context context) {
        this.context = context;
        // The context must be a ChooseAddressActivity, or this cast throws ClassCastException.
        this.activity = (ChooseAddressActivity) context;
        this.addressApi = new AddressApi(context);
    }

    public void setSelectNone(boolean selectNone) {
        this.selectNone = selectNone;
    }

    @Override
    public int dataSize() {
        return this.addrArray.size();
    }

    @Override
    public void reloadData() {
        this.addrArray.clear();
        notifyDataSetChanged();
        this.page = 1;
        loadData();
    }

    @Override
    public void loadData() {
        this.addressApi.listAll(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what != 0) {
                    BaseApplication.showToast(String.valueOf(msg.obj));
                    return;
                }
                // The page count comes in arg2 and page is never advanced here, so from page 1
                // hasMoreData is true only when arg2 is at least 1.
                int pages = msg.arg2;
                ChooseAddressListAdapter.this.hasMoreData = page <= pages;
                JSONArray array = (JSONArray) msg.obj;
                if (array != null && array.size() > 0) {
                    // Clearing the flag lets binding match the saved location again against the
                    // new rows.
                    if (isHadSelected) {
                        isHadSelected = false;
                    }
                      /* 将默认地址放到列表第一个 */
                    addrArray.clear();
                    // is_default must be present on every address. A default address at index i is
                    // removed and put at index 0: for A, B(default), C, at i = 1 B moves to give
                    // B, A, C, and the A now at index 1 is not default, so the loop goes on.
                    for (int i = 0; i < array.size(); i++) {
                        if (array.getJSONObject(i).getInteger("is_default") == 1) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            array.remove(i);
                            array.add(0, jsonObject);
                        }
                    }
                    // An empty or null response skips this block, so the rows already in addrArray
                    // stay.
                    addrArray.addAll(array);
                }
                notifyDataSetChanged();
            }
        }, 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new SubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubViewHolder _holder = (SubViewHolder) holder;
        _holder.onBindViewHolder(position);

    }

    @Override
    public int getItemCount() {
        // No footer row here, unlike the paged adapters; every position is an address.
        return addrArray != null ? addrArray.size() : 0;
    }

    /**
     * If no row was matched while binding, the address whose id equals the activity's selected id
     * is returned through chooseAddress; either way the activity then finishes.
     */
    public void defaultChooseAddress() {
        if (!isHadSelected) {
            for (int i = 0; i < addrArray.size(); i++) {
                JSONObject array = (JSONObject) addrArray.get(i);
                if (array.getLong("address_id").longValue() == activity.getSelectAddressId()) {
                    chooseAddress(array);
                }
            }
        }
        activity.finish();
    }

    /**
     * Puts the address map into the activity's result intent and broadcasts its address, street
     * and coordinate on the default EventBus; it does not close the activity itself.
     */
    private void chooseAddress(JSONObject bean) {
        Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("address", bean);
        intent.putExtras(bundle);
        activity.setSelectAddress(intent);
        Location location = new Location(bean.getString("address"),
                bean.getString("street"),
                bean.getString("coordinate"));
        LocationSelectedEvent event = new LocationSelectedEvent(location);
        EventBus.getDefault().post(event);

    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.activity_choose_address_item;
    }

    class SubViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.choose_address)
        LinearLayout chooseAddress;
        @BindView(R.id.buyer_name)
        TextView buyerName;
        @BindView(R.id.buyer_phone)
        TextView buyerPhone;
        @BindView(R.id.buyer_city)
        TextView buyerCity;
        @BindView(R.id.tv_default)
        TextView defaultAddr;
        @BindView(R.id.cb_selected)
        CheckBox cb_selected;

        public SubViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onBindViewHolder(int position) {
            final JSONObject bean = addrArray.getJSONObject(position);
            buyerName.setText(bean.getString("contacts"));
            buyerPhone.setText(bean.getString("contacts_phone").toString());
            Integer isDefault = bean.getInteger("is_default");
            Location saveLocation = SPUtil.getSelectedLocation();
            if (isDefault == 1) {
                defaultAddr.setVisibility(View.VISIBLE);
            } else {
                defaultAddr.setVisibility(View.GONE);
            }
            if (!selectNone && !isHadSelected && saveLocation!= null) {
                String chooseAddress = saveLocation.getPoiName();
                // Matches when the saved POI name contains this row's address text; the first
                // bound row that matches wins, because isHadSelected then sends all later binds to
                // the id comparison below.
                if (chooseAddress.contains(bean.getString("address"))) {
                    cb_selected.setVisibility(View.VISIBLE);
                    activity.setSelectAddressId(bean.getLong("address_id"));
                    isHadSelected = true;
                } else {
                    cb_selected.setVisibility(View.GONE);
                }
            } else {
                cb_selected.setVisibility(!selectNone && isHadSelected
                        && bean.getLong("address_id").longValue() == activity.getSelectAddressId()
                        ? View.VISIBLE : View.GONE);
            }
            // The five parts are joined with no separator.
            buyerCity.setText(bean.getString("province")
                    + bean.getString("city")
                    + bean.getString("district")
                    + bean.getString("street")
                    + bean.getString("address"));
            chooseAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseAddress(bean);
                }
            });
        }

    }
}
