/*
 * Holds a list of levels: a result status, a link, and a DataBean with a list of ListBean levels.
 * Each level keeps an id, name, level value, fee_upgrade and child_upgrade, all as strings with no
 * checks. Unset fields stay null, and getList returns the list that was stored, not a copy.
 */
package com.br.soltatix.bean;

import java.util.List;

/** Response of getLevel: the agent levels and their upgrade prices. */
public class UpdateSpreadModelBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One level; child_upgrade is HTML text. */
        public static class ListBean {

            /**
             * id and level are separate fields; nothing here assumes they match.
             */
            private String id;
            private String name;
            /**
             * The level is text, so ordering levels by it needs a numeric parse. As strings "10"
             * sorts before "9", but as numbers 9 comes first.
             */
            private String level;
            /**
             * The price as text; parse it before any arithmetic and guard against null.
             */
            private String fee_upgrade;
            /**
             * Must be rendered as markup rather than shown as plain text, or the tags appear on
             * screen.
             */
            private String child_upgrade;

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

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getFee_upgrade() {
                return fee_upgrade;
            }

            public void setFee_upgrade(String fee_upgrade) {
                this.fee_upgrade = fee_upgrade;
            }

            public String getChild_upgrade() {
                return child_upgrade;
            }

            public void setChild_upgrade(String child_upgrade) {
                this.child_upgrade = child_upgrade;
            }
        }
    }
}
