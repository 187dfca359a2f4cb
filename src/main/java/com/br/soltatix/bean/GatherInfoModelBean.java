/*
 * Holds one page of collection or withdrawal rows under a status wrapper. A reader checks result,
 * then walks data.getList(); each row keeps order number, amount, channel names, rates, time and
 * status as text. Accessors store and return values unchanged, with no checks or copies.
 */
package com.br.soltatix.bean;

import java.util.List;

/** Response of getGatherInfo / getGatherInfoEnd / getSearchFlTx / getSearchSk: collection or withdrawal rows. */
public class GatherInfoModelBean {

    private ResultBean result;
    private String link;
    /**
     * Unset until filled, so guard against null before calling getList().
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
         * The stored list itself, not a copy; an empty list yields no rows, and the reader must
         * handle null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One collection or withdrawal; status "1" done, "0" pending. */
        public static class ListBean {

            /**
             * Order number kept as text, so leading zeros and long values survive unchanged.
             */
            private String sn;
            private String money;
            private String pt_name;
            private String ct_name;
            /**
             * Rates of the row as text, neither parsed nor checked here; parse them before any
             * arithmetic, since "0.6" + "2" concatenates to "0.62".
             */
            private String fee_rate;
            private String fee_static;
            /**
             * Stored as received; text order matches time order only when every value uses one
             * fixed-width format.
             */
            private String addtime;
            /**
             * Compared as text; "1".equals(getStatus()) stays false, with no exception, when
             * status is null.
             */
            private String status;

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getPt_name() {
                return pt_name;
            }

            public void setPt_name(String pt_name) {
                this.pt_name = pt_name;
            }

            public String getCt_name() {
                return ct_name;
            }

            public void setCt_name(String ct_name) {
                this.ct_name = ct_name;
            }

            public String getFee_rate() {
                return fee_rate;
            }

            public void setFee_rate(String fee_rate) {
                this.fee_rate = fee_rate;
            }

            public String getFee_static() {
                return fee_static;
            }

            public void setFee_static(String fee_static) {
                this.fee_static = fee_static;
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
        }
    }
}
