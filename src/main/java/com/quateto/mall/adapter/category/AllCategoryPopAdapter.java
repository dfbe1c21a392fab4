/*
 * Lists categories inside a popup as a single-choice set and closes the popup on any tap. The
 * selected state lives in the isSelected flag of each CategoryModel in listData. The adapter holds
 * the caller's list and changes those flags in place, so the caller can read the choice from the
 * same models once the popup closes.
 */
package com.quateto.mall.adapter.category;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quateto.mall.R;
import com.quateto.mall.model.CategoryModel;

import java.util.List;

public class AllCategoryPopAdapter extends RecyclerView.Adapter<AllCategoryPopAdapter.AllCategoryPopViewHolder> {

    private Context context;
    private List<CategoryModel> listData;
    private PopupWindow popupWindow;

    public AllCategoryPopAdapter(Context context, List<CategoryModel> listData, PopupWindow popupWindow) {
        this.context = context;
        this.listData = listData;
        this.popupWindow = popupWindow;
    }

    @Override
    public AllCategoryPopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_category_pop_view_holder, parent, false);
        return new AllCategoryPopViewHolder(view);
    }


    @Override
    public void onBindViewHolder(AllCategoryPopViewHolder holder, int position) {
        final CategoryModel model = listData.get(position);
        holder.txt.setText(model.getName());

        // The selected item gets the red text colour and red stroke background; all others get
        // dark grey text on the light stroke background.
        if(model.isSelected()){
            holder.txt.setTextColor(context.getResources().getColor(R.color.icon_red));
            holder.txt.setBackground(context.getResources().getDrawable(R.drawable.red_stroke_0_radius));
        }else{
            holder.txt.setTextColor(Color.parseColor("#333333"));
            holder.txt.setBackground(context.getResources().getDrawable(R.drawable.eee_stroke_0_radius));
        }

        holder.txt.setOnClickListener(v->{
            // Tapping an unselected item clears every flag and then sets its own, leaving exactly
            // one selected. Tapping the selected item changes nothing but still closes the popup.
            if(!model.isSelected()){
                for (CategoryModel m:listData
                        ) {
                    m.setSelected(false);
                }
                model.setSelected(true);
                // A full refresh is needed because the previously selected row, anywhere in the
                // list, must be redrawn in the unselected style as well.
                notifyDataSetChanged();
            }
            popupWindow.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    class AllCategoryPopViewHolder extends RecyclerView.ViewHolder {
        TextView txt;

        AllCategoryPopViewHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
        }
    }
}
