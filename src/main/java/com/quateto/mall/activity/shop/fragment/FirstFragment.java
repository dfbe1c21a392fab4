/*
 * Deprecated lazy fragment that shows a ListContainer and passes calls through to it. setData must
 * be called before the view is lazily created, because paramMap is handed to setAddClick at that
 * point. The host activity is passed along with it and must be a ShopIndexActivity for the cast to
 * succeed.
 */
package com.quateto.mall.activity.shop.fragment;

import android.os.Bundle;

import com.quateto.mall.R;
import com.quateto.mall.activity.shop.ShopIndexActivity;
import com.quateto.mall.activity.shop.view.ListContainer;
import com.quateto.mall.adapter.shop.CatalogueAdapter;
import com.quateto.mall.adapter.shop.GoodsAdapter;
import com.quateto.mall.model.Goods;
import com.shizhefei.fragment.LazyFragment;

import java.util.HashMap;

@Deprecated
public class FirstFragment extends LazyFragment {

    private HashMap<String, Object> paramMap;
    private ListContainer listContainer;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_first);
        listContainer = (ListContainer) findViewById(R.id.listcontainer);
        listContainer.setAddClick(((ShopIndexActivity) getActivity()), paramMap);
    }



    public void setData(HashMap<String, Object> data) {
        this.paramMap = data;
    }


    /**
     * These accessors and the refresh methods dereference listContainer, which stays null until
     * onCreateViewLazy has run.
     */
    public GoodsAdapter getFoodAdapter() {
        return listContainer.goodsAdapter;
    }

    public CatalogueAdapter getTypeAdapter() {
        return listContainer.typeAdapter;
    }

    public void refreshBadge() {
        listContainer.getGoodsList();
    }

    public void refreshGoodsData(Goods food) {
        listContainer.refreshGoodsData(food);
    }

}
