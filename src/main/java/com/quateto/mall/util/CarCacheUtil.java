package com.quateto.mall.util;

import com.quateto.mall.GlobalConstant;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.util.cache.DiskLruCacheUtil;

import java.util.HashMap;
import java.util.List;

/**
 * The cart kept on the device: one CarCacheBean, serialized into the disk cache under
 * GlobalConstant.CAR_CACHE. Every read gives a fresh copy; changes made on it with CacheBeanUtil are
 * kept by setCarCache. The methods that change the cart save it themselves. Callers post
 * CarCacheChangeEvent after a change.
 */
public class CarCacheUtil {

    /** Last create_time given out, so that lines added in the same millisecond still sort apart. */
    private static long lastCreateTime;

    /**
     * The saved cart, or an empty one (with an empty shop map) when nothing is saved.
     */
    public static synchronized CarCacheBean getCarCache() {
        CarCacheBean carCacheBean = null;
        Object saved = DiskLruCacheUtil.readObject(GlobalConstant.CAR_CACHE);
        if (saved instanceof CarCacheBean) {
            carCacheBean = (CarCacheBean) saved;
        }
        if (carCacheBean == null) {
            carCacheBean = new CarCacheBean();
        }
        if (carCacheBean.getShopMap() == null) {
            carCacheBean.setShopMap(new HashMap<>());
        }
        return carCacheBean;
    }

    public static synchronized void setCarCache(CarCacheBean carCacheBean) {
        DiskLruCacheUtil.saveObject(carCacheBean, GlobalConstant.CAR_CACHE);
    }

    public static synchronized void clearCarCache() {
        setCarCache(getEmptyCarCache());
    }

    /**
     * Number of goods in the cart (the sum of the counts of the goods on shelf).
     */
    public static double getCarTotalCount() {
        return getCarCache().getTotalCount();
    }

    /**
     * The cart line of a sku in a shop, or null.
     */
    public static CarCacheBean.CarCacheShop.CarCacheGoods getGoodsBySku(int shopNo, int skuNo) {
        CarCacheBean.CarCacheShop shop = getCarCache().getShopMap().get(shopNo);
        if (shop == null || shop.getGoodsMap() == null) {
            return null;
        }
        return shop.getGoodsMap().get(skuNo);
    }

    /**
     * Puts a line into the cart (replacing the line of the same sku), with the count and remark it
     * carries, checked. The shop is made from the line's shop fields when the cart has none yet.
     */
    public static synchronized void addToCar(CarCacheBean.CarCacheShop.CarCacheGoods goods) {
        CarCacheBean carCacheBean = getCarCache();
        CarCacheBean.CarCacheShop shop = carCacheBean.getShopMap().get(goods.getShop_no());
        long now = nextCreateTime();
        if (shop == null) {
            shop = new CarCacheBean.CarCacheShop();
            shop.setShop_no(goods.getShop_no());
            shop.setShop_name(goods.getShop_name());
            shop.setShop_logo(goods.getShop_logo());
            shop.setMinimum_order_amount(goods.getMinimum_order_amount());
            shop.setOperating_status(goods.getOperating_status());
            shop.setCreate_time(now);
            shop.setGoodsMap(new HashMap<>());
            carCacheBean.getShopMap().put(shop.getShop_no(), shop);
        }
        if (shop.getGoodsMap() == null) {
            shop.setGoodsMap(new HashMap<>());
        }
        CarCacheBean.CarCacheShop.CarCacheGoods old = shop.getGoodsMap().get(goods.getSku_no());
        goods.setCreate_time(old == null ? now : old.getCreate_time());
        shop.getGoodsMap().put(goods.getSku_no(), goods);
        CacheBeanUtil.setGoodsInfo(carCacheBean, goods.getShop_no(), goods.getSku_no(), goods.getCount(), goods.getRemark());
        setCarCache(carCacheBean);
    }

    /**
     * Sets the count and remark of a line already in the cart; a sku not in the cart is left out.
     */
    public static synchronized void addToCar(int shopNo, int skuNo, double count, String remark) {
        CarCacheBean carCacheBean = getCarCache();
        CarCacheBean.CarCacheShop shop = carCacheBean.getShopMap().get(shopNo);
        if (shop == null || shop.getGoodsMap() == null || !shop.getGoodsMap().containsKey(skuNo)) {
            return;
        }
        CacheBeanUtil.setGoodsInfo(carCacheBean, shopNo, skuNo, count, remark);
        setCarCache(carCacheBean);
    }

    public static synchronized void removeGoodsBySku(int shopNo, int skuNo) {
        CarCacheBean carCacheBean = getCarCache();
        CacheBeanUtil.removeGoods(carCacheBean, shopNo, skuNo);
        setCarCache(carCacheBean);
    }

    /**
     * Takes the given lines (e.g. those just ordered) out of the cart.
     */
    public static synchronized void removeGoods(List<CarCacheBean.CarCacheShop.CarCacheGoods> goodsList) {
        if (goodsList == null || goodsList.isEmpty()) {
            return;
        }
        CarCacheBean carCacheBean = getCarCache();
        for (CarCacheBean.CarCacheShop.CarCacheGoods goods : goodsList) {
            CacheBeanUtil.removeGoods(carCacheBean, goods.getShop_no(), goods.getSku_no());
        }
        setCarCache(carCacheBean);
    }

    /**
     * Takes a whole shop with its lines out of the cart.
     */
    public static synchronized void removeShop(int shopNo) {
        CarCacheBean carCacheBean = getCarCache();
        if (carCacheBean.getShopMap().remove(shopNo) != null) {
            CacheBeanUtil.refreshTotalCount(carCacheBean);
            CacheBeanUtil.refreshAllSelectPrice(carCacheBean);
            setCarCache(carCacheBean);
        }
    }

    private static CarCacheBean getEmptyCarCache() {
        CarCacheBean carCacheBean = new CarCacheBean();
        carCacheBean.setShopMap(new HashMap<>());
        return carCacheBean;
    }

    private static long nextCreateTime() {
        long now = System.currentTimeMillis();
        lastCreateTime = now > lastCreateTime ? now : lastCreateTime + 1;
        return lastCreateTime;
    }
}
