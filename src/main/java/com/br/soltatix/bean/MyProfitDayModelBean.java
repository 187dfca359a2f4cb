/*
 * Holds one day's profit entries: a result status, a link, and a DataBean that wraps a list of
 * ListBean entries. Each entry keeps its time, amount, type and upgrade_memo as strings, so
 * numeric or coded values must be parsed by the reader. Fields that are never set stay null, and
 * getList returns the stored list itself.
 */
package com.br.soltatix.bean;

import java.util.List;

/** Response of getProfitDayData(2/3): one day's profit rows. */
public class MyProfitDayModelBean {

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
         * The day's entries; null until setList runs, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One profit entry of the day. */
        public static class ListBean {

            private String addtime;
            /**
             * The amount as text; parse it only after checking for null.
             */
            private String money;
            /**
             * The kind of entry as a string code; this class attaches no meaning to its values.
             */
            private String type;
            /**
             * Free text, stored unchanged and null until set.
             */
            private String upgrade_memo;

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUpgrade_memo() {
                return upgrade_memo;
            }

            public void setUpgrade_memo(String upgrade_memo) {
                this.upgrade_memo = upgrade_memo;
            }
        }
    }
}
