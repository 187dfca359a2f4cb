/*
 * Holds a parsed response as a tree of plain mutable objects with no logic. The root carries data,
 * a link string and a result with code and msg; data wraps a single ListBean under the name list;
 * each ListBean holds a list of PtInfoBean entries, and each PtInfoBean a list of CtInfoBean
 * entries. Every scalar is a String, including ones named like amounts, limits, rates and flags,
 * so callers must parse them or compare them with equals. Getters return exactly what was stored,
 * null until a setter runs, and lists come back by reference.
 */
package com.br.soltatix.bean;

import java.util.List;

public class SelectChannelModelBean {


    /**
     * Null until setData runs; callers reaching list, pt_info or ct_info must check each level,
     * since nothing here fills in defaults.
     */
    private SelectChannelModelBean.DataBean data;

    /**
     * Kept at the root beside data and result, not inside data.
     */
    private String link;

    /**
     * The accessors for result sit above its declaration; Java resolves fields regardless of their
     * order, so the declaration can be moved freely.
     */
    public SelectChannelModelBean.ResultBean getResult() {
        return result;
    }

    public void setResult(SelectChannelModelBean.ResultBean result) {
        this.result = result;
    }

    /**
     * Status part of the response, with its code and msg held in ResultBean.
     */
    private SelectChannelModelBean.ResultBean result;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public SelectChannelModelBean.DataBean getData() {
        return data;
    }

    public void setData(SelectChannelModelBean.DataBean data) {
        this.data = data;
    }

    /**
     * Single-field wrapper: its list field holds one ListBean object, not a collection, despite
     * the name.
     */
    public static class DataBean {

        private SelectChannelModelBean.DataBean.ListBean list;

        /**
         * Returns the stored ListBean or null; there is no empty fallback.
         */
        public SelectChannelModelBean.DataBean.ListBean getList() {
            return list;
        }

        public void setList(SelectChannelModelBean.DataBean.ListBean list) {
            this.list = list;
        }

        /**
         * Field names keep their underscores; with a mapper that binds by field name, such as
         * Gson's default, renaming a field changes which key fills it.
         */
        public static class ListBean {

            private String id;
            private String name;
            private String fee_upgrade;
            private String child_upgrade;
            private String ftf_upgrade;
            private String deposit;
            private String split_rate;
            /**
             * is_show and is_update are String flags; compare them with equals, since == tests
             * reference identity, not content.
             */
            private String is_show;
            private String is_update;
            /**
             * May be null or empty; getPt_info returns this same list, so changes made through it
             * are seen by every holder of the bean.
             */
            private List<SelectChannelModelBean.DataBean.ListBean.PtInfoBean> pt_info;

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

            public String getFtf_upgrade() {
                return ftf_upgrade;
            }

            public void setFtf_upgrade(String ftf_upgrade) {
                this.ftf_upgrade = ftf_upgrade;
            }

            public String getSplit_rate() {
                return split_rate;
            }

            public void setSplit_rate(String split_rate) {
                this.split_rate = split_rate;
            }

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public String getIs_update() {
                return is_update;
            }

            public void setIs_update(String is_update) {
                this.is_update = is_update;
            }

            public List<SelectChannelModelBean.DataBean.ListBean.PtInfoBean> getPt_info() {
                return pt_info;
            }

            public void setPt_info(List<SelectChannelModelBean.DataBean.ListBean.PtInfoBean> pt_info) {
                this.pt_info = pt_info;
            }

            /**
             * One entry of pt_info: a ptid, many String fields and two lists, no_support_list and
             * ct_info.
             */
            public static class PtInfoBean {

                private String ptid;
                private String pt_name;
                private String api;
                private String config;
                private String lfid;
                /**
                 * min, max, day_min, day_max and day_limit are Strings, so numeric checks need an
                 * explicit parse; an empty or non-numeric value makes Integer.parseInt or
                 * Double.parseDouble throw NumberFormatException.
                 */
                private String min;
                private String max;
                private String day_min;
                private String day_max;
                private String day_limit;
                private String pt_icon;
                private String pt_short_name;
                private String pt_color;
                /**
                 * Another String flag; its allowed values are not defined in this class, so check
                 * what they can be before comparing.
                 */
                private String need_bank_card;
                private String pt_type;
                private String pt_type_name;
                private String pt_type_icon;
                private String pt_url;
                private String pt_taste;
                private String pt_upgrade;
                private String code_url;
                private String banklist_url;
                private String pt_points;
                private String show_points;
                private String desc_img_url;
                private String limit_content;
                private String rate_content;
                private String hint_content;
                private String hint_content_color;
                /**
                 * A plain list of strings, null when absent; the getter hands back the stored list
                 * itself, not a copy.
                 */
                private List<String> no_support_list;
                /**
                 * Nested CtInfoBean entries; each of them also stores a ptid of its own.
                 */
                private List<SelectChannelModelBean.DataBean.ListBean.PtInfoBean.CtInfoBean> ct_info;

                public List<String> getNo_support_list() {
                    return no_support_list;
                }

                public void setNo_support_list(List<String> no_support_list) {
                    this.no_support_list = no_support_list;
                }

                public String getPtid() {
                    return ptid;
                }

                public void setPtid(String ptid) {
                    this.ptid = ptid;
                }

                public String getPt_name() {
                    return pt_name;
                }

                public void setPt_name(String pt_name) {
                    this.pt_name = pt_name;
                }

                public String getApi() {
                    return api;
                }

                public void setApi(String api) {
                    this.api = api;
                }

                public String getConfig() {
                    return config;
                }

