/*
 * Holds the levels for display: a result status, a link, and a DataBean with a list of ListBean
 * levels. Each level carries display data (name, icon, colour, description and a list of profit
 * strings) and upgrade data (fee_upgrade, is_show, upgrade_show and is_update). Every field is a
 * String except profit, a list of strings, and is_update, an int. Unset String and List fields
 * stay null, while is_update defaults to 0, so a missing value and a real 0 look the same.
 */
package com.br.soltatix.bean;

import java.util.List;

/** Response of getData: the levels shown on the upgrade screen. */
public class UpgradeModelBean {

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

        /** One level; lcolor is "#RRGGBB", is_update is read back with Bundle.getInt. */
        public static class ListBean {

            private String id;
            private String name;
            private String level;
            private String icon;
            /**
             * Stored as given, with no check of the form named in the class comment; null until
             * set.
             */
            private String lcolor;
            private String desc;
            /**
             * Several profit lines as a list of strings; null until set. The getter returns the
             * stored list itself, so edits made by a caller change this level.
             */
            private List<String> profit;
            /**
             * The price as text; parse it before any arithmetic.
             */
            private String fee_upgrade;
            /**
             * is_show and upgrade_show are strings, not booleans, so any check must compare text;
             * both are null until set.
             */
            private String is_show;
            private String upgrade_show;
            /**
             * Unlike the String fields, this is an int: it is 0 when never set, not null, so 0
             * cannot be told apart from a missing value. Bundle.getInt also returns 0 for a
             * missing key, so a level passed without this value reads back the same as one with 0.
             */
            private int is_update;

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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getLcolor() {
                return lcolor;
            }

            public void setLcolor(String lcolor) {
                this.lcolor = lcolor;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public List<String> getProfit() {
                return profit;
            }

            public void setProfit(List<String> profit) {
                this.profit = profit;
            }

            public String getFee_upgrade() {
                return fee_upgrade;
            }

            public void setFee_upgrade(String fee_upgrade) {
                this.fee_upgrade = fee_upgrade;
            }

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public String getUpgrade_show() {
                return upgrade_show;
            }

            public void setUpgrade_show(String upgrade_show) {
                this.upgrade_show = upgrade_show;
            }

            public int getIs_update() {
                return is_update;
            }

            public void setIs_update(int is_update) {
                this.is_update = is_update;
            }
        }
    }
}
