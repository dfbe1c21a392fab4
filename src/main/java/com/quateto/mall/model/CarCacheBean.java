/*
 * Models a cart snapshot as a three-level tree: the root maps Integer keys to shops, each shop
 * maps Integer keys to goods and keeps a separate list for submission, and each goods holds its
 * pack-fee entries. Every level stores its own checked flag and money totals as plain fields. No
 * method derives a total from its children or pushes a flag down to them, so whoever changes a
 * count or a checked state must recompute and set the totals on every level. All four classes
 * implement Serializable, so the whole tree can be written out as one object graph.
 */
package com.quateto.mall.model;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing a field makes previously serialized copies fail to read back with
 * InvalidClassException.
 */
public class CarCacheBean implements Serializable {
    /**
     * Kept as a double, like each goods count, so a fractional total such as 2.5 can be
     * represented.
     */
    private double totalCount = 0;//总记录

    //选中的产品的总金额
    private double allSelectPrice = 0d;

    /**
     * Starts null, so getShopMap on a fresh bean returns null until setShopMap is called. The Map
     * interface is not itself Serializable, so serializing the bean throws
     * NotSerializableException unless the object stored here, and every nested map and list, is a
     * serializable implementation such as HashMap or ArrayList.
     */
    private Map<Integer, CarCacheShop> shopMap;
    /**
     * allCheck is independent of each shop's checked flag: setting it changes no shop or goods, so
     * a select-all action also has to walk the map and set each flag.
     */
    private boolean allCheck =false;

    public double getAllSelectPrice() {
        return allSelectPrice;
    }

    public void setAllSelectPrice(double allSelectPrice) {
        this.allSelectPrice = allSelectPrice;
    }

    public boolean isAllCheck() {
        return allCheck;
    }

    public void setAllCheck(boolean allCheck) {
        this.allCheck = allCheck;
    }

    public double getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(double totalCount) {
        this.totalCount = totalCount;
    }

    public Map<Integer, CarCacheShop> getShopMap() {
        return shopMap;
    }

    /**
     * The reference is stored without copying, so later changes made through the caller's map are
     * visible here and the reverse. Nothing ties an entry's key to that shop's shop_no, so keeping
     * the two equal is left to whoever fills the map.
     */
    public void setShopMap(Map<Integer, CarCacheShop> shopMap) {
        this.shopMap = shopMap;
    }

    /**
     * Being static nested, it can be created without a CarCacheBean instance; its natural order
     * puts the largest create_time first.
     */
    public static class CarCacheShop implements Serializable, Comparable<CarCacheShop>{
        private int shop_no;
        private String shop_name;
        private String shop_logo;
        private double minimum_order_amount;
        private int operating_status;
        /**
         * total_count, total_price and select_price are only ever set from outside, and none of
         * them is recomputed when goodsMap or a checked flag changes.
         */
        private double total_count;
        private long create_time;
        /**
         * Defaults to false and is independent of both the root's allCheck and each goods' checked
         * flag.
         */
        private boolean checked = false;

        //选中状态的当前总金额
        private double select_price=0d;

        //总包装费
        private double totalPackFees = 0d;
        //选中的包装费
        private double selectPackFees = 0d;

        public double getSelectPackFees() {
            return selectPackFees;
        }

        public void setSelectPackFees(double selectPackFees) {
            this.selectPackFees = selectPackFees;
        }

        public double getTotalPackFees() {
            return totalPackFees;
        }

        public void setTotalPackFees(double totalPackFees) {
            this.totalPackFees = totalPackFees;
        }

        //用于最后提交操作，仅仅选中的才需要提交
        private List<CarCacheGoods> submitGoodsList;

        public List<CarCacheGoods> getSubmitGoodsList() {
            return submitGoodsList;
        }

        /**
         * This list and goodsMap are separate structures: removing or unchecking a goods in the
         * map does not alter this list, which starts null. If the same goods object sits in both,
         * field changes show through both.
         */
        public void setSubmitGoodsList(List<CarCacheGoods> submitGoodsList) {
            this.submitGoodsList = submitGoodsList;
        }

        public double getSelect_price() {
            return select_price;
        }

