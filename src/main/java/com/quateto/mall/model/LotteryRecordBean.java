/*
 * Carries a total and a list of lottery record rows; one row class serves both real records and
 * month header rows.
 */
package com.quateto.mall.model;

import java.util.List;

/**
 * 我的抽奖记录（lottery/record）。
 */
public class LotteryRecordBean {

    /**
     * Total count, held separately from the list and not derived from its size.
     */
    private int total;
    private List<ListBean> list;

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
     * 一条抽奖记录；type 为列表行类型（0 记录，1 月份标题，timeStr 为标题文本）。
     */
    public static class ListBean {

        private String lottery_time;
        private String prize_name;
        private int send_status;
        /**
         * Defaults to 0, the record value, so a header row must set 1 explicitly or it is treated
         * as a record.
         */
        private int type;
        /**
         * Header text; a record row leaves it null unless set.
         */
        private String timeStr;

        public String getLottery_time() {
            return lottery_time;
        }

        public void setLottery_time(String lottery_time) {
            this.lottery_time = lottery_time;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public void setPrize_name(String prize_name) {
            this.prize_name = prize_name;
        }

        public int getSend_status() {
            return send_status;
        }

        public void setSend_status(int send_status) {
            this.send_status = send_status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }
    }
}
