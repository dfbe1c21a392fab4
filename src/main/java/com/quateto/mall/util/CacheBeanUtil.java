/*
 * Converts three kinds of goods list items into cart goods entries and maintains a nested cart
 * made of shops keyed by shop number, each holding goods keyed by sku number. Totals and checked
 * flags are stored on the beans rather than computed when read. Every change to a count, price or
 * checked flag must therefore be followed by the refresh chain. Counts and prices flow from goods
 * up through refreshGoodsPackFee, refreshShopPrice and refreshTotalCount. Selections flow through
 * refreshShopSelectPrice into refreshAllSelectPrice. Callers ask the cart check methods for
 * integer state codes and react to them.
 */
package com.quateto.mall.util;

import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.model.CheckGoodsBean;
import com.quateto.mall.model.SearchGoodsBean;
import com.quateto.mall.model.ShopGoodsListBean;
import com.quateto.mall.model.ShopSearchBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static helpers and no state of its own; everything read or written lives on the
 * CarCacheBean passed in.
 */
public class CacheBeanUtil {

    //转换商品加入购物车

    public static CarCacheBean.CarCacheShop.CarCacheGoods changeGoodsBean(ShopSearchBean.ListBean goodsBean) {

        // Fields not copied here keep whatever the CarCacheGoods constructor gives them: count,
        // total price, checked flag, shelf status and pack fees.
        CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoodsBean = new CarCacheBean.CarCacheShop.CarCacheGoods();

        //商品信息
        carCacheGoodsBean.setGoods_no(goodsBean.getGoods_no());
        // check_stock is taken from the shop, not the goods. getShopInfo() is dereferenced for
        // every shop field, so a null shop info throws a NullPointerException.
        carCacheGoodsBean.setCheck_stock(goodsBean.getShopInfo().getCheck_stock());
        carCacheGoodsBean.setGoods_name(goodsBean.getGoods_name());
        carCacheGoodsBean.setGoods_pic(goodsBean.getGoods_pic());
        carCacheGoodsBean.setSku_no(goodsBean.getSku_no());
        // This quantity is what checkGoodsInfo compares the count against as stock when
        // check_stock is 1.
        carCacheGoodsBean.setQuantity(goodsBean.getQuantity());
        carCacheGoodsBean.setGoods_unit(goodsBean.getGoods_unit());
        carCacheGoodsBean.setGoods_unit_remark(goodsBean.getGoods_unit_remark());
        carCacheGoodsBean.setGoods_price(goodsBean.getGoods_price());

        carCacheGoodsBean.setGoods_price_type(goodsBean.getGoods_price_type());
        carCacheGoodsBean.setGoods_original_price(goodsBean.getGoods_original_price());
        carCacheGoodsBean.setPromotion_price(goodsBean.getPromotion_price());
        carCacheGoodsBean.setMember_price(goodsBean.getMember_price());


        //商铺信息
        carCacheGoodsBean.setShop_no(goodsBean.getShopInfo().getShop_no());
        carCacheGoodsBean.setShop_name(goodsBean.getShopInfo().getShop_name());
        carCacheGoodsBean.setShop_logo(goodsBean.getShopInfo().getShop_logo());
        carCacheGoodsBean.setMinimum_order_amount(goodsBean.getShopInfo().getMinimum_order_amount());
        carCacheGoodsBean.setOperating_status(goodsBean.getShopInfo().getOperating_status());

        return carCacheGoodsBean;
    }


    //转换商品加入购物车（ShopGoodsListBean）

