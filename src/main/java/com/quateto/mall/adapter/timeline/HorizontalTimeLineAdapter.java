/*
 * Shows a list of timeline phases as a horizontal row in which every item gets an equal share of
 * the screen width. getItemViewType returns the item layout's resource id, and onCreateViewHolder
 * inflates that id directly, so every item uses one layout. Each holder binds its views through
 * ButterKnife. On bind it reads its phase from the adapter's list, styles the point and line from
 * the phase status, and resizes its connector, title and time views.
 */
package com.quateto.mall.adapter.timeline;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.util.TDevice;

import java.util.List;

public class HorizontalTimeLineAdapter extends RecyclerView.Adapter {
    /**
     * Holders index into this list by adapter position on every bind, and its size is the item
     * count used for the width split.
     */
    List<TimelinePhase> dataList;
    private Context context;

    public HorizontalTimeLineAdapter(Context context, List<TimelinePhase> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(i, viewGroup, false);
        return new SubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((HorizontalTimeLineAdapter.SubViewHolder) viewHolder).onBindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.timeline_horizontal;
    }

    class SubViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.body)
        View mBody;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.line)
        TextView mLine;
        @BindView(R.id.point)
        ImageView mPoint;
        @BindView(R.id.time)
        TextView mTime;
        TimelinePhase bean;

        public SubViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        public void onBindViewHolder(int position) {
            bean = dataList.get(position);
            mTitle.setText(bean.getTitle());
            // A true status gets the black point and the light line colour; otherwise the item
            // gets the white point and the normal colour.
            if (bean.isStatus()) {
                mPoint.setImageDrawable(context.getResources().getDrawable(R.drawable.point_black));//点
                mLine.setBackgroundColor(context.getResources().getColor(R.color.time_line_light));//线
            } else {
                mPoint.setImageDrawable(context.getResources().getDrawable(R.drawable.point_white));
                mLine.setBackgroundColor(context.getResources().getColor(R.color.time_line_normal));
            }
            mTime.setText(bean.getTime());
            // The first item has no predecessor, so its connector line is hidden; the else branch
            // is needed because a recycled view may come back hidden.
            if (position == 0) {
                mLine.setVisibility(View.INVISIBLE);
            } else {
                mLine.setVisibility(View.VISIBLE);
            }
            int num_item = getItemCount();
            // Splits the screen width, minus 10, 6 and 16 dp of margins, evenly across all items,
            // then narrows it by 12 dp for the line, title and time. For example, if the margins
            // come to 96 px on a 1080 px screen with 4 items, each item gets 246 px and, with a 36
            // px inset, the three views get 210 px.
            int mItemWidth = (int) ((TDevice.getScreenWidth() - TDevice.dp2px(10) - TDevice.dp2px(6) - TDevice.dp2px(16)) / num_item);
            Double mLineWidth = (double) mItemWidth - (int) TDevice.dp2px(12);
            int mLineWidthInt = mLineWidth.intValue();
            ViewGroup.LayoutParams layoutParams = mLine.getLayoutParams();
            layoutParams.width = mLineWidthInt;
            mLine.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams_title = mTitle.getLayoutParams();
            layoutParams_title.width = mLineWidthInt;
            mTitle.setLayoutParams(layoutParams_title);
            ViewGroup.LayoutParams layoutParams_time = mTime.getLayoutParams();
            layoutParams_time.width = mLineWidthInt;
            mTime.setLayoutParams(layoutParams_time);
        }

    }
}
