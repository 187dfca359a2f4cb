/*
 * Holds daily profit totals: a result status, a link, and a DataBean with an overall income_sum
 * plus a list of per-day rows. The row type adds nothing of its own and takes all its fields from
 * ReturnsDetailedInfo in the entity package, so a change there changes these rows too.
 */
package com.br.soltatix.bean;

import java.util.List;

/** Response of getProfitData: daily profit totals in a date range. */
public class MyProfitModelBean {

    private ResultBean result;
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
         * The overall total as text. Nothing here ties it to the sum of the list rows, and it
         * stays null if never set.
         */
        private String income_sum;
        private List<ListBean> list;

        public String getIncome_sum() {
            return income_sum;
        }

        public void setIncome_sum(String income_sum) {
            this.income_sum = income_sum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One day's total. */
        public static class ListBean extends com.br.soltatix.bean.entity.ReturnsDetailedInfo {
        }
    }
}
