package com.br.soltatix.bean;

/** Response of upData (merchant onboarding); only the result is read. */
public class BusinessDataModelBean {

    /**
     * Only result is modelled, so this object keeps no other part of the reply. A missing result
     * leaves the field null.
     */
    private ResultBean result;
    private String link;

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
}