    public static CarCacheBean.CarCacheShop.CarCacheGoods changeGoodsBean(ShopGoodsListBean.GoodsBean goodsBean) {

        // Same mapping as the ShopSearchBean version, but shop fields come from getShopInfoBean(),
        // which must not be null.
        CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoodsBean = new CarCacheBean.CarCacheShop.CarCacheGoods();

        //商品信息
        carCacheGoodsBean.setGoods_no(goodsBean.getGoods_no());
        carCacheGoodsBean.setCheck_stock(goodsBean.getShopInfoBean().getCheck_stock());
        carCacheGoodsBean.setGoods_name(goodsBean.getGoods_name());
        carCacheGoodsBean.setGoods_pic(goodsBean.getGoods_pic());
        carCacheGoodsBean.setSku_no(goodsBean.getSku_no());
        carCacheGoodsBean.setQuantity(goodsBean.getQuantity());
        carCacheGoodsBean.setGoods_unit(goodsBean.getGoods_unit());
        // The source getter on this bean is getGood_unit_remark, unlike the other two sources.
        carCacheGoodsBean.setGoods_unit_remark(goodsBean.getGood_unit_remark());
        carCacheGoodsBean.setGoods_price(goodsBean.getGoods_price());

        carCacheGoodsBean.setGoods_price_type(goodsBean.getGoods_price_type());
        carCacheGoodsBean.setGoods_original_price(goodsBean.getGoods_original_price());
        carCacheGoodsBean.setPromotion_price(goodsBean.getPromotion_price());
        carCacheGoodsBean.setMember_price(goodsBean.getMember_price());

        //商铺信息
        carCacheGoodsBean.setShop_no(goodsBean.getShopInfoBean().getShop_no());
        carCacheGoodsBean.setShop_name(goodsBean.getShopInfoBean().getShop_name());
        carCacheGoodsBean.setShop_logo(goodsBean.getShopInfoBean().getShop_logo());
        carCacheGoodsBean.setMinimum_order_amount(goodsBean.getShopInfoBean().getMinimum_order_amount());
        carCacheGoodsBean.setOperating_status(goodsBean.getShopInfoBean().getOperating_status());

        return carCacheGoodsBean;
    }

    public static CarCacheBean.CarCacheShop.CarCacheGoods changeGoodsBean(SearchGoodsBean.ListBean goodsBean) {

        // Search items carry shop fields flat on the item, so no shop sub-object is dereferenced
        // here. Quantity is set last, which gives the same result as the other versions.
        CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoodsBean = new CarCacheBean.CarCacheShop.CarCacheGoods();

        //商品信息
        carCacheGoodsBean.setGoods_no(goodsBean.getGoods_no());
        carCacheGoodsBean.setCheck_stock(goodsBean.getShop_check_stock());
        carCacheGoodsBean.setGoods_name(goodsBean.getGoods_name());
        carCacheGoodsBean.setGoods_pic(goodsBean.getGoods_pic());
        carCacheGoodsBean.setSku_no(goodsBean.getSku_no());
        carCacheGoodsBean.setGoods_unit(goodsBean.getGoods_unit());
        carCacheGoodsBean.setGoods_unit_remark(goodsBean.getGoods_unit_remark());
        carCacheGoodsBean.setGoods_price(goodsBean.getGoods_price());

        carCacheGoodsBean.setGoods_price_type(goodsBean.getGoods_price_type());
        carCacheGoodsBean.setGoods_original_price(goodsBean.getGoods_original_price());
        carCacheGoodsBean.setPromotion_price(goodsBean.getPromotion_price());
        carCacheGoodsBean.setMember_price(goodsBean.getMember_price());


        //商铺信息
        carCacheGoodsBean.setShop_no(goodsBean.getShop_no());
        carCacheGoodsBean.setShop_name(goodsBean.getShop_name());
        carCacheGoodsBean.setShop_logo(goodsBean.getShop_logo());
        carCacheGoodsBean.setMinimum_order_amount(goodsBean.getShop_minimum_order_amount());
        carCacheGoodsBean.setOperating_status(goodsBean.getShop_operating_status());
        carCacheGoodsBean.setQuantity(goodsBean.getQuantity());

        return carCacheGoodsBean;
    }


    //获取选中的商品
    public static List<CarCacheBean.CarCacheShop.CarCacheGoods> getCheckGoodsList(CarCacheBean.CarCacheShop carCacheShop) {
        // Returns a new list of the checked goods in map iteration order; it is empty when nothing
        // is checked. A null shop throws.
        List<CarCacheBean.CarCacheShop.CarCacheGoods> goodsList = new ArrayList<>();
        for (CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods : carCacheShop.getGoodsMap().values()) {
            if (carCacheGoods.isChecked()) {
                goodsList.add(carCacheGoods);
            }
        }
        return goodsList;
    }

