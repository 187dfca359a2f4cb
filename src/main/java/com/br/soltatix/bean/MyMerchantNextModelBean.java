/*
 * Holds one page of downline members in three nested levels: the outer object keeps a result
 * status, a link string and a DataBean. DataBean keeps a count and a list of ListBean rows, one
 * per member. Every value is a String or a List, and no setter checks what it stores, so any field
 * that is never set stays null. Getters return the stored references themselves, so changing a
 * returned list changes the bean's own list.
 */
package com.br.soltatix.bean;

import java.util.List;

/** Response of getMyMerchantNext: one page of downline members. */
public class MyMerchantNextModelBean {

    /**
     * Status block of the reply; it is null until setResult runs, so check getResult() against
     * null before calling getCode().
     */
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
         * The total is held as text, separately from list. Nothing here keeps it equal to
         * list.size(), and a caller that wants a number must parse it and cope with null or
         * non-numeric text.
         */
        private String count;
        /**
         * The rows of this page. The setter keeps the caller's list itself, so later changes by
         * the caller show through getList().
         */
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One member; mobile is masked, mobile_call is the number to dial. */
        public static class ListBean {

            private String id;
            private String name;
            private String mobile;
            private String mobile_call;
            private String image;
            /**
             * The join time as raw text; no date type or format is enforced.
             */
            private String addtime;
            /**
             * A status code held as a string; this class gives its values no meaning or range.
             */
            private String status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getMobile_call() {
                return mobile_call;
            }

            public void setMobile_call(String mobile_call) {
                this.mobile_call = mobile_call;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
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
