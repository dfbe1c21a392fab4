/*
 * Holds one page of delivery records for receiving: the page count, the total record count and the
 * entries of this page. Each ListBean entry names a delivery and its order, the shop, the expected
 * delivery date, a vehicle plate, a receive status and the deliveryman with a phone number.
 */
package com.quateto.mall.model;

import java.util.List;

public class ReceiveDeliveryListBean {

    /**
     * pages : 1
     * total : 2
     * list : [{"delivery_no":"D201904181411130149","expected_delivery_date":"2019-04-23","order_no":"O201904232040267335","receive_status":1,"shop_name":"测试店铺","vehicle_plate":"21321321"},{"delivery_no":"D201904181411080932","expected_delivery_date":"2019-04-23","order_no":"O201904232040267335","receive_status":3,"shop_name":"测试店铺","vehicle_plate":"21321321"}]
     */

    private int pages;
    /**
     * total is set independently of list, so nothing keeps it equal to list.size(); the sample
     * happens to show 2 for both.
     */
    private int total;
    /**
     * Null until setList is called, so a reader of getList can get null as well as an empty list.
     */
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One delivery row; every field except receive_status is a String, so dates and numbers arrive
     * unparsed.
     */
    public static class ListBean {
        /**
         * delivery_no : D201904181411130149
         * expected_delivery_date : 2019-04-23
         * order_no : O201904232040267335
         * receive_status : 1
         * shop_name : 测试店铺
         * vehicle_plate : 21321321
         */

        private String delivery_no;
        /**
         * deliveryman and deliveryman_phone do not appear in the sample above and stay null until
         * set.
         */
        private String deliveryman;
        private String deliveryman_phone;
        private String expected_delivery_date;
        private String order_no;
        /**
         * An int that starts at 0; the sample shows the values 1 and 3, and no code here maps them
         * to meanings.
         */
        private int receive_status;
        private String shop_name;
        private String vehicle_plate;

        public String getDelivery_no() {
            return delivery_no;
        }

        public void setDelivery_no(String delivery_no) {
            this.delivery_no = delivery_no;
        }

        public String getDeliveryman() {
            return deliveryman;
        }

        public void setDeliveryman(String deliveryman) {
            this.deliveryman = deliveryman;
        }

        public String getDeliveryman_phone() {
            return deliveryman_phone;
        }

        public void setDeliveryman_phone(String deliveryman_phone) {
            this.deliveryman_phone = deliveryman_phone;
        }

        public String getExpected_delivery_date() {
            return expected_delivery_date;
        }

        public void setExpected_delivery_date(String expected_delivery_date) {
            this.expected_delivery_date = expected_delivery_date;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getReceive_status() {
            return receive_status;
        }

        public void setReceive_status(int receive_status) {
            this.receive_status = receive_status;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getVehicle_plate() {
            return vehicle_plate;
        }

        public void setVehicle_plate(String vehicle_plate) {
            this.vehicle_plate = vehicle_plate;
        }
    }
}