    //获取购物车结算缺少的钱
    public static double getBalancePrice(CarCacheBean carCacheBean) {
        // Only a selection confined to exactly one shop yields a shortfall; checked goods across
        // several shops, or none at all, give -1. For example, a minimum of 20 with 12.5 selected
        // returns 7.5, while 25 selected returns -1. select_price excludes pack fees, which
        // refreshShopSelectPrice keeps separately.
        Map<Integer, List<Integer>> allCheckSku = getAllCheckSku(carCacheBean);
        if (allCheckSku != null && allCheckSku.size() == 1) {
            Integer shop_no = allCheckSku.keySet().iterator().next();
            CarCacheBean.CarCacheShop carCacheShop = carCacheBean.getShopMap().get(shop_no);
            double minimum_order_amount = carCacheShop.getMinimum_order_amount();
            double select_price = carCacheShop.getSelect_price();

            if (select_price < minimum_order_amount) {
                return Arith.sub(minimum_order_amount, select_price);
            } else {
                return -1;
            }

        } else {
            return -1;
        }

    }

    //检测某个门店商品是否失效(下架)
    public static int checkGoods(CarCacheBean carCacheBean, int shop_no) {
        // Returns 1 when the shop holds any goods with shelf_status 0, even if already unchecked,
        // and 0 otherwise, including when the cart or shop is missing.
        if (carCacheBean == null || carCacheBean.getShopMap() == null || carCacheBean.getShopMap().size() == 0) {
            return 0;
        }
        if (!carCacheBean.getShopMap().containsKey(shop_no)) {
            return 0;
        }
        boolean isChanged = false;
        CarCacheBean.CarCacheShop carCacheShop = carCacheBean.getShopMap().get(shop_no);
        for (CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods : carCacheShop.getGoodsMap().values()) {
            if (carCacheGoods.getShelf_status() == 0) {
                // Only flags change here, not the map's structure, so iterating goodsMap values
                // while calling this is fine. Each call re-derives the shop and cart selected
                // totals.
                setGoodsCheck(carCacheBean, shop_no, carCacheGoods.getSku_no(), false);
                isChanged = true;
            }
        }
        return isChanged ? 1 : 0;
    }

    //检测购物车门店商品是否失效（下架）
    public static int checkShopAndGoods(CarCacheBean carCacheBean) {
        // Return codes are 0 for no change, 1 for a closed shop only, 2 for off-shelf goods only
        // and 3 for both. For example, shop A closed plus an off-shelf item in shop B gives 3.
        if (carCacheBean == null || carCacheBean.getShopMap() == null || carCacheBean.getShopMap().size() == 0) {
            return 0;
        }
        boolean isChangedGoods = false;
        boolean isChangedShop = false;

        for (CarCacheBean.CarCacheShop carCacheShop : carCacheBean.getShopMap().values()) {
            if (carCacheShop.getOperating_status() == 0) {//门店停业
                // A closed shop is unchecked as a whole, goods included, so its goods are not
                // scanned separately.
                setShopCheck(carCacheBean, carCacheShop.getShop_no(), false);
                isChangedShop = true;
                continue;
            }
            for (CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods : carCacheShop.getGoodsMap().values()) {
                if (carCacheGoods.getShelf_status() == 0) {//商品下架了
                    // Relies on each goods' own shop_no matching the key of the shop it sits
                    // under; otherwise setGoodsCheck looks up the wrong shop.
                    setGoodsCheck(carCacheBean, carCacheGoods.getShop_no(), carCacheGoods.getSku_no(), false);
                    isChangedGoods = true;
                }
            }
        }
        if (isChangedGoods && isChangedShop) {
            return 3;
        } else if (isChangedShop) {
            return 1;
        } else if (isChangedGoods) {
            return 2;
        } else {
            return 0;
        }
    }