                public void setConfig(String config) {
                    this.config = config;
                }

                public String getLfid() {
                    return lfid;
                }

                public void setLfid(String lfid) {
                    this.lfid = lfid;
                }

                public String getMin() {
                    return min;
                }

                public void setMin(String min) {
                    this.min = min;
                }

                public String getMax() {
                    return max;
                }

                public void setMax(String max) {
                    this.max = max;
                }

                public String getDay_min() {
                    return day_min;
                }

                public void setDay_min(String day_min) {
                    this.day_min = day_min;
                }

                public String getDay_max() {
                    return day_max;
                }

                public void setDay_max(String day_max) {
                    this.day_max = day_max;
                }

                public String getDay_limit() {
                    return day_limit;
                }

                public void setDay_limit(String day_limit) {
                    this.day_limit = day_limit;
                }

                public String getPt_icon() {
                    return pt_icon;
                }

                public void setPt_icon(String pt_icon) {
                    this.pt_icon = pt_icon;
                }

                public String getPt_short_name() {
                    return pt_short_name;
                }

                public void setPt_short_name(String pt_short_name) {
                    this.pt_short_name = pt_short_name;
                }

                public String getPt_color() {
                    return pt_color;
                }

                public void setPt_color(String pt_color) {
                    this.pt_color = pt_color;
                }

                public String getNeed_bank_card() {
                    return need_bank_card;
                }

                public void setNeed_bank_card(String need_bank_card) {
                    this.need_bank_card = need_bank_card;
                }

                public String getPt_type() {
                    return pt_type;
                }

                public void setPt_type(String pt_type) {
                    this.pt_type = pt_type;
                }

                public String getPt_type_name() {
                    return pt_type_name;
                }

                public void setPt_type_name(String pt_type_name) {
                    this.pt_type_name = pt_type_name;
                }

                public String getPt_type_icon() {
                    return pt_type_icon;
                }

                public void setPt_type_icon(String pt_type_icon) {
                    this.pt_type_icon = pt_type_icon;
                }

                public String getPt_url() {
                    return pt_url;
                }

                public void setPt_url(String pt_url) {
                    this.pt_url = pt_url;
                }

                public String getPt_taste() {
                    return pt_taste;
                }

                public void setPt_taste(String pt_taste) {
                    this.pt_taste = pt_taste;
                }

                public String getPt_upgrade() {
                    return pt_upgrade;
                }

                public void setPt_upgrade(String pt_upgrade) {
                    this.pt_upgrade = pt_upgrade;
                }

                public String getCode_url() {
                    return code_url;
                }

                public void setCode_url(String code_url) {
                    this.code_url = code_url;
                }

                public String getBanklist_url() {
                    return banklist_url;
                }

                public void setBanklist_url(String banklist_url) {
                    this.banklist_url = banklist_url;
                }

                public String getPt_points() {
                    return pt_points;
                }

                public void setPt_points(String pt_points) {
                    this.pt_points = pt_points;
                }

                public String getShow_points() {
                    return show_points;
                }

                public void setShow_points(String show_points) {
                    this.show_points = show_points;
                }

                public String getDesc_img_url() {
                    return desc_img_url;
                }

                public void setDesc_img_url(String desc_img_url) {
                    this.desc_img_url = desc_img_url;
                }

                public String getLimit_content() {
                    return limit_content;
                }

                public void setLimit_content(String limit_content) {
                    this.limit_content = limit_content;
                }

                public String getRate_content() {
                    return rate_content;
                }

                public void setRate_content(String rate_content) {
                    this.rate_content = rate_content;
                }

                public String getHint_content() {
                    return hint_content;
                }

                public void setHint_content(String hint_content) {
                    this.hint_content = hint_content;
                }

                public String getHint_content_color() {
                    return hint_content_color;
                }

                public void setHint_content_color(String hint_content_color) {
                    this.hint_content_color = hint_content_color;
                }



                public List<SelectChannelModelBean.DataBean.ListBean.PtInfoBean.CtInfoBean> getCt_info() {
                    return ct_info;
                }

                public void setCt_info(List<SelectChannelModelBean.DataBean.ListBean.PtInfoBean.CtInfoBean> ct_info) {
                    this.ct_info = ct_info;
                }

                /**
                 * Leaf of the tree; its ptid is a separate field from the parent PtInfoBean's
                 * ptid, and nothing here keeps the two equal.
                 */
                public static class CtInfoBean {

                    private String ctid;
                    private String ct_name;
                    /**
                     * fee_rate and fee_static are Strings like every other field; turning them
                     * into numbers is left to callers.
                     */
                    private String fee_rate;
                    private String fee_static;
                    /**
                     * These min and max belong to this entry only and neither read nor override
                     * the parent PtInfoBean's min and max.
                     */
                    private String min;
                    private String max;
                    private String ptid;

                    public String getCtid() {
                        return ctid;
                    }

                    public void setCtid(String ctid) {
                        this.ctid = ctid;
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

                    public String getMin() {
                        return min;
                    }

                    public void setMin(String min) {
                        this.min = min;
                    }

                    public String getMax() {
                        return max;
                    }

                    public void setMax(String max) {
                        this.max = max;
                    }

                    public String getPtid() {
                        return ptid;
                    }

                    public void setPtid(String ptid) {
                        this.ptid = ptid;
                    }
                }
            }
        }
    }

    /**
     * Status block of the root: code and msg, both Strings.
     */
    public static class ResultBean {

        /**
         * Compare code by content with equals; being text, "0" and "00" count as different values.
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
}
