/*
 * Holds a paged article response: a result status, a link, and a data object whose list holds
 * articles with their pictures. All getters return the stored fields as they are, and any field
 * never set stays null.
 */
package com.br.soltatix.bean;

import java.io.Serializable;
import java.util.List;

/** Response of getArticleLibData: one page of shareable copy with its pictures. */
public class ArticleLibModelBean {

    private ResultBean result;
    /**
     * Read and written only through the accessors below.
     */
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

        /**
         * The code and message are kept as text.
         */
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
         * Null when the response has no list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One article: text, pictures and how often it was downloaded. */
        public static class ListBean {

            private String id;
            private String content;
            /**
             * Day, month and add time are all stored as text, so callers parse them if they need
             * numbers or dates.
             */
            private String day;
            private String month;
            private String addtime;
            /**
             * The download count is text too, for example "12", not an int.
             */
            private String downloadNum;
            /**
             * is_auth_del is held as a string, with no conversion here.
             */
            private String is_auth_del;
            /**
             * Null when an article has no pictures set.
             */
            private List<ImagesBean> images;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getDownloadNum() {
                return downloadNum;
            }

            public void setDownloadNum(String downloadNum) {
                this.downloadNum = downloadNum;
            }

            public String getIs_auth_del() {
                return is_auth_del;
            }

            public void setIs_auth_del(String is_auth_del) {
                this.is_auth_del = is_auth_del;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            /** One picture; passed on to the image pager, hence Serializable. */
            public static class ImagesBean implements Serializable {

                /**
                 * A path or web address. NoScrollGridAdapter adds the file scheme when it shows
                 * local paths.
                 */
                private String imageUrl;

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }
            }
        }
    }
}
