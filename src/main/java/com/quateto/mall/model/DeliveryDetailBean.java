/*
 * Holds one delivery note as a tree of plain get/set beans with no logic. The note carries a
 * receive status, a signature and its goods; each goods item carries quantities, a scan-selection
 * flag and its receipt records; each record carries a quantity and its images. Every getter
 * returns the stored reference, not a copy, so a list obtained from a getter is the bean's own
 * list and changes made through it show up in the bean.
 */
package com.quateto.mall.model;

import java.util.List;

/**
 * 配送单详情：receive_status 0 未收货、1 已收货、其他为收货中；sign 为签名图片地址。
 */
public class DeliveryDetailBean {

    /**
     * An unset int reads 0, so a bean whose status was never set reports the not-received state.
     */
    private int receive_status;
    private String sign;
    /**
     * Null until set; code that walks the goods must handle null as well as an empty list.
     */
    private List<GoodsListBean> goods;

    public int getReceive_status() {
        return receive_status;
    }

    public void setReceive_status(int receive_status) {
        this.receive_status = receive_status;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public List<GoodsListBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsListBean> goods) {
        this.goods = goods;
    }

    /**
     * 配送单中的一个商品；select 为扫码选中状态。
     */
    public static class GoodsListBean {

        private String goods_name;
        private String goods_unit;
        private String barcode;
        private String spec_no;
        private int sale_by_weight;
        /**
         * Both quantities are kept as text, so comparing or summing them needs parsing first;
         * Double.parseDouble throws NumberFormatException on non-numeric text and
         * NullPointerException on null.
         */
        private String sale_quantity;
        private String received_quantity;
        /**
         * Null until set; holds zero or more receipt records for this one goods item.
         */
        private List<ReceiveRecords> receive_records;
        /**
         * Defaults to false, so every goods item starts unselected until setSelect(true) is
         * called.
         */
        private boolean select;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public void setGoods_unit(String goods_unit) {
            this.goods_unit = goods_unit;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getSpec_no() {
            return spec_no;
        }

        public void setSpec_no(String spec_no) {
            this.spec_no = spec_no;
        }

        public int getSale_by_weight() {
            return sale_by_weight;
        }

        public void setSale_by_weight(int sale_by_weight) {
            this.sale_by_weight = sale_by_weight;
        }

        public String getSale_quantity() {
            return sale_quantity;
        }

        public void setSale_quantity(String sale_quantity) {
            this.sale_quantity = sale_quantity;
        }

        public String getReceived_quantity() {
            return received_quantity;
        }

        public void setReceived_quantity(String received_quantity) {
            this.received_quantity = received_quantity;
        }

        public List<ReceiveRecords> getReceive_records() {
            return receive_records;
        }

        public void setReceive_records(List<ReceiveRecords> receive_records) {
            this.receive_records = receive_records;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * 一次收货记录；receive_no 为空表示尚未保存的新记录。
         */
        public static class ReceiveRecords {

            private String receive_no;
            /**
             * Text like the item-level quantities, so it also needs parsing before any arithmetic.
             */
            private String quantity;
            /**
             * Null until set; a record may carry any number of images, including none.
             */
            private List<Imgs> imgs;

            public String getReceive_no() {
                return receive_no;
            }

            public void setReceive_no(String receive_no) {
                this.receive_no = receive_no;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public List<Imgs> getImgs() {
                return imgs;
            }

            public void setImgs(List<Imgs> imgs) {
                this.imgs = imgs;
            }

            /**
             * One attached image; key and url are stored independently and nothing here checks
             * that they refer to the same file.
             */
            public static class Imgs {

                private String key;
                private String url;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
