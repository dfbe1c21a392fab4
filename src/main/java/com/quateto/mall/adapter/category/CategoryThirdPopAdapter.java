/*
 * Lists third-level category choices as bordered labels. A selected item has red text and a red
 * border; the others have dark text and a light border. A tap clears the selected flag on every
 * item, sets it on the tapped one and calls NavSelectedCallBack. This adapter does not redraw
 * there, so rows show the new choice only once the list is rebound. getSelectedIndex reports the
 * chosen position from those flags.
 */
package com.quateto.mall.adapter.category;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quateto.mall.R;
import com.quateto.mall.model.CategoryModel;

import java.util.List;

/**
 * 分类树形结构第三层导航值
 */

public class CategoryThirdPopAdapter extends RecyclerView.Adapter<CategoryThirdPopAdapter.CategoryThirdPopViewHolder> {

    private Context context ;
    private List<CategoryModel> dataList;
    private NavSelectedCallBack callBack  ;

    public CategoryThirdPopAdapter(Context context, List<CategoryModel> dataList,NavSelectedCallBack callBack){
        this.context = context;
        this.dataList = dataList;
        this.callBack = callBack;
    }

    @Override
    public CategoryThirdPopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_category_pop_view_holder,parent,false);
        return new CategoryThirdPopViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryThirdPopViewHolder holder, int position) {
        CategoryModel  categoryModel = dataList.get(position);
        holder.txt.setText(categoryModel.getName());
        if (categoryModel.isSelected()){
            holder.txt.setTextColor(context.getResources().getColor(R.color.icon_red));
            holder.txt.setBackground(context.getResources().getDrawable(R.drawable.red_stroke_0_radius));
        } else {
            holder.txt.setTextColor(Color.parseColor("#333333"));
            holder.txt.setBackground(context.getResources().getDrawable(R.drawable.eee_stroke_0_radius));
        }

        holder.txt.setOnClickListener(v -> {
            // Clearing all flags first leaves exactly one item selected after a tap, even if the
            // list arrived with several set.
            for (CategoryModel cs : dataList) {
                cs.setSelected(false);
            }
            categoryModel.setSelected(true);
            callBack.selectNav();
        });
    }

    class CategoryThirdPopViewHolder extends RecyclerView.ViewHolder {

        TextView txt;
        CategoryThirdPopViewHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);

        }
    }

    public int getSelectedIndex(){
        // Falls back to 0 when nothing is selected, so "no selection" and "first item selected"
        // both return 0. With flags false, true, false the loop stops at and returns 1.
        int s = 0 ;
        for (int i = 0 ; i < dataList.size() ; i ++ ){
            if (dataList.get(i).isSelected()){
                s = i ;
                break;
            }
        }

        return s ;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public interface NavSelectedCallBack {
        void selectNav();
    }
}
