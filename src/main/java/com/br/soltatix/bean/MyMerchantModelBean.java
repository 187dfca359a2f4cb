/*
 * Holds downline counts under a status wrapper: data has a total and one entry per level with key,
 * name, level, image and two counts. Every number is kept as text, so any sum or comparison needs
 * parsing by the reader. Accessors store and return values unchanged, and nothing keeps total
 * consistent with the list.
 */
package com.br.soltatix.bean;

import java.util.List;

/** Response of getMyMerchant: downline counts per level. */
public class MyMerchantModelBean {

    private ResultBean result;
    private String link;
    /**
     * Null until set; guard it before reading total or the list.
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
         * Stored separately from the per-level counts; this class never sums the list, so total
         * and the counts can disagree.
         */
        private String total;
        /**
         * The list object passed to the setter, returned as is; it can be null or empty.
         */
        private List<ListBean> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One level: direct_count and indirect_count are integer texts. */
        public static class ListBean {

            /**
             * Level key as text, not checked for uniqueness within the list.
             */
            private String lfid;
            private String lf_name;
            /**
             * Level as text; sorting it as text puts "10" before "2", so parse it for numeric
             * order.
             */
            private String level;
            private String image;
            /**
             * Parse before adding: "3" + "5" concatenates to "35", while Integer.parseInt on each
             * gives 3 + 5 = 8; null or non-numeric text makes parseInt throw
             * NumberFormatException.
             */
            private String direct_count;
            private String indirect_count;

            public String getLfid() {
                return lfid;
            }

            public void setLfid(String lfid) {
                this.lfid = lfid;
            }

            public String getLf_name() {
                return lf_name;
            }

            public void setLf_name(String lf_name) {
                this.lf_name = lf_name;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getDirect_count() {
                return direct_count;
            }

            public void setDirect_count(String direct_count) {
                this.direct_count = direct_count;
            }

            public String getIndirect_count() {
                return indirect_count;
            }

            public void setIndirect_count(String indirect_count) {
                this.indirect_count = indirect_count;
            }
        }
    }
}
