/*
 * Keeps a shopping cart on disk as a HashMap from shop number to Shop, where each Shop holds its
 * list of Goods, all stored under the single cache key CacheName.shop_car. Each method reads the
 * whole map from DiskLruCacheUtil, works on it, and, if it changes anything, saves the whole map
 * back. Most writers then call getCount, which totals item quantities and posts a CartCountEvent
 * on the default EventBus so views can refresh the badge. The check methods reconcile cached items
 * against fresh server goods, such as those built by array2List, and return how many changes they
 * made. The JSON helpers build catalogue and goods lists for display.
 */
package com.quateto.mall.activity.shop.dto;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.event.CartCountEvent;
import com.quateto.mall.model.Catalogue;
import com.quateto.mall.model.Goods;
import com.quateto.mall.model.Shop;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.cache.CacheName;
import com.quateto.mall.util.cache.DiskLruCacheUtil;
import com.quateto.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartDto {

    static String TAG = "CartDto";

    /**
     * Returns the shop's goods list exactly as read from the cache, or null when there is no
     * cache, the map is empty or the shop is absent, so callers must check for null rather than
     * for an empty list.
     */
    public static List<Goods> getGoodsList(Integer shop_no) {
        HashMap<Integer, Shop> data = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
        if (data != null && data.size() > 0 && data.containsKey(shop_no)) {
            return data.get(shop_no).getGoodsList();
        }
        return null;
    }

    /**
     * Collects the sku numbers of every item in one shop, invalid and unselected ones included;
     * the result is an empty list, not null, when nothing matches.
     */
    public static List<Integer> getSkuNos(Integer shop_no) {
        List<Integer> skuNos = new ArrayList<>();
        HashMap<Integer, Shop> data = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
        if (data != null && data.size() > 0 && data.containsKey(shop_no)) {
            Shop shop = data.get(shop_no);
            List<Goods> goods_list = shop.getGoodsList();
            if (goods_list != null && goods_list.size() > 0) {
                for (Goods goods : goods_list) {
                    skuNos.add(goods.getSkuNo());
                }
            }
        }
        return skuNos;
    }

    /**
     * Works on the map passed in, not on the cache, and needs it non-null; null shops are skipped
     * and the order follows the HashMap's key order.
     */
    public static List<Integer> getSkuNos(HashMap<Integer, Shop> shopHashMap) {
        List<Integer> skuNos = new ArrayList<>();
        for (Integer shop_no : shopHashMap.keySet()) {
            Shop shop = shopHashMap.get(shop_no);
            if (shop != null) {
                List<Goods> goods_list = shop.getGoodsList();
                if (goods_list != null && goods_list.size() > 0) {
                    for (Goods goods : goods_list) {
                        skuNos.add(goods.getSkuNo());
                    }
                }
            }
        }
        return skuNos;
    }

    /**
     * Unlike the other overloads, this one keeps only items that are valid and selected: a shop
     * with one invalid item, one unselected item and one valid selected item yields a single sku
     * number.
     */
    public static List<Integer> getSkuNos(Shop shop) {
        List<Integer> skuNos = new ArrayList<>();
        if (shop != null) {
            List<Goods> goods_list = shop.getGoodsList();
            if (goods_list != null && goods_list.size() > 0) {
                for (Goods goods : goods_list) {
                    if (goods.isInvalid() == false && goods.getSelected()) {
                        skuNos.add(goods.getSkuNo());
                    }
                }
            }
        }
        return skuNos;
    }

    /**
     * Returns null when the cache is missing or empty, where the shop-number overload returns an
     * empty list, so callers of this overload must handle null.
     */
    public static List<Integer> getSkuNos() {
        List<Integer> skuNos = null;
        HashMap<Integer, Shop> data = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
        if (data != null && data.size() > 0) {
            skuNos = new ArrayList<>();
            for (Integer shop_no : data.keySet()) {
                Shop shop = data.get(shop_no);
                if (shop != null) {
                    List<Goods> goods_list = shop.getGoodsList();
                    if (goods_list != null && goods_list.size() > 0) {
                        for (Goods goods : goods_list) {
                            skuNos.add(goods.getSkuNo());
                        }
                    }
                }
            }
        }
        return skuNos;
    }

    /**
     * The shop returned has its invalid items removed from its in-memory list, but this method
     * never calls saveObject, so the stored cart still holds them until a later write saves this
     * map.
     */
    public static Shop getShopByNo(Integer shop_no) {
        Shop shop = null;
        HashMap<Integer, Shop> data = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
        if (data != null && data.size() > 0 && data.containsKey(shop_no)) {
            shop = data.get(shop_no);
            List<Goods> goods_list = shop.getGoodsList();
            // The Iterator is used so items can be removed while walking the list; removing
            // through the for-each loop would throw ConcurrentModificationException.
            if (goods_list != null && goods_list.size() > 0) {
                //清除无效的商品
                Iterator<Goods> iterator = goods_list.iterator();
                while (iterator.hasNext()) {
                    Goods goods = iterator.next();
                    if (goods.isInvalid()) {
                        iterator.remove();
                    }
                }
                goods_list.size();
            }
        }
        return shop;
    }

    /**
     * 判断指定商铺是否有子商品
     */
    public static boolean hadChild(Integer shop_no) {
        // Counts list entries, invalid ones included, so a shop whose only item is invalid still
        // reports true.
        int size = 0;
        HashMap<Integer, Shop> data = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
        if (data != null && data.size() > 0 && data.containsKey(shop_no)) {
            Shop shop = data.get(shop_no);
            if (shop != null) {
                List<Goods> goods_list = shop.getGoodsList();
                if (goods_list != null) {
                    size = goods_list.size();
                }
            }
        }
        return size > 0;
    }

    /**
     * Counts entries, not quantities, and skips invalid ones: items with quantities 2 and 5, one
     * of them invalid, give 1.
     */
    public static int getCountByShopNo(Integer shop_no) {
        int size = 0;
        HashMap<Integer, Shop> data = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
        if (data != null && data.size() > 0 && data.containsKey(shop_no)) {
            Shop shop = data.get(shop_no);
            if (shop != null) {
                List<Goods> goods_list = shop.getGoodsList();
                if (goods_list != null) {
                    for (Goods goods : goods_list) {
                        if (goods.isInvalid()) {
                            continue;
                        }
                        size ++;
                    }
                }
            }
        }
        return size;
    }



    /**
     * Sums the quantity of every item in every shop, invalid ones included; for example shop A
     * with quantities 2 and 1.5 and shop B with 3 gives 6.5.
     */
    public static double getCount() {
        double count = 0;
        HashMap<Integer, Shop> data = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
        if (data != null && data.size() > 0) {
            for (Integer shop_no : data.keySet()) {
                Shop shop = data.get(shop_no);
                if (shop != null && shop.getGoodsList() != null && shop.getGoodsList().size() > 0) {
                    for (Goods goods : shop.getGoodsList()) {
                        count += goods.getQuantity();
                    }
                }
            }

        }
        // The event is posted on every call, even when the cart is empty and the count is 0, so
        // each writer that ends with getCount also refreshes listeners.
        CartCountEvent event = new CartCountEvent();
        event.setCount(count);
        EventBus.getDefault().post(event);

        return count;
    }

    /**
     * 重置购物车，整个对象都重置了
     */
    public static void reSetCart(Shop shop_new, List<Goods> goodsList) {
        // Replaces the shop's whole entry with shop_new carrying the given list and a fresh create
        // time; unlike reSetCart(Shop), an empty goodsList is still stored.
        HashMap<Integer, Shop> data = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
        if (data == null) {
            data = new HashMap<>();
        }
        shop_new.setGoodsList(goodsList);
        shop_new.setCreateTime(DateUtils.getCurrDateTimeMillsStr());
        data.put(shop_new.getShopNo(), shop_new);
        DiskLruCacheUtil.saveObject(data, CacheName.shop_car);
        getCount();
    }

    /**
     * Finds the first item with the given sku in the given shop; with two int arguments, Java
     * picks this overload over getGoodsBySkuNo(Integer, Integer), so the shop number comes first
     * here.
     */
    public static Goods getGoodsBySkuNo(int shop_no, int skuNo) {
        HashMap<Integer, Shop> data = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
        if (data == null || data.size() == 0) {
            return null;
        }

        if (!data.containsKey(shop_no))
            return null;

        Shop shop = data.get(shop_no);
        List<Goods> goodsList = shop.getGoodsList();
        if (goodsList == null || goodsList.size() == 0) {
            return null;
        }

        //获取指定商铺的指定商品
        Goods selectgoods = null;
        for (Goods goods : goodsList) {
            if (goods.getSkuNo() == skuNo) {
                selectgoods = goods;
                break;
            }
        }

        return selectgoods;
    }

    /**
     * 删除指定商品
     */
    public static void removeGoods(int shop_no, int skuNo) {
        // Every early return leaves the cache untouched and posts no count event; only a real
        // lookup ends in a save.
        HashMap<Integer, Shop> data = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
        if (data == null || data.size() == 0) {
            return ;
        }

        if (!data.containsKey(shop_no))
            return ;

        Shop shop = data.get(shop_no);
        List<Goods> goodsList = shop.getGoodsList();
        if (goodsList == null || goodsList.size() == 0) {
            return ;
        }

        //删除指定商品
        Goods selectgoods = null;
        // Only the first item with this sku is removed; any later duplicate stays.
        for (Goods goods : goodsList) {
            if (goods.getSkuNo() == skuNo) {
                selectgoods = goods;
                break;
            }
        }
        if (selectgoods != null) {
            goodsList.remove(selectgoods);
        }
        // A shop left with no items is dropped from the map, so empty shops do not linger in the
        // cart.
        if (goodsList.size() == 0) {
            data.remove(shop_no);
        }
        DiskLruCacheUtil.saveObject(data, CacheName.shop_car);
        getCount();

    }

    /**
     * 添加商品到购物车
     */
    public static void addToCar(Goods goods) {

        //1、判断是否有缓存，没有新建；有、则判断是否有该店铺，没有新增；有、判断是否有该店铺，没有新增；有、判断是否有该商品，有、覆盖，无、新增；
        HashMap<Integer, Shop> data = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
        // A missing cache starts a fresh map, so the first add also creates the cart.
        if (data == null) {
            data = new HashMap<>();
        }

        // The shop number and sku come from the goods itself, so the goods must carry both before
        // it is added.
        Integer shopNo = goods.getShopNo();
        Integer skuNo = goods.getSkuNo();

        if (data.containsKey(shopNo)) {
            //有该商铺
            Shop shop = data.get(shopNo);
            // Each add refreshes the shop's create time, which Shop's ordering may use.
            shop.setCreateTime(DateUtils.getCurrDateTimeMillsStr());
            List<Goods> goodsList = shop.getGoodsList();
            //判断是否有该商品
            Goods preGoods = null;
            // An existing item with the same sku is taken out and the new goods object is
            // appended, so its quantity replaces the old one rather than adding to it (addCart
            // adds quantities instead) and the item moves to the end of the list.
            for (Goods goods_last : goodsList) {
                if (goods_last.getSkuNo().intValue() == skuNo.intValue()) {
                    preGoods = goods_last;
                    break;
                }
            }
            if (preGoods != null) {
                goodsList.remove(preGoods);
            }
            //添加新的商品到购物车
            goodsList.add(goods);
            data.put(shopNo, shop);
        } else {
            //没有如何商铺，新建
            Shop shop = new Shop();
            // A new shop is built from the shop fields that the goods carries, with a one-item
            // list.
            shop.setShopNo(shopNo);
            shop.setShopName(goods.getShop_name());
            shop.setMinShopMoney(goods.getShop_minimum_order_amount());
            shop.setLogo(goods.getShop_logo());
            shop.setCreateTime(DateUtils.getCurrDateTimeMillsStr());
            List<Goods> goodsList = new ArrayList<>();
            goodsList.add(goods);
            shop.setGoodsList(goodsList);
            data.put(shopNo, shop);
        }

        DiskLruCacheUtil.saveObject(data, CacheName.shop_car);
        getCount();
    }

    /**
     * 重置购物车
     */
    public static void reSetCart(List<Shop> shopList) {
        // Rebuilds the map from the list alone, so shops not in shopList are dropped; with a
        // repeated shop number the later shop wins, an empty list saves an empty map, and no count
        // event is posted because getCount is not called.
        HashMap<Integer, Shop> data = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
        if (data != null && data.size() > 0) {
            data.clear();
            for (Shop shop : shopList) {
                data.put(shop.getShopNo(), shop);
            }
        } else {
            data = new HashMap<>();

            for (Shop shop : shopList) {
                data.put(shop.getShopNo(), shop);
            }
        }
        DiskLruCacheUtil.saveObject(data, CacheName.shop_car);
    }

    /**
     * 设置指定商铺商品
     */
    public static void reSetCart(Shop shop) {
        // Stores or replaces the shop, then removes it again when its goods list is null or empty,
        // so saving a shop with no items deletes it from the cart.
        HashMap<Integer, Shop> data = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
        if (data == null) {
            data = new HashMap<>();
        }
        data.put(shop.getShopNo(), shop);
        if (shop.getGoodsList() == null || shop.getGoodsList().size() == 0) {
            data.remove(shop.getShopNo());
        }
        DiskLruCacheUtil.saveObject(data, CacheName.shop_car);
        getCount();
    }

    /**
     * Saves and recounts whether or not the shop was present.
     */
    public static void removeShopData(Integer shopNo) {
        HashMap<Integer, Shop> data = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
        if (data != null && data.size() > 0) {
            if (data.containsKey(shopNo)) {
                data.remove(shopNo);
            }
        }
        DiskLruCacheUtil.saveObject(data, CacheName.shop_car);
        getCount();
    }

    /**
     * 判断该商品是否已加入到购物车
     */
    public static Goods getGoodsBySkuNo(Integer skuNo, Integer shopNo) {

//        1、判断是否有购物车缓存
//        2、判断是否有该店铺
//        3、判断是否有指定商品

//        1
        HashMap<Integer, Shop> shopList = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
        // The arguments here are sku first, then shop number, the reverse of the int overload;
        // with two int values, getGoodsBySkuNo(5, 3) resolves to the int overload and treats 5 as
        // the shop number.
        if (shopList != null && shopList.size() > 0) {
//        2
            if (shopList.containsKey(shopNo)) {
                Shop shop = shopList.get(shopNo);
//        3
                List<Goods> goodsList = shop.getGoodsList();
                if (goodsList != null && goodsList.size() > 0) {
                    for (Goods shopGoods : goodsList) {
                        if (skuNo.intValue() == shopGoods.getSkuNo().intValue()) {
                            return shopGoods;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 判断该商品是否已加入到购物车
     */
    public static Goods getGoodsBySkuNo(Integer skuNo) {
//        1、判断是否有购物车缓存
//        2、遍历所有所有商铺
//        3、遍历所有商铺商品

//        1
        HashMap<Integer, Shop> shopList = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
        // Returns the first match in HashMap value order, so if the same sku sits in two shops,
        // which one comes back is not fixed.
        if (shopList != null && shopList.size() > 0) {
//        2
            for (Shop shop : shopList.values()) {
//        3
                List<Goods> goodsList = shop.getGoodsList();
                if (goodsList != null && goodsList.size() > 0) {
                    for (Goods shopGoods : goodsList) {
                        if (skuNo.intValue() == shopGoods.getSkuNo().intValue()) {
                            return shopGoods;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 根据商品规格编号移除购物车指定商品
     */
    public static void removeBySkuNos(List<Integer> skuNos) {
//        1、获取购物车商品
//        2、遍历商品，删除条件商品
//        3、清除无效商品后商品列表为空，清除店铺

        HashMap<Integer, Shop> shopList = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
        // Each item is checked against every sku in the list; shops emptied by this pass are
        // removed through the key iterator, while shops whose list was already empty are kept.
        // Nothing is saved when the cache is empty.
        if (shopList != null && shopList.size() > 0) {
            Iterator<Integer> shopItera = shopList.keySet().iterator();
            while (shopItera.hasNext()) {
                Shop shop = shopList.get(shopItera.next());
                if (shop != null) {
                    List<Goods> goodsList = shop.getGoodsList();
                    if (goodsList != null && goodsList.size() > 0) {
                        Iterator<Goods> iterator = goodsList.iterator();
                        while (iterator.hasNext()) {
                            Goods shop_goods = iterator.next();
                            // The inner loop has no break, so it keeps comparing the same item
                            // against the remaining sku numbers after a match.
                            for (Integer skuNo : skuNos) {
                                if (skuNo.intValue() == shop_goods.getSkuNo().intValue()) {
                                    iterator.remove();
                                }
                            }
                        }
                        //商品无，删除商铺
                        if (goodsList.size() == 0) {
                            // Removing through the key set's iterator also removes that entry from
                            // the map itself.
                            shopItera.remove();
                        }
                    }
                }
            }
            DiskLruCacheUtil.saveObject(shopList, CacheName.shop_car);
            getCount();
        }
    }

    /**
     * 删除昨天的数据
     */
    public static void delYestodayData() {

        // After the sweep the whole map is saved and the count event is posted, even if no item
        // was dropped.
        HashMap<Integer, Shop> shopList = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
        if (shopList != null && shopList.size() > 0) {
            Iterator<Integer> shopItera = shopList.keySet().iterator();
            while (shopItera.hasNext()) {
                Shop shop = shopList.get(shopItera.next());
                List<Goods> goodsList = shop.getGoodsList();
                if (goodsList != null && goodsList.size() > 0) {
                    Iterator<Goods> goodsItera = goodsList.iterator();
                    while (goodsItera.hasNext()) {
                        Goods goods = goodsItera.next();
                        // Every item whose create date falls on a day other than the day of the
                        // current DateUtils.getYyMMddHHmm() value is dropped. A shop left with no
                        // goods stays in the map.
                        if (!goods.getCreateDate().startsWith(DateUtils.getYyMMddHHmm().substring(0, 6))) {
                            goodsItera.remove();
                        }
                    }
                    shop.setGoodsList(goodsList);
                }
            }
            DiskLruCacheUtil.saveObject(shopList, CacheName.shop_car);
            getCount();
        }
    }

    /**
     * 校验购物车数据
     * @return 异常商品数量
     */
    public static int checkSelectData(List<Goods> goodsList) {
        //异常商品数量
        int count = 0;

        // Runs compareSelectData on each cached shop against the server goods, removes shops whose
        // list is empty, saves and recounts; an exception is logged and the count gathered so far
        // is returned, and if it comes before saveObject nothing is saved.
        try {
            HashMap<Integer, Shop> shopMap = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
            if (shopMap != null && shopMap.size() > 0) {
                Iterator<Integer> shopItera = shopMap.keySet().iterator();
                while (shopItera.hasNext()) {
                    Integer shop_no = shopItera.next();
                    Shop shop = shopMap.get(shop_no);
                    List<Goods> shopGoodsList = shop.getGoodsList();
                    // compareSelectData only changes item fields and never removes items, so the
                    // size check below only drops shops whose list was already empty.
                    count += compareSelectData(shop, shopGoodsList, goodsList);
                    if (shopGoodsList.size() == 0) {
                        shopItera.remove();
                    } else {
                        shop.setGoodsList(shopGoodsList);
                        shopMap.put(shop.getShopNo(), shop);
                    }
                }
            }
            DiskLruCacheUtil.saveObject(shopMap, CacheName.shop_car);
            getCount();
        }  catch (Exception e) {
            Log.e("exception", e.toString());
        }
        return count;
    }

    /**
     * 校验商品数据
     */
    private static int compareSelectData(Shop shop, List<Goods> shopGoodsList, List<Goods> goodsList) {
        //异常商品
        int count = 0;

        // Returns how many changes were made to the shop's items; an empty or null cart list gives
        // 0.
        if (shopGoodsList != null && shopGoodsList.size() > 0) {
            // changeData carries over from one cart item to the next
            boolean flag = false;

            // Holds the item's invalid flag from before this pass so the end of the loop can tell
            // whether its state changed.
            boolean changeData = false;

            for (Goods shop_goods : shopGoodsList) {
                flag = false;
                int itemStart = count;

                // When goodsList is empty the invalid flag is neither saved nor reset, so every
                // selected item is then marked invalid below.
                if (goodsList != null && goodsList.size() > 0) {
                    // Each item starts the pass as valid; an unselected item with no server match
                    // therefore ends up valid.
                    changeData = shop_goods.isInvalid();
                    shop_goods.setInvalid(false);
                    for (Goods goods : goodsList) {
                        if (shop_goods.getSkuNo().intValue() == goods.getSkuNo().intValue()) {
                            flag = true;

                            // A shelf status of 0 marks the item invalid and counts once; continue
                            // skips the price and stock checks for that match only, not the rest
                            // of the server list.
                            if (goods.getShelfStatus() == 0) {
                                //下架了
                                //修改
                                shop_goods.setInvalid(true);
                                count ++;
                                continue;
                            }

                            // A price change copies the server price and counts once; for example
                            // cart price 12 against server price 10 leaves 10 and adds 1.
                            if (shop_goods.getGoodsPrice().doubleValue() != goods.getGoodsPrice().doubleValue()) {
                                shop_goods.setGoodsPrice(goods.getGoodsPrice());
                                count += 1;
                            }

                            // Stock is always refreshed; the stock rules below apply only when the
                            // shop has stock checking turned on.
                            shop_goods.setStock(goods.getStock());
                            if (shop.isCheckStock()) {
                                //验证库存
                                if (goods.getStock() == 0D) {
                                    //无库存
                                    shop_goods.setInvalid(true);
                                    count += 1;
                                }
                                // The quantity is clamped to stock: with quantity 5 and stock 3
                                // the quantity becomes 3 and the count rises by 1, so this item
                                // plus a price change adds 2.
                                if (shop_goods.getQuantity() > goods.getStock()) {
                                    shop_goods.setQuantity(goods.getStock());
                                    count += 1;
                                }
                            }
                        }

                    }
                }
                // A selected item with no match in the server list is marked invalid and counts
                // once.
                if (shop_goods.getSelected()) {
                    //没找到这个商品
                    if (!flag) {
                        shop_goods.setInvalid(true);
                        count += 1;
                    }
                }

                // If the item was invalid before and is invalid again, the count is rolled back to
                // its value before this item: an item already off the shelf that is still off adds
                // 0, not 1.
                if (changeData == shop_goods.isInvalid()) {//商品无效状态无变化
                    // An item that was already invalid and stays invalid adds nothing again.
                    if (shop_goods.isInvalid()) {
                        count = itemStart;
                    }
                }
            }
        }
        return count;
    }

    /**
     * 校验购物车数据
     * @return 异常商品数量
     */
    public static int checkCartData(Shop shop, List<Goods> goodsList) {
        //异常商品数量
        int count = 0;

        // With a shop given, only that shop's cart entry is checked, and the passed shop, not the
        // cached one, supplies isCheckStock and receives operating_status; with null, every cached
        // shop is checked against itself. Exceptions are logged and the count so far is returned.
        try {
            HashMap<Integer, Shop> shopMap = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
            if (shop != null) {
                // The cached shop is looked up by the given shop's number; a shop not in the cart
                // leaves the count at 0, but the map is still saved and recounted.
                Shop cart_shop = shopMap.get(shop.getShopNo());
                if (cart_shop != null) {
                    List<Goods> shopGoodsList = cart_shop.getGoodsList();
                    count += compareData(shop, shopGoodsList, goodsList);
                    if (shopGoodsList.size() == 0) {
                        shopMap.remove(cart_shop.getShopNo());
                    } else {
                        cart_shop.setGoodsList(shopGoodsList);
                        shopMap.put(cart_shop.getShopNo(), cart_shop);
                    }
                }
            } else if (shopMap != null && shopMap.size() > 0) {
                // Each cached shop is compared with its own stored settings; the JSON log line
                // prints every shop as it is checked.
                Iterator<Integer> shopItera = shopMap.keySet().iterator();
                while (shopItera.hasNext()) {
                    Integer shop_no = shopItera.next();
                    Shop cart_shop = shopMap.get(shop_no);
                    Log.e("shop", JSONObject.toJSONString(cart_shop));
                    List<Goods> shopGoodsList = cart_shop.getGoodsList();
                    count += compareData(cart_shop, shopGoodsList, goodsList);
                    if (shopGoodsList.size() == 0) {
                        shopItera.remove();
                    } else {
                        cart_shop.setGoodsList(shopGoodsList);
                        shopMap.put(cart_shop.getShopNo(), cart_shop);
                    }
                }
            }
            DiskLruCacheUtil.saveObject(shopMap, CacheName.shop_car);
            getCount();
        }  catch (Exception e) {
            Log.e("exception", e.toString());
        }
        return count;
    }

    /**
     * 校验商品数据
     */
    private static int compareData(Shop shop, List<Goods> shopGoodsList, List<Goods> goodsList) {
        //异常商品
        int count = 0;

        // Like compareSelectData, but any shelf status other than 1 counts as off the shelf, and
        // the operating status is copied from the server to both the shop and the item.
        if (shopGoodsList != null && shopGoodsList.size() > 0) {
            for (Goods shop_goods : shopGoodsList) {

                boolean flag = false;

                // Read before the reset below, so each item compares against its own earlier state
                // rather than one carried over from the previous item.
                boolean changeData = shop_goods.isInvalid();

                int itemStart = count;

                // With an empty server list nothing is reset or matched, so each item keeps its
                // flag and adds nothing.
                if (goodsList != null && goodsList.size() > 0) {
                    shop_goods.setInvalid(false);
                    for (Goods goods : goodsList) {
                        if (shop_goods.getSkuNo().intValue() == goods.getSkuNo().intValue()) {
                            flag = true;

                            // The shop's operating status is overwritten by each matched item, so
                            // the last match in the loop decides it.
                            shop.setOperating_status(goods.getOperating_status());
                            shop_goods.setOperating_status(goods.getOperating_status());

                            // An off-shelf item skips the price and stock checks entirely through
                            // the else branch.
                            if (goods.getShelfStatus() != 1) {
                                //下架了
                                //修改
                                shop_goods.setInvalid(true);
                                count ++;
                            } else {
                                // Price mismatches take the server price and count once, as in
                                // compareSelectData.
                                if (shop_goods.getGoodsPrice().doubleValue() != goods.getGoodsPrice().doubleValue()) {
                                    shop_goods.setGoodsPrice(goods.getGoodsPrice());
                                    count += 1;
                                }

                                shop_goods.setStock(goods.getStock());
                                // Stock is always refreshed; the zero-stock and quantity-clamp
                                // rules apply only when the shop checks stock.
                                if (shop.isCheckStock()) {
                                    //验证库存
                                    if (goods.getStock() == 0D) {
                                        //无库存
                                        shop_goods.setInvalid(true);
                                        count += 1;
                                    }
                                    // With quantity 4 and stock 2 the quantity becomes 2 and the
                                    // count rises by 1.
                                    if (shop_goods.getQuantity() > goods.getStock()) {
                                        shop_goods.setQuantity(goods.getStock());
                                        count += 1;
                                    }
                                }
                            }
                        }
                    }
                }
                // A selected item missing from the server list is first marked invalid and
                // counted, but the two steps below undo both.
                if (shop_goods.getSelected()) {
                    //没找到这个商品
                    if (!flag) {
                        shop_goods.setInvalid(true);
                        count += 1;
                    }
                }

                // An unmatched item gets its earlier invalid flag back, so it ends the pass as it
                // began.
                if (!flag) {
                    shop_goods.setInvalid(changeData);
                }

                // An unmatched item, or one that was already invalid and stays invalid, adds
                // nothing again.
                if (changeData == shop_goods.isInvalid()) {//商品无效状态无变化
                    // Example: a selected, previously valid item with no match is set invalid and
                    // counts 1, is then restored to valid, and the count returns to itemStart, so
                    // it adds 0.
                    if (shop_goods.isInvalid() || !flag) {
                        count = itemStart;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Builds display catalogues from the "catalogue" and "goods" arrays; nothing is built unless
     * both are non-empty.
     */
    public static List<Catalogue> getCatalogues(JSONObject data) {

        List<Catalogue> catalogues = new ArrayList<>();

        //折扣商品
        List<Goods> discountGoods = new ArrayList<>();

        List<Integer> discountGoodsNos = new ArrayList<>();

        // Each goods entry goes to the catalogue equal to the first number in its own "catalogues"
        // array; any later numbers there are ignored.
        JSONArray catalogue_array = data.getJSONArray("catalogue");
        JSONArray goods_array = data.getJSONArray("goods");

        if (catalogue_array != null && catalogue_array.size() > 0) {
            if (goods_array != null && goods_array.size() > 0) {
                // The goods array is scanned once for every catalogue, so the work grows with
                // catalogues times goods.
                for (int i = 0; i < catalogue_array.size(); i++) {
                    JSONObject cat_obj = catalogue_array.getJSONObject(i);
                    Catalogue catalogue = new Catalogue();
                    catalogue.setCatalogueNo(cat_obj.getInteger("catalogue_no"));
                    catalogue.setCatalogueName(cat_obj.getString("catalogue_name"));
                    catalogue.setPromotion(cat_obj.getIntValue("promotion"));

                    List<Goods> goodsList = new ArrayList<>();
                    for (int j = 0; j < goods_array.size(); j++) {
                        JSONObject goods_obj = goods_array.getJSONObject(j);
                        Goods goods = new Goods();
                        JSONArray goods_cates = goods_obj.getJSONArray("catalogues");
                        if (goods_cates != null && goods_cates.size() > 0) {
                            // Goods with a missing or empty "catalogues" array are never placed in
                            // any catalogue.
                            if (goods_cates.getInteger(0).intValue() == catalogue.getCatalogueNo().intValue()) {
                                goods.setGoodsOriginalPrice(goods_obj.getDouble("goods_original_price"));
                                goods.setGoodsPrice(goods_obj.getDouble("goods_price"));
                                goods.setBargain(goods_obj.getInteger("is_bargain") == 1);
                                goods.setSelected(false);
                                goods.setSkuNo(goods_obj.getInteger("sku_no"));
                                goods.setGoodsNo(goods_obj.getInteger("goods_no"));
                                // Fresh items start unselected with quantity 0; the server
                                // "quantity" field becomes the stock, not the cart quantity.
                                goods.setQuantity(0D);
                                goods.setPromotion(goods_obj.getIntValue("promotion"));
                                goods.setStock(goods_obj.getDouble("quantity"));
                                goods.setGoodsPic(goods_obj.getString("goods_pic"));
                                goods.setGoodsName(goods_obj.getString("goods_name"));
                                goods.setMonthlySales(goods_obj.getDouble("monthly_sales"));
                                goods.setGoodsUnit(goods_obj.getString("goods_unit"));
                                goods.setGoods_unit_remark(goods_obj.getString("good_unit_remark"));
                                goods.setFavorableRate(goods_obj.getDouble("favorable_rate"));
                                goods.setEvaluateCount(goods_obj.getInteger("evaluate_count"));
                                goods.setMemberPrice(goods_obj.getDouble("member_price"));
                                goods.setPromotionPrice(goods_obj.getDouble("promotion_price"));
                                goods.setGoodsPriceType(goods_obj.getIntValue("goods_price_type"));
                                goods.setFocused(goods_obj.getIntValue("is_focused") == 1);
                                // Tracks whether this sku was attached as a spec of an earlier
                                // item with the same goods number; if so, it is not listed on its
                                // own.
                                boolean canAdd = false;
                                //判断是否有已存在的商品添加规格
                                if (discountGoodsNos.contains(goods.getGoodsNo())) {
                                    // A later sku whose goods number was already seen is attached
                                    // to the first item with that number in this catalogue's list.
                                    // The first attachment also puts the parent itself at the head
                                    // of specsGoods: with skus 1 and 2 of goods number 7, the list
                                    // holds one item whose specsGoods is [sku1, sku2].
                                    for (int k = 0; k < goodsList.size(); k++) {
                                        Goods shop_goods = goodsList.get(k);
                                        if (shop_goods.getGoodsNo().intValue() == goods_obj.getInteger("goods_no").intValue()) {
                                            shop_goods.setSpecs(true);
                                            canAdd = true;
                                            goods.setCatalogueNo(catalogue.getCatalogueNo());
                                            goods.setCatalogueName(catalogue.getCatalogueName());
                                            // The parent is inserted only once, when specsGoods is
                                            // still empty.
                                            if (shop_goods.specsGoods.size() == 0) {
                                                shop_goods.specsGoods.add(shop_goods);
                                            }
                                            shop_goods.specsGoods.add(goods);
                                            break;
                                        }

                                    }
                                    // Runs even if the loop above found a match, so a sku can be
                                    // attached to both a catalogue item and a discount item, and
                                    // then ends with catalogue -1.
                                    for (int k = 0; k < discountGoods.size(); k++) {
                                        Goods shop_goods = discountGoods.get(k);
                                        if (shop_goods.getGoodsNo().intValue() == goods_obj.getInteger("goods_no").intValue()) {
                                            shop_goods.setSpecs(true);
                                            canAdd = true;
                                            goods.setCatalogueNo(-1);
                                            goods.setCatalogueName("折扣");
                                            if (shop_goods.specsGoods.size() == 0) {
                                                shop_goods.specsGoods.add(shop_goods);
                                            }
                                            shop_goods.specsGoods.add(goods);
                                            break;
                                        }

                                    }
                                }
                                // A sku whose goods number was seen, but whose earlier item is in
                                // neither this catalogue's list nor the discount list, is added as
                                // a standalone item.
                                if (canAdd == false) {
                                    if (goods.isBargain()) {
                                        goods.setCatalogueNo(-1);
                                        goods.setCatalogueName("折扣");
                                        discountGoods.add(goods);
                                    } else {
                                        goods.setCatalogueNo(catalogue.getCatalogueNo());
                                        goods.setCatalogueName(catalogue.getCatalogueName());
                                        goodsList.add(goods);// add goods
                                    }
                                    // Records the goods number for both bargain and regular items,
                                    // so later skus of either kind become specs.
                                    discountGoodsNos.add(goods.getGoodsNo());
                                }
                            }
                        }
                    }
                    // Catalogues with no goods are left out of the result.
                    if (goodsList.size() > 0) {
                        catalogue.setGoodsList(goodsList);
                        catalogues.add(catalogue);
                    }
                }
                if (discountGoods.size() > 0) {
                    Catalogue disCat = new Catalogue();
                    disCat.setCatalogueNo(-1);
                    disCat.setCatalogueName("折扣");
                    disCat.setGoodsList(discountGoods);
                    // The discount catalogue is inserted at the front, ahead of every regular
                    // catalogue.
                    catalogues.add(0, disCat);
                }
            }
        }
        return catalogues;
    }

    /**
     * Returns null for a null or empty map; otherwise only shops with at least one item, sorted by
     * Shop's natural ordering.
     */
    public static List<Shop> map2List(HashMap<Integer, Shop> shopHashMap) {
        List<Shop> list = null;
        if (shopHashMap != null && shopHashMap.size() > 0) {
            list = new ArrayList<>();
            for (Integer shop_no : shopHashMap.keySet()) {
                Shop shop = shopHashMap.get(shop_no);
                if (shop.getGoodsList().size() > 0) {
                    list.add(shop);
                }
            }
            Collections.sort(list);
        }
        return list;
    }

    /**
     * Replaces the shop's cart entry with the shop and goods parsed from the data's "shop" and
     * "goods" strings; earlier items for that shop are discarded, not merged.
     */
    public static void addAgainCart(JSONObject data) {

        if (data != null) {

            Shop shop = JSON.parseObject(data.getString("shop"), Shop.class);
            String shop_goods_string = data.getString("goods");
            List<Goods> goodsList = JSON.parseArray(shop_goods_string, Goods.class);

            // An empty or missing cache starts a new map holding only this shop.
            HashMap<Integer, Shop> shopHashMap = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
            if (shopHashMap != null && shopHashMap.size() > 0) {
                if (shopHashMap.containsKey(shop.getShopNo())) {
                    shopHashMap.remove(shop.getShopNo());
                }
            } else {
                shopHashMap = new HashMap<>();
            }

            // Every item gets the current create date, so delYestodayData keeps it for the rest of
            // the day.
            for (Goods goods : goodsList) {
                goods.setCreateDate(DateUtils.getYyMMddHHmm());
            }
            shop.setCreateTime(DateUtils.getCurrDateTimeMillsStr());
            shop.setGoodsList(goodsList);
            shopHashMap.put(shop.getShopNo(), shop);

            DiskLruCacheUtil.saveObject(shopHashMap, CacheName.shop_car);
            getCount();
        }

    }

    /**
     * Merges the first goods of cart into the stored shop; cart must hold at least one goods, and
     * any others in its list are ignored.
     */
    public static void addCart(Shop cart) {

        if (cart != null) {

            List<Goods> cartGoodsList = cart.getGoodsList();

            // Only this item is merged; the stored list, with it added, replaces cart's own list
            // below.
            Goods cartGoods = cartGoodsList.get(0);

            HashMap<Integer, Shop> shopHashMap = (HashMap<Integer, Shop>)DiskLruCacheUtil.readObject(CacheName.shop_car);
            List<Goods> shopGoodsList;
            if (shopHashMap != null && shopHashMap.size() > 0) {//已有记录
                // The create date is set only when the cache already has records; an item added to
                // an empty cache keeps whatever date it arrived with.
                cartGoods.setCreateDate(DateUtils.getYyMMddHHmm());
                if (shopHashMap.containsKey(cart.getShopNo())) {//已有店铺
                    Shop shop = shopHashMap.get(cart.getShopNo());
                    shopGoodsList = shop.getGoodsList();
                    if (shopGoodsList != null && shopGoodsList.size() > 0) {//有商品
                        boolean flag = false;
                        for (int j = 0; j < shopGoodsList.size(); j++) {
                            Goods shopGoods = shopGoodsList.get(j);
                            // Quantities are added, not replaced: stored quantity 3 plus incoming
                            // 2 gives 5. The loop has no break, so every stored entry with this
                            // sku is increased.
                            if (cartGoods.getSkuNo().intValue() == shopGoods.getSkuNo().intValue()) {//已有商品
                                flag = true;
                                shopGoods.setQuantity(shopGoods.getQuantity() + cartGoods.getQuantity());
                            }
                        }
                        if (!flag) {//沒有商品
                            shopGoodsList.add(cartGoods);//add newGoods
                        }
                    } else {//沒有商品

                        shopGoodsList = new ArrayList<>();
                        shopGoodsList.add(cartGoods);//add newGoods
                    }
                } else {//沒有店铺

                    shopGoodsList = new ArrayList<>();
                    shopGoodsList.add(cartGoods);//add newGoods
                }
            } else {//无记录
                shopHashMap = new HashMap<>();

                shopGoodsList = new ArrayList<>();
                shopGoodsList.add(cartGoods);//add newGoods
            }
            // The passed cart object replaces the stored Shop, carrying the merged list and a
            // fresh create time.
            cart.setCreateTime(DateUtils.getCurrDateTimeMillsStr());
            cart.setGoodsList(shopGoodsList);
            shopHashMap.put(cart.getShopNo(), cart);
            DiskLruCacheUtil.saveObject(shopHashMap, CacheName.shop_car);
            getCount();
        }
    }

    /**
     * Builds bare Goods holding only stock, prices, sku, shelf status and operating status, the
     * fields the check methods read from the server list.
     */
    public static List<Goods> array2List(JSONArray goodsArray) {
        List<Goods> goodsList = new ArrayList<>();
        if (goodsArray != null && goodsArray.size() > 0) {
            for (int i = 0; i < goodsArray.size(); i++) {
                JSONObject jsonObject = goodsArray.getJSONObject(i);
                Goods goods = new Goods();
                goods.setStock(jsonObject.getDouble("quantity"));
                goods.setGoodsPrice(jsonObject.getDouble("goods_price"));
                goods.setMemberPrice(jsonObject.getDouble("member_price"));
                goods.setGoodsOriginalPrice(jsonObject.getDouble("goods_original_price"));
                goods.setSkuNo(jsonObject.getInteger("sku_no"));
                goods.setShelfStatus(jsonObject.getInteger("shelf_status"));
                goods.setOperating_status(jsonObject.getInteger("operating_status"));//营业状态
                goodsList.add(goods);
            }
        }
        return goodsList;
    }

    /**
     * Invalid items contribute 0; otherwise the amount is the price and quantity combined through
     * Arith.mul.
     */
    public static double getAmount(Goods goods) {
        if (goods.isInvalid()) {
            return 0;
        }
        return Arith.mul(goods.getGoodsPrice(), goods.getQuantity());
    }

    /**
     * Prints the current time string from DateUtils when run on its own.
     */
    public static void main(String[] args) {
        String now_string = DateUtils.getCurrDateTimeMillsStr();
        System.out.printf(now_string);
    }

}