    //检测商品信息是否有变更
    public static int checkGoodsInfo(CarCacheBean carCacheBean, CheckGoodsBean checkGoodsBean) {
        // Applies a server snapshot of one goods and its shop onto the cached entries, then
        // re-derives totals. It returns 2 when the shop goes from 1 to 0 operating status, 1 when
        // the goods goes from shelf status 1 to 0, and 3 when the count is cut to stock. Later
        // assignments overwrite earlier ones, so a shop closing plus a stock cut returns 3. A
        // missing shop, missing sku or missing input returns 0 with nothing changed.
        if (carCacheBean == null || carCacheBean.getShopMap() == null || carCacheBean.getShopMap().size() == 0 || checkGoodsBean == null) {
            return 0;
        }
        Map<Integer, CarCacheBean.CarCacheShop> shopMap = carCacheBean.getShopMap();
        int shop_no = checkGoodsBean.getShop_no();

        if (shopMap.containsKey(shop_no)) {
            CarCacheBean.CarCacheShop carCacheShop = shopMap.get(shop_no);
            Map<Integer, CarCacheBean.CarCacheShop.CarCacheGoods> goodsMap = carCacheShop.getGoodsMap();
            int sku_no = checkGoodsBean.getSku_no();
            if (goodsMap == null || goodsMap.size() <= 0 || !goodsMap.containsKey(sku_no)) {
                return 0;
            }
            //shop校验
            int state = 0;
            carCacheShop.setShop_logo(checkGoodsBean.getShop_logo());
            carCacheShop.setShop_name(checkGoodsBean.getShop_name());
            carCacheShop.setMinimum_order_amount(checkGoodsBean.getMinimum_order_amount());
            if (carCacheShop.getOperating_status() == 1 && checkGoodsBean.getOperating_status() == 0) {
                state = 2;
            }
            carCacheShop.setOperating_status(checkGoodsBean.getOperating_status());


            //商品校验
            CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods = goodsMap.get(sku_no);
            carCacheGoods.setCheck_stock(checkGoodsBean.getCheck_stock());
            // Same ordering rule for the shelf status, which is overwritten on the next line.
            if (carCacheGoods.getShelf_status() == 1 && checkGoodsBean.getShelf_status() == 0) {//商品由上架变为下架
                state = 1;
            }
            carCacheGoods.setShelf_status(checkGoodsBean.getShelf_status());
            carCacheGoods.setGoods_name(checkGoodsBean.getGoods_name());
            carCacheGoods.setGoods_pic(checkGoodsBean.getGoods_pic());
            carCacheGoods.setQuantity(checkGoodsBean.getQuantity());
            carCacheGoods.setGoods_unit(checkGoodsBean.getGoods_unit());
            carCacheGoods.setGoods_price(checkGoodsBean.getGoods_price());
            carCacheGoods.setGoods_price_type(checkGoodsBean.getGoods_price_type());
            carCacheGoods.setGoods_original_price(checkGoodsBean.getGoods_original_price());
            carCacheGoods.setPromotion_price(checkGoodsBean.getPromotion_price());
            carCacheGoods.setMember_price(checkGoodsBean.getMember_price());
            // total_price is count times goods_price; for example, count 3 at 4.5 gives 13.5.
            // Promotion and member prices are stored but do not enter the total.
            carCacheGoods.setTotal_price(Arith.mul(carCacheGoods.getCount(), carCacheGoods.getGoods_price()));
            refreshShopPrice(carCacheBean, shop_no);
            refreshShopSelectPrice(carCacheBean, shop_no);

            // The goods entry keeps its own copy of the shop fields, so they are updated alongside
            // the shop bean.
            carCacheGoods.setShop_name(checkGoodsBean.getShop_name());
            carCacheGoods.setShop_logo(checkGoodsBean.getShop_logo());
            carCacheGoods.setMinimum_order_amount(checkGoodsBean.getMinimum_order_amount());
            carCacheGoods.setOperating_status(checkGoodsBean.getOperating_status());

            List<CheckGoodsBean.PackFeesBean> packFeesList = checkGoodsBean.getPack_fees();
            // Pack fees are replaced only when the snapshot has a non-empty list. A null or empty
            // list leaves the old rules and allPackfees as they were.
            if (packFeesList != null && packFeesList.size() > 0) {
                List<CarCacheBean.CarCacheShop.CarCacheGoods.PackFeesBean> packFeesBeanList = new ArrayList<>();
                for (CheckGoodsBean.PackFeesBean packFeesBean : packFeesList) {
                    CarCacheBean.CarCacheShop.CarCacheGoods.PackFeesBean carPackFeesBean = new CarCacheBean.CarCacheShop.CarCacheGoods.PackFeesBean();
                    carPackFeesBean.setAmount(packFeesBean.getAmount());
                    carPackFeesBean.setFee_name(packFeesBean.getFee_name());
                    carPackFeesBean.setPack_unit(packFeesBean.getPack_unit());
                    carPackFeesBean.setQuantity(packFeesBean.getQuantity());
                    packFeesBeanList.add(carPackFeesBean);
                }
                carCacheGoods.setPack_fees(packFeesBeanList);
                refreshGoodsPackFee(carCacheGoods);
                refreshShopPrice(carCacheBean, shop_no);
                refreshShopSelectPrice(carCacheBean, shop_no);
            }


            // Stock is enforced only when check_stock is 1. For example, count 5 with quantity 3
            // becomes count 3, and its total and pack fees are re-derived. Selected totals are
            // refreshed only for a checked item, since unchecked goods never enter select_price.
            if (carCacheGoods.getCheck_stock() == 1) {//检查库存
                if (carCacheGoods.getCount() > carCacheGoods.getQuantity()) {
                    //数量超出库存，按库存修正数量和金额
                    state = 3;
                    carCacheGoods.setCount(carCacheGoods.getQuantity());
                    carCacheGoods.setTotal_price(Arith.mul(carCacheGoods.getCount(), carCacheGoods.getGoods_price()));
                    refreshGoodsPackFee(carCacheGoods);
                    refreshShopPrice(carCacheBean, shop_no);
                    if (carCacheGoods.isChecked()) {//点亮状态
                        refreshShopSelectPrice(carCacheBean, shop_no);
                    }
                }
            }

            // Runs after the totals are rebuilt, so the closed shop's selected amounts end up
            // cleared by setShopCheck's own refresh.
            if (carCacheShop.getOperating_status() == 0) {//门店停业
                setShopCheck(carCacheBean, shop_no, false);
            }

            // refreshShopPrice counts only goods with shelf_status 1, so an off-shelf item drops
            // out of the shop totals as well as the selection.
            if (carCacheGoods.getShelf_status() == 0) {//商品下架
                setGoodsCheck(carCacheBean, shop_no, sku_no, false);
                refreshShopPrice(carCacheBean, shop_no);
            }


            return state;
        } else {
            return 0;
        }

    }

