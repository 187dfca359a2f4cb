/*
 * Holds a ResultBean with code and message strings, a link string, and a DataBean of fee and
 * profit figures, each in its own serializable class. Every accessor reads or writes its field
 * directly. Nothing is parsed, checked or defaulted, so any field that is never set reads as null.
 * All values, fees and profits included, are Strings, so callers that do arithmetic must parse
 * them first.
 */
package com.br.soltatix.bean.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or renaming fields here, or in the nested beans, stops instances serialized before the
 * change from being read back. The nested beans must stay Serializable, or serializing an
 * AccountData that holds them throws NotSerializableException.
 */
public class AccountData implements Serializable {

    private ResultBean result;
    /**
     * Stored exactly as given; no URL format is checked.
     */
    private String link;
    /**
     * Every figure is reached through getData(), so a null data makes getData().getXxx() throw
     * NullPointerException before any field is read.
     */
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Result status as two plain strings; the class does no comparison of code against any success
     * value, so that decision rests with whoever reads it.
     */
    public static class ResultBean implements Serializable {

        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Has twenty-four String fields. ctid and ptid come first, then six fee fields: static and
     * rate for each of the unprefixed, credit and shop groups. Then come sixteen profit fields:
     * yesterday, today, usable and all for each of the whole, unprefixed, credit and shop groups.
     */
    public static class DataBean implements Serializable {

        private String ctid;
        private String ptid;
        private String fee_static;
        /**
         * Fee values stay text. For example, "0.5" and "2" must each be passed through
         * Double.parseDouble by the caller, and a field that was never set gives null, which makes
         * that call throw NullPointerException.
         */
        private String fee_rate;
        private String credit_fee_static;
        private String credit_fee_rate;
        private String shop_fee_static;
        private String shop_fee_rate;
        /**
         * The whole_* fields are stored independently of the other groups, and the class never
         * sums anything. whole_all_profit therefore need not equal all_profit plus
         * credit_all_profit plus shop_all_profit unless whoever sets them keeps that true.
         */
        private String whole_yesterday_profit;
        private String whole_today_profit;
        private String whole_usable_profit;
        private String whole_all_profit;
        private String yesterday_profit;
        private String today_profit;
        private String usable_profit;
        private String all_profit;
        private String credit_yesterday_profit;
        private String credit_today_profit;
        private String credit_usable_profit;
        private String credit_all_profit;
        private String shop_yesterday_profit;
        private String shop_today_profit;
        private String shop_usable_profit;
        private String shop_all_profit;

        public String getWhole_yesterday_profit() {
            return whole_yesterday_profit;
        }

        public void setWhole_yesterday_profit(String whole_yesterday_profit) {
            this.whole_yesterday_profit = whole_yesterday_profit;
        }

        public String getWhole_today_profit() {
            return whole_today_profit;
        }

        public void setWhole_today_profit(String whole_today_profit) {
            this.whole_today_profit = whole_today_profit;
        }

        public String getWhole_usable_profit() {
            return whole_usable_profit;
        }

        public void setWhole_usable_profit(String whole_usable_profit) {
            this.whole_usable_profit = whole_usable_profit;
        }

        public String getWhole_all_profit() {
            return whole_all_profit;
        }

        public void setWhole_all_profit(String whole_all_profit) {
            this.whole_all_profit = whole_all_profit;
        }

        public String getYesterday_profit() {
            return yesterday_profit;
        }

        public void setYesterday_profit(String yesterday_profit) {
            this.yesterday_profit = yesterday_profit;
        }

        public String getToday_profit() {
            return today_profit;
        }

        public void setToday_profit(String today_profit) {
            this.today_profit = today_profit;
        }

        public String getUsable_profit() {
            return usable_profit;
        }

        public void setUsable_profit(String usable_profit) {
            this.usable_profit = usable_profit;
        }

        public String getAll_profit() {
            return all_profit;
        }

        public void setAll_profit(String all_profit) {
            this.all_profit = all_profit;
        }


        public String getCredit_yesterday_profit() {
            return credit_yesterday_profit;
        }

        public void setCredit_yesterday_profit(String credit_yesterday_profit) {
            this.credit_yesterday_profit = credit_yesterday_profit;
        }

        public String getCredit_today_profit() {
            return credit_today_profit;
        }

        public void setCredit_today_profit(String credit_today_profit) {
            this.credit_today_profit = credit_today_profit;
        }

        public String getCredit_usable_profit() {
            return credit_usable_profit;
        }

        public void setCredit_usable_profit(String credit_usable_profit) {
            this.credit_usable_profit = credit_usable_profit;
        }

        public String getCredit_all_profit() {
            return credit_all_profit;
        }

        public void setCredit_all_profit(String credit_all_profit) {
            this.credit_all_profit = credit_all_profit;
        }

        public String getShop_yesterday_profit() {
            return shop_yesterday_profit;
        }

        public void setShop_yesterday_profit(String shop_yesterday_profit) {
            this.shop_yesterday_profit = shop_yesterday_profit;
        }

        public String getShop_today_profit() {
            return shop_today_profit;
        }

        public void setShop_today_profit(String shop_today_profit) {
            this.shop_today_profit = shop_today_profit;
        }

        public String getShop_usable_profit() {
            return shop_usable_profit;
        }

        public void setShop_usable_profit(String shop_usable_profit) {
            this.shop_usable_profit = shop_usable_profit;
        }

        public String getShop_all_profit() {
            return shop_all_profit;
        }

        public void setShop_all_profit(String shop_all_profit) {
            this.shop_all_profit = shop_all_profit;
        }

        /**
         * The id and fee accessors follow the profit ones; their position in the class has no
         * effect on behavior.
         */
        public String getCtid() {
            return ctid;
        }

        public void setCtid(String ctid) {
            this.ctid = ctid;
        }

        public String getPtid() {
            return ptid;
        }

        public void setPtid(String ptid) {
            this.ptid = ptid;
        }

        public String getFee_static() {
            return fee_static;
        }

        public void setFee_static(String fee_static) {
            this.fee_static = fee_static;
        }

        public String getFee_rate() {
            return fee_rate;
        }

        public void setFee_rate(String fee_rate) {
            this.fee_rate = fee_rate;
        }

        public String getCredit_fee_static() {
            return credit_fee_static;
        }

        public void setCredit_fee_static(String credit_fee_static) {
            this.credit_fee_static = credit_fee_static;
        }

        public String getCredit_fee_rate() {
            return credit_fee_rate;
        }

        public void setCredit_fee_rate(String credit_fee_rate) {
            this.credit_fee_rate = credit_fee_rate;
        }

        public String getShop_fee_static() {
            return shop_fee_static;
        }

        public void setShop_fee_static(String shop_fee_static) {
            this.shop_fee_static = shop_fee_static;
        }

        public String getShop_fee_rate() {
            return shop_fee_rate;
        }

        public void setShop_fee_rate(String shop_fee_rate) {
            this.shop_fee_rate = shop_fee_rate;
        }
    }
}