        public void setSelect_price(double select_price) {
            this.select_price = select_price;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public double getTotal_count() {
            return total_count;
        }

        public void setTotal_count(double total_count) {
            this.total_count = total_count;
        }

        private double total_price;


        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public int getShop_no() {
            return shop_no;
        }

        public void setShop_no(int shop_no) {
            this.shop_no = shop_no;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public double getMinimum_order_amount() {
            return minimum_order_amount;
        }

        public void setMinimum_order_amount(double minimum_order_amount) {
            this.minimum_order_amount = minimum_order_amount;
        }

        public int getOperating_status() {
            return operating_status;
        }

        public void setOperating_status(int operating_status) {
            this.operating_status = operating_status;
        }

        /**
         * Starts null like shopMap. Its iteration order depends on the Map implementation
         * supplied, so a fixed display order comes from copying the values to a list and sorting
         * them with CarCacheGoods.compareTo.
         */
        private Map<Integer, CarCacheGoods> goodsMap;

        public Map<Integer, CarCacheGoods> getGoodsMap() {
            return goodsMap;
        }

        public void setGoodsMap(Map<Integer, CarCacheGoods> goodsMap) {
            this.goodsMap = goodsMap;
        }

        /**
         * Returns -1 when this shop's create_time is larger, 1 when smaller, 0 when equal. Sorting with it gives
         * descending create_time: times 300, 100, 200 sort to 300, 200, 100.
         */
        @Override
        public int compareTo(@NonNull CarCacheShop shop) {
            if(this.getCreate_time()>shop.getCreate_time()){
                return -1;
            }
            // Ties return 0, and because List.sort and Collections.sort are stable, shops with
            // equal create_time keep their existing relative order. Comparing with > and < rather
            // than subtracting avoids the overflow that casting a long difference to int would
            // cause.
            return this.getCreate_time()<shop.getCreate_time() ? 1 : 0;
        }
        /**
         * Nested inside CarCacheShop, so its full name is CarCacheBean.CarCacheShop.CarCacheGoods.
         * It repeats shop_no, shop_name, shop_logo and minimum_order_amount from the shop, and
         * nothing keeps those copies in step with the CarCacheShop that holds it.
         */
        public static class CarCacheGoods implements Serializable,Comparable<CarCacheGoods>{


            private int sku_no;
            private double quantity;//剩余售卖数量
            private double count;//数量
            /**
             * Starts null, so a goods that was never given pack fees returns null rather than an
             * empty list.
             */
            private List<PackFeesBean> pack_fees;
            private boolean checked=false;

            /**
             * allPackfees is only what was last set; nothing here multiplies an entry's amount by
             * its quantity or by count.
             */
            private double allPackfees = 0d;

            public double getAllPackfees() {
                return allPackfees;
            }

            public void setAllPackfees(double allPackfees) {
                this.allPackfees = allPackfees;
            }

            /**
             * Applies the same descending rule to the goods' own create_time: goods stamped 5, 9
             * and 7 sort to 9, 7, 5. Only create_time is compared, so it returns 0 for two
             * different goods with equal times, and a TreeSet or TreeMap ordered by it would keep
             * just one of them.
             */
            @Override
            public int compareTo(@NonNull CarCacheGoods goods) {
                if(this.getCreate_time()>goods.getCreate_time()){
                    return -1;
                }
                return this.getCreate_time()<goods.getCreate_time() ? 1 : 0;
            }

            /**
             * Has the same four fields as CheckGoodsBean.PackFeesBean but is a separate type, so a
             * list of one cannot be assigned to a field of the other and entries have to be copied
             * field by field. Only this one is Serializable.
             */
            public static class PackFeesBean implements Serializable{
                /**
                 * amount : 0.2
                 * fee_name : 包装费
                 * pack_unit : 个
                 * quantity : 2
                 */

                private double amount;
                private String fee_name;
                private String pack_unit;
                private double quantity;

                public double getAmount() {
                    return amount;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public String getFee_name() {
                    return fee_name;
                }

                public void setFee_name(String fee_name) {
                    this.fee_name = fee_name;
                }

                public String getPack_unit() {
                    return pack_unit;
                }

                public void setPack_unit(String pack_unit) {
                    this.pack_unit = pack_unit;
                }

                public double getQuantity() {
                    return quantity;
                }

                public void setQuantity(double quantity) {
                    this.quantity = quantity;
                }
            }

            public List<PackFeesBean> getPack_fees() {
                return pack_fees;
            }

            public void setPack_fees(List<PackFeesBean> pack_fees) {
                this.pack_fees = pack_fees;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            private String shop_name;
            private String shop_logo;
            private double minimum_order_amount;
            /**
             * Defaults to 1, unlike CarCacheShop.operating_status, which defaults to 0, so a goods
             * and its shop built without setting the status read different values.
             */
            private int operating_status = 1;
            private int check_stock;
            private int goods_no;
            private int shop_no;
            /**
             * Starts at 0, so under compareTo a goods that was never stamped sorts after every
             * goods with a positive create_time.
             */
            private long create_time;

            private double total_price; //商品小计

            public double getTotal_price() {
                return total_price;
            }

            public void setTotal_price(double total_price) {
                this.total_price = total_price;
            }

            private String remark;
            /**
             * Defaults to 1, the same as operating_status above, while CheckGoodsBean leaves its
             * shelf_status at 0.
             */
            private int shelf_status = 1;
            private String goods_name;//商品名称
            private String goods_pic;//商品图片

            public String getGoods_unit_remark() {
                return goods_unit_remark;
            }

            public void setGoods_unit_remark(String goods_unit_remark) {
                this.goods_unit_remark = goods_unit_remark;
            }

            private String goods_unit_remark;//单位备注

            private String goods_unit;//单位
            private double goods_price;//商品金额
            private int goods_price_type;//商品类型
            private double goods_original_price;//商品原价
            private double promotion_price;//促销价
            private double member_price;//会员价

            public int getShop_no() {
                return shop_no;
            }

            public void setShop_no(int shop_no) {
                this.shop_no = shop_no;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }

            public double getMinimum_order_amount() {
                return minimum_order_amount;
            }

            public void setMinimum_order_amount(double minimum_order_amount) {
                this.minimum_order_amount = minimum_order_amount;
            }

            public int getOperating_status() {
                return operating_status;
            }

            public void setOperating_status(int operating_status) {
                this.operating_status = operating_status;
            }

            public int getCheck_stock() {
                return check_stock;
            }

            public void setCheck_stock(int check_stock) {
                this.check_stock = check_stock;
            }

            public int getGoods_no() {
                return goods_no;
            }

            public void setGoods_no(int goods_no) {
                this.goods_no = goods_no;
            }

            public double getCount() {
                return count;
            }

            /**
             * count and quantity are unrelated here: no setter caps count at quantity, so a count
             * of 5 against a quantity of 3 is stored unchanged.
             */
            public void setCount(double count) {
                this.count = count;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getShelf_status() {
                return shelf_status;
            }

            public void setShelf_status(int shelf_status) {
                this.shelf_status = shelf_status;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_pic() {
                return goods_pic;
            }

            public void setGoods_pic(String goods_pic) {
                this.goods_pic = goods_pic;
            }

            public int getSku_no() {
                return sku_no;
            }

            public void setSku_no(int sku_no) {
                this.sku_no = sku_no;
            }

            public double getQuantity() {
                return quantity;
            }

            public void setQuantity(double quantity) {
                this.quantity = quantity;
            }

            public String getGoods_unit() {
                return goods_unit;
            }

            public void setGoods_unit(String goods_unit) {
                this.goods_unit = goods_unit;
            }

            public double getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(double goods_price) {
                this.goods_price = goods_price;
            }

            public int getGoods_price_type() {
                return goods_price_type;
            }

            public void setGoods_price_type(int goods_price_type) {
                this.goods_price_type = goods_price_type;
            }

            public double getGoods_original_price() {
                return goods_original_price;
            }

            public void setGoods_original_price(double goods_original_price) {
                this.goods_original_price = goods_original_price;
            }

            public double getPromotion_price() {
                return promotion_price;
            }

            public void setPromotion_price(double promotion_price) {
                this.promotion_price = promotion_price;
            }

            public double getMember_price() {
                return member_price;
            }

            public void setMember_price(double member_price) {
                this.member_price = member_price;
            }

        }
    }
}