    //获取购物车中所有商品的sku
    public static List<Integer> getAllGoodsSku(CarCacheBean carCacheBean) {
        // Returns null for a missing or empty cart; otherwise returns every sku key across shops.
        // An sku present in two shops appears twice.
        if (carCacheBean == null || carCacheBean.getShopMap() == null || carCacheBean.getShopMap().size() == 0) {
            return null;
        }
        List<Integer> allSku = new ArrayList<>();
        for (CarCacheBean.CarCacheShop carCacheShop : carCacheBean.getShopMap().values()) {
            allSku.addAll(carCacheShop.getGoodsMap().keySet());
        }
        return allSku;
    }

    //按门店对应的sku列表恢复勾选，已不存在的门店或商品跳过
    public static void setCheckBySku(CarCacheBean carCacheBean, Map<Integer, List<Integer>> allCheckBySku) {
        // Only sets flags to true; goods not listed keep their current flag. The input has the
        // shape returned by getAllCheckSku.
        if (allCheckBySku == null || allCheckBySku.size() == 0) {
            return;
        }
        if (carCacheBean == null || carCacheBean.getShopMap() == null || carCacheBean.getShopMap().size() == 0) {
            return;
        }
        Map<Integer, CarCacheBean.CarCacheShop> shopMap = carCacheBean.getShopMap();
        for (int shop_no : allCheckBySku.keySet()) {
            if (shopMap.containsKey(shop_no)) {
                CarCacheBean.CarCacheShop carCacheShop = shopMap.get(shop_no);
                Map<Integer, CarCacheBean.CarCacheShop.CarCacheGoods> goodsMap = carCacheShop.getGoodsMap();
                // Each value list must be non-null, or the loop throws. Every matching sku
                // triggers a full selected-price refresh for its shop.
                for (int sku : allCheckBySku.get(shop_no)) {
                    if (goodsMap.containsKey(sku)) {
                        setGoodsCheck(carCacheBean, shop_no, sku, true);
                    }
                }

            }
        }


    }

    //获取所有选中商品的sku，按门店分组
    public static HashMap<Integer, List<Integer>> getAllCheckSku(CarCacheBean carCacheBean) {
        // Has no null check, so a null cart or shop map throws. Shops without checked goods are
        // left out, so nothing checked gives an empty map. For example, shop 7 with sku 101
        // checked and 102 unchecked, plus shop 9 with nothing checked, gives {7:[101]}.
        HashMap<Integer, List<Integer>> allCheckSku = new HashMap<>();
        for (CarCacheBean.CarCacheShop carCacheShop : carCacheBean.getShopMap().values()) {
            List<Integer> skuList = null;
            for (CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods : carCacheShop.getGoodsMap().values()) {
                if (carCacheGoods.isChecked()) {
                    if (skuList == null) {
                        skuList = new ArrayList<>();
                    }
                    skuList.add(carCacheGoods.getSku_no());
                }

            }
            if (skuList != null && skuList.size() > 0) {
                allCheckSku.put(carCacheShop.getShop_no(), skuList);
            }
        }
        return allCheckSku;
    }


