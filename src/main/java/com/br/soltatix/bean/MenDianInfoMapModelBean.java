/*
 * Holds the store list for a map under a status wrapper: a reader checks result, walks
 * data.getList() and places each entry by its latitude and longitude. Coordinates stay as text, so
 * converting them to numbers and handling bad values belong to the caller. Accessors store and
 * return values unchanged.
 */
package com.br.soltatix.bean;

import java.util.List;

/** Response of getLocationData: the agent's stores with their positions. */
public class MenDianInfoMapModelBean {

    private ResultBean result;
    private String link;
    /**
     * Null until set; guard it before reading the store list.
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
         * The same list object the setter received; it can be null or empty.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One store on the map. */
        public static class ListBean {

            /**
             * Store key as text, not checked for uniqueness in the list.
             */
            private String id;
            private String merchant_name;
            private String detailed_address;
            /**
             * Latitude and longitude are separate texts and easy to swap by mistake;
             * Double.parseDouble throws NullPointerException on null and NumberFormatException on
             * empty or malformed text, so guard the parse.
             */
            private String latitude;
            /**
             * Second coordinate of the point; both fields must parse, so one bad value leaves the
             * whole point unusable.
             */
            private String longitude;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }

            public String getDetailed_address() {
                return detailed_address;
            }

            public void setDetailed_address(String detailed_address) {
                this.detailed_address = detailed_address;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }
    }
}
