/*
 * Holds one page of stores: a result status, a link, and a DataBean with a count and a list of
 * ListBean stores. Each store keeps its name, address, time, status codes and icon as strings. It
 * also holds two progress records of one shared type, one in private_data and one in public_data.
 * Each record holds two status strings and a ShopImgsBean of picture urls. The store and both
 * nested types implement Serializable, so a whole store can be written out as one object; the
 * outer reply, DataBean and ResultBean do not.
 */
package com.br.soltatix.bean;

import java.io.Serializable;
import java.util.List;

/** Response of getStoreData: one page of the agent's stores. */
public class StoreMsgModelBean {

    /**
     * Status block; null until set, so test it before reading its code.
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
         * The total as text, kept apart from list. Nothing here keeps it equal to the number of
         * rows on this page, so paging code must parse it itself and cope with null.
         */
        private String count;
        /**
         * The stores on this page. The setter keeps the caller's list rather than a copy, and
         * getList returns that same list.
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

        /** One store; passed to the data-input screens as "mer_data", hence Serializable. */
        public static class ListBean implements Serializable {

            private String id;
            /**
             * Name and address as given, with no trimming or length check.
             */
            private String merchant_name;
            private String detailed_address;
            private String addtime;
            /**
             * status and status_name are set independently. No code here keeps them consistent, so
             * a caller that changes one must update the other itself.
             */
            private String status;
            private String status_name;
            /**
             * A further status string, independent of status and status_name.
             */
            private String pp_status;
            private String shop_icon;
            /**
             * Serialization follows this reference. Because PrivateDataBean is itself
             * Serializable, writing a store also writes this record and its pictures; a field of a
             * non-serializable type here would make that write throw NotSerializableException.
             */
            private PrivateDataBean private_data;
            /**
             * This field has the same type as private_data, so one class describes both records,
             * and a change to PrivateDataBean affects both.
             */
            private PrivateDataBean public_data;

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

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public String getPp_status() {
                return pp_status;
            }

            public void setPp_status(String pp_status) {
                this.pp_status = pp_status;
            }

            public String getShop_icon() {
                return shop_icon;
            }

            public void setShop_icon(String shop_icon) {
                this.shop_icon = shop_icon;
            }

            public PrivateDataBean getPrivate_data() {
                return private_data;
            }

            public void setPrivate_data(PrivateDataBean private_data) {
                this.private_data = private_data;
            }

            public PrivateDataBean getPublic_data() {
                return public_data;
            }

            public void setPublic_data(PrivateDataBean public_data) {
                this.public_data = public_data;
            }

            /** Progress of the personal (private_data) or company (public_data) file: "0" = still to do. */
            public static class PrivateDataBean implements Serializable {

                /**
                 * Compare as "0".equals(imgs_status), so that a null field does not throw while
                 * testing for the still-to-do value.
                 */
                private String imgs_status;
                /**
                 * Follows the same rule as imgs_status but is kept separately, so the pictures and
                 * the bank details can be at different stages.
                 */
                private String bank_status;
                /**
                 * The nested picture urls. When this is null, none of the picture getters can be
                 * reached, so check it first.
                 */
                private ShopImgsBean shop_imgs;

                public String getImgs_status() {
                    return imgs_status;
                }

                public void setImgs_status(String imgs_status) {
                    this.imgs_status = imgs_status;
                }

                public String getBank_status() {
                    return bank_status;
                }

                public void setBank_status(String bank_status) {
                    this.bank_status = bank_status;
                }

                public ShopImgsBean getShop_imgs() {
                    return shop_imgs;
                }

                public void setShop_imgs(ShopImgsBean shop_imgs) {
                    this.shop_imgs = shop_imgs;
                }

                /** Urls of the uploaded store pictures. */
                public static class ShopImgsBean implements Serializable {

                    /**
                     * One plain string per picture, six in all, each null until set; as Strings
                     * they serialize along with the enclosing store.
                     */
                    private String oneself_store;
                    private String cardbank_front;
                    private String card_hand;
                    private String cardbank_back;
                    private String business_license;
                    private String shop_furnishings;

                    public String getOneself_store() {
                        return oneself_store;
                    }

                    public void setOneself_store(String oneself_store) {
                        this.oneself_store = oneself_store;
                    }

                    public String getCardbank_front() {
                        return cardbank_front;
                    }

                    public void setCardbank_front(String cardbank_front) {
                        this.cardbank_front = cardbank_front;
                    }

                    public String getCard_hand() {
                        return card_hand;
                    }

                    public void setCard_hand(String card_hand) {
                        this.card_hand = card_hand;
                    }

                    public String getCardbank_back() {
                        return cardbank_back;
                    }

                    public void setCardbank_back(String cardbank_back) {
                        this.cardbank_back = cardbank_back;
                    }

                    public String getBusiness_license() {
                        return business_license;
                    }

                    public void setBusiness_license(String business_license) {
                        this.business_license = business_license;
                    }

                    public String getShop_furnishings() {
                        return shop_furnishings;
                    }

                    public void setShop_furnishings(String shop_furnishings) {
                        this.shop_furnishings = shop_furnishings;
                    }
                }
            }
        }
    }
}