    //删除选中
    public static void deleteAllCheck(CarCacheBean carCacheBean) {
        // A checked shop, which refreshShopSelectPrice marks only when all its goods are checked,
        // is dropped whole; otherwise its checked goods are dropped one by one. Keys are collected
        // first because removing from a HashMap while iterating its values would throw a
        // ConcurrentModificationException.
        if (carCacheBean == null || carCacheBean.getShopMap() == null || carCacheBean.getShopMap().size() == 0) {
            return;
        }
        Map<Integer, CarCacheBean.CarCacheShop> shopMap = carCacheBean.getShopMap();
        List<Integer> shopDeleteList = new ArrayList<>();
        for (CarCacheBean.CarCacheShop carCacheShop : shopMap.values()) {
            if (carCacheShop.isChecked()) {
                shopDeleteList.add(carCacheShop.getShop_no());
            } else {
                Map<Integer, CarCacheBean.CarCacheShop.CarCacheGoods> goodsMap = carCacheShop.getGoodsMap();

                List<Integer> goodsDeleteList = null;
                for (CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods : goodsMap.values()) {
                    if (carCacheGoods.isChecked()) {
                        if (goodsDeleteList == null) {
                            goodsDeleteList = new ArrayList<>();
                        }
                        goodsDeleteList.add(carCacheGoods.getSku_no());
                    }
                }
                if (goodsDeleteList != null && goodsDeleteList.size() > 0) {
                    for (Integer sku_no : goodsDeleteList) {
                        goodsMap.remove(sku_no);
                    }
                    // Only unchecked goods remain in this shop, so its selected price and pack
                    // fees can be reset to 0 directly instead of summed.
                    refreshShopPrice(carCacheBean, carCacheShop.getShop_no());
                    carCacheShop.setSelect_price(0);
                    carCacheShop.setSelectPackFees(0);
                }
                // A shop emptied by the removals is dropped as well.
                if (goodsMap.size() == 0) {
                    shopDeleteList.add(carCacheShop.getShop_no());
                }
            }
        }
        if (shopDeleteList.size() > 0) {
            for (Integer shop_no : shopDeleteList) {
                shopMap.remove(shop_no);
            }
            // Removed shops no longer contribute, so only the cart count needs re-summing from the
            // shops that remain.
            refreshTotalCount(carCacheBean);
            carCacheBean.setAllSelectPrice(0);
        }
        // Runs even when nothing was removed. It re-sums the selection from the surviving shops
        // and re-derives the cart's allCheck flag, superseding the 0 set above.
        refreshAllSelectPrice(carCacheBean);
    }

    //设置所有商品的勾选
    public static void setAllCheck(CarCacheBean carCacheBean, boolean isAllCheck) {
        // A null cart throws. Each setShopCheck ends in refreshAllSelectPrice, which re-derives
        // this flag from the shops, so the value set here survives unchanged only when the shop
        // map is empty.
        carCacheBean.setAllCheck(isAllCheck);
        for (Integer shop_no : carCacheBean.getShopMap().keySet()) {
            setShopCheck(carCacheBean, shop_no, isAllCheck);
        }
    }

    //设置门店勾选
    public static void setShopCheck(CarCacheBean carCacheBean, int shop_no, boolean checked) {
        // The shop must exist or this throws. For a shop with goods, refreshShopSelectPrice
        // recomputes the shop flag from its goods, which now all match the flag set here.
        CarCacheBean.CarCacheShop carCacheShop = carCacheBean.getShopMap().get(shop_no);
        carCacheShop.setChecked(checked);
        for (CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods : carCacheShop.getGoodsMap().values()) {
            carCacheGoods.setChecked(checked);
        }
        refreshShopSelectPrice(carCacheBean, shop_no);

    }

