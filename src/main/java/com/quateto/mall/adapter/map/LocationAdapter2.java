/*
 * Lists nearby locations read from SPUtil in a RecyclerView of single-type rows; choosing one
 * publishes a selection event and closes the hosting activity. Data arrives only through
 * reloadData, which replaces the whole list and refreshes; loadData does nothing, so there is no
 * paging. Each row holder reads the adapter's list at bind time, so the rows and the row count
 * come from the same reloadData call.
 */
package com.quateto.mall.adapter.map;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.event.LocationSelectedEvent;
import com.quateto.mall.model.Location;
import com.quateto.mall.util.SPUtil;
import com.libra.Color;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocationAdapter2 extends BaseRecyclerViewAdapter {
    private Activity activity;
    /**
     * Null until the first reloadData, so the adapter shows zero rows before then.
     */
    private List<Location> list;

    public LocationAdapter2(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the layout resource id itself, so it can be inflated directly.
        View view=LayoutInflater.from(activity).inflate(viewType,parent,false);
        return new SubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SubViewHolder subViewHolder= (SubViewHolder) holder;
            subViewHolder.onBindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }

    @Override
    public void reloadData() {
        list=SPUtil.getNearbyLocations();
        notifyDataSetChanged();
    }

    @Override
    public void loadData() {

    }

    @Override
    protected int dataSize() {
        return getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever a reload returns the locations in a
        // different order.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
       return R.layout.location_item;
    }
    class SubViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.item)
        View mItem;
        @BindView(R.id.poi_name)
        TextView mPoiName;
        @BindView(R.id.poi_address)
        TextView mPoiAddress;

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void onBindViewHolder(int position){
            final Location location=list.get(position);
            mPoiName.setTextColor(Color.parseColor("#4A4A4A"));
            mPoiAddress.setTextColor(Color.parseColor("#ffa9a9a9"));
            mPoiName.setText(location.getPoiName());
            mPoiAddress.setText(location.getAddress());
            // The click captures this row's Location and hands it to the subscribers of the
            // default EventBus; afterwards the activity given to the constructor is closed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocationSelectedEvent locationSelectedEvent=new LocationSelectedEvent(location);
                    EventBus.getDefault().post(locationSelectedEvent);
                    activity.finish();
                }
            });
        }
    }
}
