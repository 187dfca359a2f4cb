/*
 * Holds one page of bill rows under a status wrapper: a reader checks result, then walks
 * data.getList() and reads each row's strings. Amounts, times and flags are all kept as text, so
 * formatting, parsing and comparison belong to the caller. Accessors store and return values
 * unchanged, with no checks or copies.
 */
package com.br.soltatix.bean;

import java.util.List;

/** Response of getBillData / getSearchZd: one page of bill rows. */
public class BillModelBean {

    private ResultBean result;
    private String link;
    /**
     * Null until set, and getData() returns it as stored, so guard against null before calling
     * getList().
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
         * One page only; the getter returns the stored list itself, so the reader must handle both
         * an empty list and null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One bill row; type "1" is income, "2" shows the fee; status "1" done, "0" pending. */
        public static class ListBean {

            private String order_sn;
            /**
             * money, cash_fee and fee_static are texts such as "100.00"; adding them as strings
             * concatenates them, so parse them before doing any arithmetic.
             */
            private String money;
            private String cash_fee;
            private String ct_name;
            private String fee_static;
            private String remark;
            /**
             * Time kept exactly as received; sorting by it as text matches time order only if
             * every value has the same fixed-width format.
             */
            private String addtime;
            private String status;
            /**
             * Compared as text, so "1" and 1 never match, and a null type needs a null-safe
             * comparison such as "1".equals(getType()).
             */
            private String type;

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getCash_fee() {
                return cash_fee;
            }

            public void setCash_fee(String cash_fee) {
                this.cash_fee = cash_fee;
            }

            public String getCt_name() {
                return ct_name;
            }

            public void setCt_name(String ct_name) {
                this.ct_name = ct_name;
            }

            public String getFee_static() {
                return fee_static;
            }

            public void setFee_static(String fee_static) {
                this.fee_static = fee_static;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