    //删除门店商品
    public static void removeGoods(CarCacheBean carCacheBean, int shop_no, int sku_no) {
        // Quietly does nothing when any level is missing. Removing the last goods drops the shop
        // too, after which refreshShopPrice only re-sums the cart count and refreshShopSelectPrice
        // falls through to the cart-level refresh.
        if (carCacheBean == null) {
            return;
        }
        Map<Integer, CarCacheBean.CarCacheShop> shopMap = carCacheBean.getShopMap();
        if (shopMap == null) {
            return;
        }
        if (!shopMap.containsKey(shop_no)) {
            return;
        }
        Map<Integer, CarCacheBean.CarCacheShop.CarCacheGoods> goodsMap = shopMap.get(shop_no).getGoodsMap();
        if (goodsMap == null) {
            return;
        }
        if (!goodsMap.containsKey(sku_no)) {
            return;
        }
        goodsMap.remove(sku_no);
        if (goodsMap.size() == 0) {
            shopMap.remove(shop_no);
        }
        refreshShopPrice(carCacheBean, shop_no);
        refreshShopSelectPrice(carCacheBean, shop_no);
        refreshAllSelectPrice(carCacheBean);
    }

    //设置商品信息
    public static void setGoodsInfo(CarCacheBean carCacheBean, int shop_no, int sku_no, double count, String remark) {
        // The shop and sku must already exist. Editing a goods always selects it. For example,
        // count 2 at price 8 sets total_price to 16, and the pack fees and shop totals follow.
        CarCacheBean.CarCacheShop carCacheShop = carCacheBean.getShopMap().get(shop_no);
        CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods = carCacheShop.getGoodsMap().get(sku_no);
        carCacheGoods.setChecked(true);
        carCacheGoods.setCount(count);
        carCacheGoods.setRemark(remark);
        carCacheGoods.setTotal_price(Arith.mul(carCacheGoods.getCount(), carCacheGoods.getGoods_price()));
        refreshGoodsPackFee(carCacheGoods);
        refreshShopPrice(carCacheBean, shop_no);
        setGoodsCheck(carCacheBean, shop_no, sku_no, true);
    }

    //处理商品包装费
    public static void refreshGoodsPackFee(CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods) {
        // For each fee rule, the number of packs is count divided by the rule's quantity, rounded
        // up, times the rule's amount. For example, count 5 with quantity 2 gives 2.5, which
        // rounds up to 3, and at 0.5 each that is 1.5. A null or empty list leaves allPackfees at
        // its previous value rather than 0.
        List<CarCacheBean.CarCacheShop.CarCacheGoods.PackFeesBean> pack_fees = carCacheGoods.getPack_fees();
        if (pack_fees != null && pack_fees.size() > 0) {
            double allPackFees = 0;
            for (CarCacheBean.CarCacheShop.CarCacheGoods.PackFeesBean packFeesBean : pack_fees) {
                double div = Arith.div(carCacheGoods.getCount(), packFeesBean.getQuantity(), 2);
                double up = Math.ceil(div);
                double amount = Arith.mul(up, packFeesBean.getAmount());
                allPackFees = Arith.add(allPackFees, amount);
            }
            carCacheGoods.setAllPackfees(allPackFees);
        }

    }

    //设置商品勾选
    public static void setGoodsCheck(CarCacheBean carCacheBean, int shop_no, int sku_no, boolean checked) {
        // The shop and sku must exist or this throws; the selected totals for the shop and cart
        // are re-derived afterwards.
        CarCacheBean.CarCacheShop carCacheShop = carCacheBean.getShopMap().get(shop_no);
        CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods = carCacheShop.getGoodsMap().get(sku_no);
        carCacheGoods.setChecked(checked);
        refreshShopSelectPrice(carCacheBean, shop_no);
    }

    //查询门店已勾选的金额
    public static void refreshShopSelectPrice(CarCacheBean carCacheBean, int shop_no) {
        // Sums total_price and allPackfees over checked goods only, including any off-shelf ones
        // still checked. The shop becomes checked only when every goods is. For example, A checked
        // with total 10 and pack fee 1, plus B unchecked with total 6, gives select_price 10,
        // selectPackFees 1 and the shop unchecked. A missing or empty shop skips straight to the
        // cart refresh.
        if (carCacheBean == null || carCacheBean.getShopMap() == null || carCacheBean.getShopMap().size() == 0) {
            return;
        }
        CarCacheBean.CarCacheShop carCacheShop = carCacheBean.getShopMap().get(shop_no);
        if (carCacheShop == null || carCacheShop.getGoodsMap() == null || carCacheShop.getGoodsMap().size() == 0) {
            refreshAllSelectPrice(carCacheBean);

        } else {
            double select_price = 0;
            double selectPackFees = 0;
            boolean allCheck = true;
            for (CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods : carCacheShop.getGoodsMap().values()) {
                if (carCacheGoods.isChecked()) {
                    select_price = Arith.add(select_price, carCacheGoods.getTotal_price());

                    selectPackFees = Arith.add(selectPackFees, carCacheGoods.getAllPackfees());
                } else {
                    allCheck = false;
                }
            }
            carCacheShop.setChecked(allCheck);
            carCacheShop.setSelectPackFees(selectPackFees);
            carCacheShop.setSelect_price(select_price);

            refreshAllSelectPrice(carCacheBean);


        }
    }

