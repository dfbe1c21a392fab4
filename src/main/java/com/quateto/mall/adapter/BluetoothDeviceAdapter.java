/*
 * Shows a list of Bluetooth devices, each row with its name and address. A tapped row hands its
 * device to the OperationCallBack given at construction. The adapter keeps the caller's list
 * itself rather than a copy, so changes to that list appear here after a notify call.
 */
package com.quateto.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quateto.mall.R;
import com.quateto.mall.model.BluetoothDeviceBean;

import java.util.List;

public class BluetoothDeviceAdapter extends RecyclerView.Adapter<BluetoothDeviceAdapter.BluetoothDeviceViewHolder> {
    private Context context;
    private List<BluetoothDeviceBean> dataList;
    private OperationCallBack callBack;

    public BluetoothDeviceAdapter(Context context, List<BluetoothDeviceBean> dataList, OperationCallBack callBack) {
        this.context = context;
        this.dataList = dataList;
        this.callBack = callBack;
    }

    @Override
    public BluetoothDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bluetooth_device_view_holder, parent, false);
        return new BluetoothDeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BluetoothDeviceViewHolder holder, int position) {
        // position is below dataList.size() here, because a null list yields a count of 0 and no
        // binds.
        final BluetoothDeviceBean bean = dataList.get(position);
        holder.txt_name.setText("设备名称：" + bean.getName());
        holder.txt_address.setText("蓝牙地址：" + bean.getAddress());
        // The listener captures this position's bean, so rebinding a recycled holder replaces it
        // with the new row's device.
        holder.content_wrapper.setOnClickListener(view -> callBack.connectDevice(bean));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    class BluetoothDeviceViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name;
        TextView txt_address;
        View content_wrapper;

        /**
         * Views are looked up by id directly rather than through ButterKnife; each cast fails if
         * the layout's view has another type.
         */
        BluetoothDeviceViewHolder(View view) {
            super(view);
            this.txt_address = (TextView) view.findViewById(R.id.txt_address);
            this.txt_name = (TextView) view.findViewById(R.id.txt_name);
            this.content_wrapper = view.findViewById(R.id.content_wrapper);
        }
    }

    /**
     * Implemented by the screen that owns the list; connectDevice is called from the row's click
     * listener, so it runs on the UI thread.
     */
    public interface OperationCallBack {
        void connectDevice(BluetoothDeviceBean bean);
    }
}
