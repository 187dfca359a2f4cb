/*
 * Carries one set of profit rows: a result status and link at the top, and a DataBean whose only
 * content is a list of ListBean rows. Each row pairs an amount and its description with a member's
 * name and phone and an lf_name field, all as plain strings. No setter checks its input, so any
 * field that is not set stays null, and the list that is passed in is the one handed back.
 */
package com.br.soltatix.bean;

import java.util.List;

/** Response of getMyProfitInfoData / getSearchFl: profit rows. */
public class MyProfitAllItemModelBean {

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
         * This is the only member of DataBean. With no count field, the number of rows is
         * list.size(), read once the list is known not to be null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One profit row and the member it came from. */
        public static class ListBean {

            /**
             * The member's name and phone as given; no masking or checks are applied here.
             */
            private String us_name;
            private String us_mobile;
            /**
             * The amount as text. A numeric parse throws on null or on non-numeric text, so check
             * it first.
             */
            private String money;
            private String profit_desc;
            /**
             * The time of the row as raw text, with no format enforced.
             */
            private String addtime;
            private String lf_name;

            public String getUs_name() {
                return us_name;
            }

            public void setUs_name(String us_name) {
                this.us_name = us_name;
            }

            public String getUs_mobile() {
                return us_mobile;
            }

            public void setUs_mobile(String us_mobile) {
                this.us_mobile = us_mobile;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getProfit_desc() {
                return profit_desc;
            }

            public void setProfit_desc(String profit_desc) {
                this.profit_desc = profit_desc;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getLf_name() {
                return lf_name;
            }

            public void setLf_name(String lf_name) {
                this.lf_name = lf_name;
            }
        }
    }
}
