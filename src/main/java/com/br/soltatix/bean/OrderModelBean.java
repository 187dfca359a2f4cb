/*
 * Holds an order reply: a result status, a link, and a DataBean with an order number sn, a url,
 * and three description strings desc1 to desc3. Every field is a String that stays null until set,
 * and no setter checks or trims what it stores.
 */
package com.br.soltatix.bean;

/** Response of getOrder: the new order and its pay QR url ("" when none). */
public class OrderModelBean {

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
         * The order number as text, kept exactly as given, so leading zeros or letters are
         * preserved.
         */
        private String sn;
        /**
         * Callers must handle both null (never set) and the empty string before treating this as a
         * url to load.
         */
        private String url;
        /**
         * Three separate text slots rather than a list, so a fourth line would need a new field
         * and accessor pair.
         */
        private String desc1;
        private String desc2;
        private String desc3;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDesc1() {
            return desc1;
        }

        public void setDesc1(String desc1) {
            this.desc1 = desc1;
        }

        public String getDesc2() {
            return desc2;
        }

        public void setDesc2(String desc2) {
            this.desc2 = desc2;
        }

        public String getDesc3() {
            return desc3;
        }

        public void setDesc3(String desc3) {
            this.desc3 = desc3;
        }
    }
}
