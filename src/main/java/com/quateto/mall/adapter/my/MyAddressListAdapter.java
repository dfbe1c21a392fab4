/*
 * Feeds a RecyclerView with the user's saved addresses, followed by one trailing load-more row.
 * loadData fetches the list through AddressApi, moves the default address to the front and appends
 * the rows to dataList; reloadData clears the list and fetches again. Each address row shows
 * contacts, phone, the joined address parts, coordinate and a default marker. Its controls open
 * the edit screen, hand a delete to the activity, or set the default. The adapter's delete and
 * set-default requests reload the list on success, and on failure they toast the text carried in
 * msg.obj.
 */
package com.quateto.mall.adapter.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.setting.ModifyAddressActivity;
import com.quateto.mall.activity.setting.MyAddressActivity;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.buyer.AddressApi;
import com.quateto.mall.model.SerializableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public  class MyAddressListAdapter  extends BaseRecyclerViewAdapter {
    private Context context;
    /**
     * Rows in display order: position i shows dataList[i], and position dataList.size() is the
     * footer.
     */
    List<Map<String,Object>> dataList = new ArrayList<>();
    AddressApi addressApi;
    MyAddressActivity myAddressActivity;
    public MyAddressListAdapter(Context context,MyAddressActivity myAddressActivity) {
        this.context = context;
        addressApi=new AddressApi(context);
        this.myAddressActivity=myAddressActivity;
    }

    @Override
    public int dataSize() {
        return dataList.size();
    }

    @Override
    public void reloadData() {
        dataList.clear();
        notifyDataSetChanged();
        // Clearing and notifying before the fetch empties the screen at once, and page restarts at
        // 1 so hasMoreData is judged from the first page.
        page = 1;
        this.loadData();
    }

    @Override
    public void loadData() {
        addressApi.listAll(new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A non-zero what means failure, with the error text in msg.obj; the list is left
                // as it was.
                if (msg.what != 0) {//发生错误
                    BaseApplication.showToast(String.valueOf(msg.obj));
                    return;
                }
                int pageCount = msg.arg2;
                // arg2 carries the page count. For example, page 1 with pageCount 1 leaves
                // hasMoreData true, while page 2 with pageCount 1 sets it false.
                hasMoreData = page <= pageCount;

                List<Map<String, Object>> list = (List<Map<String, Object>>) msg.obj;

                // move the default address to the top of the list
                for(int i=0;i<list.size();i++){
                    // Moving item i to index 0 shifts items 0..i-1 up by one, so indexes after i
                    // are untouched: [a, b, c] with c as default becomes [c, a, b]. is_default
                    // must be present and numeric, or parseInt throws.
                    if(Integer.parseInt(list.get(i).get("is_default").toString())==1){
                        Map<String, Object> tmpObj=list.get(i);
                        list.remove(i);
                        list.add(0,tmpObj);
                    }
                }
                dataList.addAll(list);
                notifyDataSetChanged();
            }
        }, 0);
    }



    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is itself a layout resource id (see getItemViewType), so it is inflated
        // directly.
        View v = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.activity_my_address_list) {
            return new SubViewHolder(v);
        } else if (viewType == R.layout.default_load_more) {
            return new LoadMoreHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof  SubViewHolder){
            ((SubViewHolder)viewHolder).onBindViewHolder(position);
        }else  if(viewHolder instanceof  LoadMoreHolder){
            ((LoadMoreHolder)viewHolder).onBindViewHolder();
        }
    }

    @Override
    public int getItemCount() {
        // The extra position is the load-more footer, so an empty list still shows one row.
        return dataList != null ? dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the number of addresses is the footer; with 3 addresses,
        // position 3 is the footer.
        if (position == dataList.size()) {//footer
            return R.layout.default_load_more;
        } else {
            return R.layout.activity_my_address_list;
        }
    }

    @SuppressWarnings("unchecked")
    private void jump2Address(Map<String,Object> bean) {
        SerializableMap myMap=new SerializableMap();
        myMap.setMap(bean);
        Intent intent=new Intent(context, ModifyAddressActivity.class);
        // The row map travels wrapped in a SerializableMap under the key map, for
        // ModifyAddressActivity to read.
        intent.putExtra("map",myMap);
        // The context need not be an Activity, and starting an activity from a non-Activity
        // context requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void delete(int addressId) {
        addressApi.remove(addressId, new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what != 0) {//发生错误
                    BaseApplication.showToast(String.valueOf(msg.obj));
                    return;
                }
                BaseApplication.showToast("删除成功");
                // Refetches from page 1 so the removed row disappears and the default address
                // stays first.
                reloadData();

            }
        }, 0);
    }

    private  void  setDefaultAds(int addressId){
        addressApi.setDefaultAddress(addressId, new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what != 0) {//发生错误
                    BaseApplication.showToast(String.valueOf(msg.obj));
                    return;
                }
                // Reloads so the new default moves to the top and every row's marker is redrawn.
                reloadData();
                BaseApplication.showToast("设置成功");
            }
        }, 0);
    }


    class SubViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.buyer_name)
        TextView buyerName;
        @BindView(R.id.buyer_phone)
        TextView buyerPhone;
        @BindView(R.id.buyer_city)
        TextView buyerCity;
        @BindView(R.id.buyer_address_default)
        ImageView buyerAddressDefault;
        @BindView(R.id.coordinate)
        TextView coordinate;
        @BindView(R.id.btn_edit)
        View btnEdit;
        @BindView(R.id.btn_delete)
        View btnDelete;

        /**
         * The item last bound to this holder. Listeners read it at click time, so a recycled
         * holder acts on the row it currently shows.
         */
        Map<String,Object> bean;

        public SubViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(int position) {
            bean = dataList.get(position);
            buyerName.setText(bean.get("contacts").toString());

            buyerPhone.setText(bean.get("contacts_phone").toString());
            // Address parts are joined with no separators, and any missing key makes toString
            // throw.
            buyerCity.setText(bean.get("province").toString() + bean.get("city").toString()
                    + bean.get("district").toString() + bean.get("street").toString() + bean.get("address").toString());

            coordinate.setText(bean.get("coordinate").toString());
            final  Integer defaults=Integer.parseInt(bean.get("is_default").toString());

            if(defaults==1){
                buyerAddressDefault.setImageResource(R.drawable.check_on);
            }else{
                buyerAddressDefault.setImageResource(R.drawable.check_off);
            }

            // Listeners are attached only on the holder's first bind. They read bean instead of
            // capturing position, so later binds need no new listeners.
            if (!btnEdit.hasOnClickListeners()) {
                btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump2Address(bean);
                    }
                });
            }

            if (!btnDelete.hasOnClickListeners()) {
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // read the flag from the currently bound item, the listener outlives a single bind
                        if(Integer.parseInt(bean.get("is_default").toString())==0){
                            // Deletion goes through the activity, which receives the numeric
                            // address_id.
                            myAddressActivity.del(Integer.parseInt(bean.get("address_id").toString()));

                        }else{
                            // The default address is refused here with a toast, and no request is
                            // sent.
                            BaseApplication.showToast("默认地址不允许删除");
                        }
                    }
                });
            }

            if (!buyerAddressDefault.hasOnClickListeners()) {
                buyerAddressDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any row's marker can be tapped, including the current default; the id is
                        // sent and the list reloads on success.
                        setDefaultAds(Integer.parseInt(bean.get("address_id").toString()));
                    }
                });
            }



        }
    }
}
