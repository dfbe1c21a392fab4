/*
 * Models one selectable delivery date with its list of time slots, plus a separate field for a
 * chosen slot. Nothing ties timesBean to times: setTimesBean stores any slot, even one absent from
 * the list, and it stays null until set.
 */
package com.quateto.mall.model;

import java.util.List;

/**
 * 可选的送货日期及其时段（order/params 的 delivery_times）；timesBean 为用户选定的时段。
 */
public class DeliveryTimeBean {

    private String date_name;
    private String date_value;
    /**
     * Null until set; the order of slots is the list's own order.
     */
    private List<TimesBean> times;
    private TimesBean timesBean;

    public String getDate_name() {
        return date_name;
    }

    public void setDate_name(String date_name) {
        this.date_name = date_name;
    }

    public String getDate_value() {
        return date_value;
    }

    public void setDate_value(String date_value) {
        this.date_value = date_value;
    }

    public List<TimesBean> getTimes() {
        return times;
    }

    public void setTimes(List<TimesBean> times) {
        this.times = times;
    }

    public TimesBean getTimesBean() {
        return timesBean;
    }

    public void setTimesBean(TimesBean timesBean) {
        this.timesBean = timesBean;
    }

    public static class TimesBean {

        /**
         * Start and end are kept as separate strings; nothing checks that begin_time comes before
         * end_time.
         */
        private String begin_time;
        private String end_time;

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
