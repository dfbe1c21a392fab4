/*
 * Shows a list of category names with one selectable row. Each row shows the trimmed name, a white
 * background when its position equals the selected index and grey otherwise, and a promotion image
 * when the matching entry of typePromotions is 1. The caller supplies the selection and the badges
 * through setSelected and setTypePromotions. Row clicks are forwarded by position to an optional
 * listener.
 */
package com.quateto.mall.adapter.index;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.util.StringUtils;

import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.MyViewHolder> {

    private Context context;
    private List<String> goodsTypes;
    private List<Integer> typePromotions;
    /**
     * The value -1 matches no position, so no row is white until setSelected is called.
     */
    private int index = -1;

    public void setTypePromotions(List<Integer> typePromotions) {
        this.typePromotions = typePromotions;
    }

    public void setSelected(int index) {
        // This only stores the index; the caller must notify the adapter for the backgrounds to
        // redraw.
        this.index = index;
    }

    public TypeAdapter(Context context, List<String> goodsTypes) {
        this.context = context;
        this.goodsTypes = goodsTypes;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
        String goodsType = goodsTypes.get(i);
        myViewHolder.typeName.setText(StringUtils.trimString(goodsType));
        if (index == i) {
            myViewHolder.ll_parentView.setBackgroundResource(R.color.white);
        } else {
            myViewHolder.ll_parentView.setBackgroundResource(R.color.grey_200);
        }
        // typePromotions must be set, and at least as long as goodsTypes, before any bind, because
        // it is read at the same position. For example, with three types and promotions [0,1,0],
        // only the second row shows the image.
        myViewHolder.img_promotion.setVisibility(typePromotions.get(i) == 1 ? View.VISIBLE : View.GONE);
        myViewHolder.ll_parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener receives the position captured when the row was bound.
                    onItemClickListener.onItemClick(v, i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return goodsTypes.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_type_parent, viewGroup, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type_name)
        TextView typeName;
        @BindView(R.id.ll_parentView)
        LinearLayout ll_parentView;
        @BindView(R.id.img_promotion)
        ImageView img_promotion;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
