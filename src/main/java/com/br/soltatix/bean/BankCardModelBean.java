/*
 * Holds a card-list response as three nested levels: a status wrapper, a data holder and one entry
 * per card. Every member is a plain field with a getter and setter that store and return the value
 * unchanged, so nothing here checks, copies or defaults anything, and a field left unset stays
 * null. A reader goes to result first, then to data.getList(), then to each entry's strings, and
 * must handle null at each step itself.
 */
package com.br.soltatix.bean;

import java.util.List;

/** Response of the bound-card list; its DataBean is also cached by SPConfig.saveUserBank. */
public class BankCardModelBean {

    /**
     * Outcome of the call, kept apart from data so the caller can check it before reading any
     * card; "10000".equals(getCode()) gives false rather than an exception when code is null.
     */
    private ResultBean result;
    /**
     * Stored and returned as given; no member of this class reads it.
     */
    private String link;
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

    /** code "10000" means success; msg carries the server's text. */
    public static class ResultBean {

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

    public static class DataBean {

        /**
         * The getter returns the very list the setter received, not a copy, so edits through it
         * reach every holder of this DataBean; null stays null, and an empty list yields no
         * entries.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One bound credit card; color is "#RRGGBB", bank_type is matched against a channel's no_support_list. */
        public static class ListBean {

            private String id;
            private String name;
            /**
             * Card number kept as text, so leading zeros and length survive unchanged; nothing
             * here masks or checks it.
             */
            private String card_no;
            private String mobile;
            private String credit_no;
            private String credit_type;
            /**
             * Expiry year and month are two separate texts; a caller comparing dates must parse
             * both and combine them itself.
             */
            private String credit_year;
            private String credit_month;
            private String bank_type;
            /**
             * Stored separately from credit_type; neither field is derived from or checked against
             * the other.
             */
            private String cardType;
            private String icon;
            private String color;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCard_no() {
                return card_no;
            }

            public void setCard_no(String card_no) {
                this.card_no = card_no;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getCredit_no() {
                return credit_no;
            }

            public void setCredit_no(String credit_no) {
                this.credit_no = credit_no;
            }

            public String getCredit_type() {
                return credit_type;
            }

            public void setCredit_type(String credit_type) {
                this.credit_type = credit_type;
            }

            public String getCredit_year() {
                return credit_year;
            }

            public void setCredit_year(String credit_year) {
                this.credit_year = credit_year;
            }

            public String getCredit_month() {
                return credit_month;
            }

            public void setCredit_month(String credit_month) {
                this.credit_month = credit_month;
            }

            public String getBank_type() {
                return bank_type;
            }

            public void setBank_type(String bank_type) {
                this.bank_type = bank_type;
            }

            public String getCardType() {
                return cardType;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }
}
