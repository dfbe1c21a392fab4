/*
 * Groups order parameters: a delivery-type string, a prepay ratio and a nested time-slot
 * structure. The nested DeliveryTimeBean is a different class from the top-level DeliveryTimeBean
 * in the same package; inside this file the simple name resolves to the nested one, so code
 * elsewhere must write OrderParamsBean.DeliveryTimeBean to get this shape.
 */
package com.quateto.mall.model;

import java.util.List;

/**
 * 下单参数（order/params），旧下单页使用：配送方式（如 "10,20"）、预付比例和送货时段。
 */
public class OrderParamsBean {

    /**
     * Kept as one string, so checking for a single type means splitting on commas; a plain
     * substring test would let "10" match inside "100".
     */
    private String delivery_type;
    /**
     * An int, so only whole ratio values can be held; defaults to 0 until set.
     */
    private int order_prepay_ratio;
    private DeliveryTimeBean delivery_time;

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public int getOrder_prepay_ratio() {
        return order_prepay_ratio;
    }

    public void setOrder_prepay_ratio(int order_prepay_ratio) {
        this.order_prepay_ratio = order_prepay_ratio;
    }

    public DeliveryTimeBean getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(DeliveryTimeBean delivery_time) {
        this.delivery_time = delivery_time;
    }

    /**
     * 旧下单页的送货时段：value1、value2 为两组时段，value3 为默认日期和时间。
     */
    public static class DeliveryTimeBean {

        /**
         * The two slot groups share ValueBean, so each slot is an id plus a display time string.
         */
        private List<ValueBean> value1;
        private List<ValueBean> value2;
        private List<Value3Bean> value3;

        public List<ValueBean> getValue1() {
            return value1;
        }

        public void setValue1(List<ValueBean> value1) {
            this.value1 = value1;
        }

        public List<ValueBean> getValue2() {
            return value2;
        }

        public void setValue2(List<ValueBean> value2) {
            this.value2 = value2;
        }

        public List<Value3Bean> getValue3() {
            return value3;
        }

        public void setValue3(List<Value3Bean> value3) {
            this.value3 = value3;
        }

        public static class ValueBean {

            /**
             * Identifies a slot; nothing here enforces uniqueness within value1 or value2.
             */
            private int id;
            private String time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        public static class Value3Bean {

            /**
             * date and dateString are stored separately and nothing here keeps them consistent.
             */
            private String date;
            private String time;
            private String dateString;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getDateString() {
                return dateString;
            }

            public void setDateString(String dateString) {
                this.dateString = dateString;
            }
        }
    }
}
