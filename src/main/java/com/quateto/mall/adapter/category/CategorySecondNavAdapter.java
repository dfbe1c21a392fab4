/*
 * Drives second-level category navigation. Each row shows a catalogue name, in the primary color
 * when its item is flagged selected and grey otherwise. The current choice is kept both in
 * selectedIndex and in the items' selected flags. Tapping a different row moves the flag, redraws
 * the list, then calls SecondNavSelectCallBack, whose handler can read the new choice through
 * getSelectedData.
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
import com.quateto.mall.model.CategoryBean;

import java.util.List;

/**
 * 分类页面第二层导航
 */

public class CategorySecondNavAdapter extends RecyclerView.Adapter<CategorySecondNavAdapter.CategorySecondNavViewHolder> {

    private Context context;
    private List<CategoryBean.CataloguesBean.ChildrenBeanX> dataList;
    /**
     * Starts at 0 whatever the items' flags say, so the first row counts as current until a tap
     * changes it.
     */
    private int selectedIndex = 0 ;
    private SecondNavSelectCallBack callBack ;

    public CategorySecondNavAdapter(Context context, List<CategoryBean.CataloguesBean.ChildrenBeanX> dataList,SecondNavSelectCallBack callBack ){
        this.context  = context;
        this.dataList = dataList;
        this.callBack = callBack;
    }

    @Override
    public CategorySecondNavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_second_nav_view_holder,parent,false);
        return new CategorySecondNavViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategorySecondNavViewHolder holder, int p) {

        CategoryBean.CataloguesBean.ChildrenBeanX childrenBeanX = dataList.get(p);
        holder.txt.setText(childrenBeanX.getCatalogue_name());
        if (childrenBeanX.isSelected()){
            holder.txt.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.txt.setTextColor(Color.parseColor("#999999"));
        }

        holder.txt.setOnClickListener(v -> {
            // Tapping the current row does nothing, so the callback fires only on a real change.
            if (p == selectedIndex){
                return;
            }

            dataList.get(selectedIndex).setSelected(false);
            dataList.get(p).setSelected(true);
            selectedIndex = p;
            // Every row is redrawn because both the old and the new row change color; moving from
            // row 0 to row 2, for example, updates two items.
            notifyDataSetChanged();
            callBack.navSelect();
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class CategorySecondNavViewHolder extends RecyclerView.ViewHolder {

        TextView txt;

        CategorySecondNavViewHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
        }
    }

    public interface SecondNavSelectCallBack {
        void navSelect();
    }

    public CategoryBean.CataloguesBean.ChildrenBeanX getSelectedData(){
        // Throws IndexOutOfBoundsException on an empty list, since selectedIndex is never below 0.
        return dataList.get(selectedIndex);
    }
}
