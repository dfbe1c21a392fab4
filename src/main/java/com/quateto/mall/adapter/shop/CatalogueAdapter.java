/*
 * Drives the category sidebar of a shop page. Each row shows a catalogue name, a sale icon for
 * catalogue -1, a count badge and a promotion marker, and only the row at position checked is
 * drawn highlighted. The fields checked and type (the checked row's catalogue number) are kept in
 * step by setChecked after a tap, or by setType as another list reports which category it is
 * showing. The public fromClick flag is set by the caller and makes setType ignore reports until
 * one matches the tapped category, so the content list can scroll toward a click without the
 * sidebar jumping back.
 */
package com.quateto.mall.adapter.shop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quateto.mall.AppConfig;
import com.quateto.mall.R;
import com.quateto.mall.model.Catalogue;

import java.util.HashMap;
import java.util.List;

/**
 * @desc 商品菜单目录
 */

public class CatalogueAdapter extends BaseQuickAdapter<Catalogue,BaseViewHolder>{
    /**
     * Maps a catalogue number to its badge count; only entries above zero are shown. updateBadge
     * replaces the whole map and redraws.
     */
    private HashMap<Integer,Double> badges = new HashMap<>();
    private Context context;
    public boolean fromClick;
    private int type;

    /**
     * 选中
     */
    private int checked;
    private Typeface iconfont;
    private List<Catalogue> data;

    public CatalogueAdapter(@Nullable List<Catalogue> data,Context context) {
        super(R.layout.item_type, data);
        this.data = data;
        this.context = context;
        if(data != null && data.size() > 0){
            // This matches the default checked of 0, so the first row starts selected and its
            // category is the current type.
            type = data.get(0).getCatalogueNo();
        }
    }

    public void updateBadge(HashMap<Integer,Double> badges){
        this.badges = badges;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Catalogue item) {
        iconfont = AppConfig.getIconfont(this.context);
        helper.setText(R.id.tv_name, item.getCatalogueName()).setTag(R.id.item_main,item.getCatalogueName());
        if(item.getCatalogueNo() == -1){
            helper.setTypeface(R.id.tv_icon,iconfont).
                    setText(R.id.tv_icon,context.getResources().getString(R.string.icon_sale)).
                    setVisible(R.id.tv_icon,true);
        }else {
            helper.setVisible(R.id.tv_icon,false);
        }
        if(helper.getAdapterPosition() == checked){
            helper.setBackgroundColor(R.id.item_main, Color.WHITE).
                    setTextColor(R.id.tv_name,Color.BLACK).
                    setTypeface(R.id.tv_name,Typeface.DEFAULT_BOLD);
        }else{
            helper.setBackgroundColor(R.id.item_main,ContextCompat.getColor(mContext,R.color.grey_200)).
                    setTextColor(R.id.tv_name, ContextCompat.getColor(mContext,R.color.icon_gray)).
                    setTypeface(R.id.tv_name,Typeface.DEFAULT);
        }
        // The count is printed with String.valueOf on a Double, so a badge of 3 shows as "3.0".
        if(badges.containsKey(item.getCatalogueNo()) && badges.get(item.getCatalogueNo())>0){
            helper.setVisible(R.id.item_badge,true).setText(R.id.item_badge, String.valueOf(badges.get(item.getCatalogueNo())));
        }else{
            helper.setVisible(R.id.item_badge,false);
        }
        helper.setVisible(R.id.img_promotion,item.getPromotion() == 1);
    }

    public void setChecked(int position){
        checked = position;
        this.type = data.get(position).getCatalogueNo();
        notifyDataSetChanged();
    }

    public void setType(int type){
        if(fromClick){
            // The flag stays true while reported types differ from the clicked one. The first
            // matching report clears it, and after that scroll-driven selection resumes.
            this.fromClick = type != this.type;
            return;
        }
        if(type == this.type) return;
        for (int i=0;i<data.size();i++){
            // Picks the first row with that catalogue number; skipping the already checked row
            // avoids a redundant refresh and scroll.
            if(data.get(i).getCatalogueNo() == (type) && i != checked){
                setChecked(i);
                moveToPosition(i);
                break;
            }
        }
    }
    /**
     * 使目标项滚动到可见位置
     * @param n
     */
    private void moveToPosition(int n) {
        //获取第一个可见item的位置
        LinearLayoutManager manager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        int firstItem = manager.findFirstVisibleItemPosition();

        //然后区分情况
        //当要置顶的项在当前显示的第一个项的前面时
        int lastItem = manager.findLastVisibleItemPosition();
        // With more than five rows, the last three visible positions count as off screen. For
        // example, first 0 and last 9 give lastItem 6, so a target at 8 is still scrolled up.
        if(getItemCount() > 5){
            lastItem -= 3;
        }
        // Targets between firstItem and lastItem are already in view and are left where they are.
        if(n <= firstItem){
            getRecyclerView().scrollToPosition(n);
        }else if(n > lastItem){
            //当要置顶的项在当前显示的最后一项的后面时
            getRecyclerView().scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动到指定位置之后
            int newIndex = n - manager.findFirstVisibleItemPosition();
            // Guards the child lookup. After scrollToPosition the index can fall outside the
            // attached children, and in that case the smooth scroll is skipped.
            if (newIndex < 0 || newIndex >= getRecyclerView().getChildCount()) {
                return;
            }
            int top = getRecyclerView().getChildAt(newIndex).getTop();
            //让目标项能滚动至top的位置
            getRecyclerView().smoothScrollBy(0, top);
        }
    }
}
