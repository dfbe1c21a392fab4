/*
 * Full-screen popup over a translucent black backdrop that lists categories in a three-column
 * grid. It tracks which one is selected through the isSelected flag on each CategoryModel. The
 * same list is held here and by the adapter, which also receives this popup, so flag changes made
 * here show up after notifyDataSetChanged. The close icon and the blank area both dismiss it.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.quateto.mall.R;
import com.quateto.mall.adapter.category.AllCategoryPopAdapter;
import com.quateto.mall.model.CategoryModel;

import java.util.List;

public class AllCategoryPop extends PopupWindow{

    private ImageView img_close;
    private RecyclerView recyclerView;
    private AllCategoryPopAdapter popAdapter;
    private List<CategoryModel> popData;

    public AllCategoryPop(Context context, List<CategoryModel> list) {
        super(context);
        this.popData = list;
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x66000000));
        this.setOutsideTouchable(true);

        View contentView = LayoutInflater.from(context).inflate(R.layout.all_category_pop_layout, null);
        this.setContentView(contentView);

        img_close = contentView.findViewById(R.id.img_close);
        recyclerView = contentView.findViewById(R.id.recycler);
        // Tapping the blank part of the layout closes the popup as tapping outside would.
        View blankView = contentView.findViewById(R.id.view_blank);
        blankView.setOnClickListener(v -> AllCategoryPop.this.dismiss());

        img_close.setOnClickListener(v -> AllCategoryPop.this.dismiss());

        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        popAdapter = new AllCategoryPopAdapter(context,list,this);
        recyclerView.setAdapter(popAdapter);
    }

    public int getSelectedIndex(){
        // Returns the first selected position, or 0 when none is selected or the list is empty.
        int index = 0;
        for(int i=0;i<popData.size();i++){
            if(popData.get(i).isSelected()){
                index = i;
                break;
            }
        }
        return index;
    }

    public void setSelectedIndex(int index){
        for(CategoryModel model:popData){
            model.setSelected(false);
        }
        // Exactly one item ends up selected; an index outside the list makes List.get throw.
        popData.get(index).setSelected(true);
        popAdapter.notifyDataSetChanged();
    }

}
