/*
 * Supplies pages of recommended shops to the Tangram engine for cards whose load key is
 * "queryRecommendShop". For each page the engine asks for, it requests AppConfig.PAGE_SIZE shops
 * around the coordinate from MapUtil. The response's list is parsed into cells through the
 * fragment's engine, and the callback learns whether more pages follow.
 */
package com.quateto.mall.fragment.index.sub;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.AppConfig;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.JSONArrayTransform;
import com.quateto.mall.util.MapUtil;
import com.quateto.mall.util.UIUtil;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.async.AsyncPageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

class RecommendShopPageLoader implements AsyncPageLoader {

    /**
     * Used for its engine, to parse cells, and for its context, to show error toasts.
     */
    final HomeFragment homeFragment;

    RecommendShopPageLoader(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData(int page, @NonNull Card card, @NonNull LoadedCallback callback) {
        // Cards with any other load key trigger neither a request nor a callback.
        if ("queryRecommendShop".equals(card.load)) {
            HttpRequest.getHttpService()
                    .getRecommendShop(AppConfig.PAGE_SIZE, page, MapUtil.getCoordinate())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new ResponseTransform.ResponseFunction())
                    .subscribe(data -> {
                        JSONObject jsonObject = JSONObject.parseObject(data);
                        Object object = jsonObject == null ? null : jsonObject.get("list");
                        // Only a JSON object whose list field is an array produces cells.
                        if (jsonObject != null && object != null && object instanceof JSONArray) {
                            JSONArray jsonArray = (JSONArray) object;
                            List<BaseCell> cells = homeFragment.engine.parseComponent(JSONArrayTransform.trans(jsonArray));
                            // More pages remain while page is below pages: with pages equal to 3,
                            // page 2 reports true and page 3 reports false.
                            callback.finish(cells, page < jsonObject.getInteger("pages"));
                        }
                    }, throwable -> {
                        UIUtil.showShortToast(homeFragment.getContext(), throwable.getMessage());
                        // fail(true) reports the error while still marking the card as having more
                        // to load.
                        callback.fail(true);
                    });
        }
    }

}