    //查询所有已勾选的金额
    public static void refreshAllSelectPrice(CarCacheBean carCacheBean) {
        // The cart total is the sum over shops of select_price plus selectPackFees, and allCheck
        // is true only when every shop is checked. Shop values must already be current. An empty
        // map sets the price to 0 but leaves allCheck untouched.
        if (carCacheBean == null) {
            return;
        }
        Map<Integer, CarCacheBean.CarCacheShop> shopMap = carCacheBean.getShopMap();
        if (shopMap == null || carCacheBean.getShopMap().size() == 0) {
            carCacheBean.setAllSelectPrice(0);
        } else {
            double allSelect = 0;
            boolean allCheck = true;
            for (CarCacheBean.CarCacheShop carCacheShop : carCacheBean.getShopMap().values()) {

                allSelect = Arith.add(allSelect, carCacheShop.getSelect_price());
                allSelect = Arith.add(allSelect, carCacheShop.getSelectPackFees());
                if (!carCacheShop.isChecked()) {
                    allCheck = false;
                }
            }
            carCacheBean.setAllCheck(allCheck);
            carCacheBean.setAllSelectPrice(allSelect);
        }

    }

    //查询门店商品总金额总数量
    public static void refreshShopPrice(CarCacheBean carCacheBean, int shop_no) {
        // Totals cover every goods with shelf_status 1, checked or not. An empty shop has its
        // count and price zeroed but keeps its old totalPackFees. A missing shop only triggers a
        // re-sum of the cart count.
        if (carCacheBean == null) {
            return;
        }
        Map<Integer, CarCacheBean.CarCacheShop> shopMap = carCacheBean.getShopMap();
        if (shopMap == null || carCacheBean.getShopMap().size() == 0) {
            carCacheBean.setTotalCount(0);
        } else {
            CarCacheBean.CarCacheShop carCacheShop = carCacheBean.getShopMap().get(shop_no);
            if (carCacheShop == null) {
                refreshTotalCount(carCacheBean);
                return;
            }
            if (carCacheShop.getGoodsMap() == null || carCacheShop.getGoodsMap().size() == 0) {
                carCacheShop.setTotal_count(0);
                carCacheShop.setTotal_price(0);
                refreshTotalCount(carCacheBean);
            } else {
                double totalCount = 0;
                double totalPrice = 0;
                double allPackFees = 0;
                for (CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods : carCacheShop.getGoodsMap().values()) {
                    if (carCacheGoods.getShelf_status() == 1) {
                        totalCount = Arith.add(totalCount, carCacheGoods.getCount());
                        totalPrice = Arith.add(totalPrice, carCacheGoods.getTotal_price());
                        allPackFees = Arith.add(allPackFees, carCacheGoods.getAllPackfees());
                    }
                }

                carCacheShop.setTotal_count(totalCount);
                carCacheShop.setTotal_price(totalPrice);
                carCacheShop.setTotalPackFees(allPackFees);
                refreshTotalCount(carCacheBean);
            }

        }
    }

    //查询购物车商品总数量
    public static void refreshTotalCount(CarCacheBean carCacheBean) {
        // Sums the shops' total_count, which is a sum of quantities rather than goods kinds.
        // Counts are doubles, so shops with 3 and 2.5 give 5.5.
        if (carCacheBean == null) {
            return;
        }
        Map<Integer, CarCacheBean.CarCacheShop> shopMap = carCacheBean.getShopMap();
        if (shopMap == null || carCacheBean.getShopMap().size() == 0) {
            carCacheBean.setTotalCount(0);
        } else {
            double totalCount = 0;
            for (CarCacheBean.CarCacheShop carCacheShop : carCacheBean.getShopMap().values()) {
                totalCount = Arith.add(totalCount, carCacheShop.getTotal_count());
            }
            carCacheBean.setTotalCount(totalCount);
        }
    }

}
