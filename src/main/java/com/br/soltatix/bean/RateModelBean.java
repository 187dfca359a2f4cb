package com.br.soltatix.bean;

import java.util.List;

/** Response of getRate: the agent's fee rates, shaped like FateDetialModelBean. */
public class RateModelBean {

    private ResultBean result;
    private String link;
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

    /** One pay type (e.g. card, QR) with its levels. */
    public static class DataBean {

        private String pt_type;
        private String pt_type_name;
        private String pt_type_icon;
        private List<LevelListBean> level_list;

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

        public List<LevelListBean> getLevel_list() {
            return level_list;
        }

        public void setLevel_list(List<LevelListBean> level_list) {
            this.level_list = level_list;
        }

        /** One agent level with the channels it may use. */
        public static class LevelListBean {

            private String id;
            private String name;
            private List<PtInfoBean> pt_info;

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

            public List<PtInfoBean> getPt_info() {
                return pt_info;
            }

            public void setPt_info(List<PtInfoBean> pt_info) {
                this.pt_info = pt_info;
            }

            /** One pay channel of the level with its settlement types. */
            public static class PtInfoBean {

                private String ptid;
                private String pt_icon;
                private String pt_short_name;
                private List<CtInfoBean> ct_info;

                public String getPtid() {
                    return ptid;
                }

                public void setPtid(String ptid) {
                    this.ptid = ptid;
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

                public List<CtInfoBean> getCt_info() {
                    return ct_info;
                }

                public void setCt_info(List<CtInfoBean> ct_info) {
                    this.ct_info = ct_info;
                }

                /** One settlement type: fee_rate in percent, fee_static per order, max "0.00" for no limit. */
                public static class CtInfoBean {

                    private String ctid;
                    private String ct_name;
                    private String fee_rate;
                    private String fee_static;
                    private String max;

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

                    public String getMax() {
                        return max;
                    }

                    public void setMax(String max) {
                        this.max = max;
                    }
                }
            }
        }
    }
}
