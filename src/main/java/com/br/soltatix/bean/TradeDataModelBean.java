/*
 * Holds a set of trades: a result status, a link, and a DataBean whose one field is a list of
 * ListBean trades. Each trade keeps a time and two amounts, money and order_money, as strings.
 * Nothing here relates the two amounts or checks any value, and unset fields stay null.
 */
package com.br.soltatix.bean;

import java.util.List;

/** Response of getTradeData: one store's trades. */
public class TradeDataModelBean {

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
         * With no count field, the number of trades is list.size(), read once the list is known
         * not to be null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One trade. */
        public static class ListBean {

            private String addtime;
            /**
             * The two amounts are kept as separate strings. A caller that compares or sums them
             * must parse each and handle bad input: Double.parseDouble("12.50") gives 12.5, but a
             * null value throws.
             */
            private String money;
            private String order_money;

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

            public String getOrder_money() {
                return order_money;
            }

            public void setOrder_money(String order_money) {
                this.order_money = order_money;
            }
        }
    }
}
