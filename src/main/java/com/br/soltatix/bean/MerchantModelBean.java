/*
 * Holds platform settings under a status wrapper; the settings object gathers several unrelated
 * texts: two url texts, a share title, location flags with their explanation, a display flag and a
 * contact number. Flags are kept as text, so a reader compares them as strings. Accessors store
 * and return values unchanged, so unset settings stay null.
 */
package com.br.soltatix.bean;

/** Response of getMerchant: platform settings; DataBean is cached by SPConfig.saveBNS_url. */
public class MerchantModelBean {

    private ResultBean result;
    private String link;
    /**
     * Null until set; guard it before reading any setting.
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

    /** is_location_auth "1" asks for location; is_location_type "1" makes it mandatory. */
    public static class DataBean {

        /**
         * Stored exactly as given; nothing here checks that it is a well-formed address.
         */
        private String bns_url;
        private String ckq_share_title;
        private String replace_url;
        private String is_location_auth;
        /**
         * Read only together with is_location_auth; the two flags are independent texts, and
         * nothing here stops is_location_type being "1" while is_location_auth is not.
         */
        private String is_location_type;
        /**
         * Kept apart from both location flags and stored as given; it is null when unset.
         */
        private String is_location_desc;
        /**
         * A flag compared as text like the location flags; a null value makes "1".equals(...)
         * false.
         */
        private String ydm_is_show;
        /**
         * Phone number kept as text, so leading zeros and symbols survive.
         */
        private String op_tel;

        public String getBns_url() {
            return bns_url;
        }

        public void setBns_url(String bns_url) {
            this.bns_url = bns_url;
        }

        public String getCkq_share_title() {
            return ckq_share_title;
        }

        public void setCkq_share_title(String ckq_share_title) {
            this.ckq_share_title = ckq_share_title;
        }

        public String getReplace_url() {
            return replace_url;
        }

        public void setReplace_url(String replace_url) {
            this.replace_url = replace_url;
        }

        public String getIs_location_auth() {
            return is_location_auth;
        }

        public void setIs_location_auth(String is_location_auth) {
            this.is_location_auth = is_location_auth;
        }

        public String getIs_location_type() {
            return is_location_type;
        }

        public void setIs_location_type(String is_location_type) {
            this.is_location_type = is_location_type;
        }

        public String getIs_location_desc() {
            return is_location_desc;
        }

        public void setIs_location_desc(String is_location_desc) {
            this.is_location_desc = is_location_desc;
        }

        public String getYdm_is_show() {
            return ydm_is_show;
        }

        public void setYdm_is_show(String ydm_is_show) {
            this.ydm_is_show = ydm_is_show;
        }

        public String getOp_tel() {
            return op_tel;
        }

        public void setOp_tel(String op_tel) {
            this.op_tel = op_tel;
        }
    }
}
