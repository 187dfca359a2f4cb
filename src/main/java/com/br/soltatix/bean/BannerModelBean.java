/*
 * Holds a banner response whose data is a flat list of entries with title, target and image
 * address, beside a status wrapper and a link string. All accessors store and return values
 * unchanged, so unset fields stay null and the caller must check them.
 */
package com.br.soltatix.bean;

import java.util.List;

/** Response of the banner list; cached whole by SPConfig.saveAD_Data. */
public class BannerModelBean {

    private ResultBean result;
    private String link;
    /**
     * Unlike the beans that wrap rows in a DataBean, this list is the payload itself; the getter
     * returns the same list object, null or empty as stored.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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

    /** One banner: picture, title and the page it opens. */
    public static class DataBean {

        private String title;
        private String href;
        /**
         * Image address as text; nothing here checks that it is well formed.
         */
        private String image_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
