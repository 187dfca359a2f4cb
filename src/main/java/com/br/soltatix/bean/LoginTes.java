/*
 * A tree of plain mutable holder classes: the root keeps a result pair of code and message
 * strings, a link string and a data object, and the data object in turn keeps a token string, a
 * large profile, a set of global settings and a message list. Values enter only through setters
 * and leave only through getters, which store and return references with no copying, parsing or
 * validation. No state is shared between instances and no call order is required. Every field
 * reads as null until its setter has run, so any read through a nested path needs a null check at
 * each hop.
 */
package com.br.soltatix.bean;

import java.util.List;

/**
 * Root holder with an implicit no-argument constructor, so new LoginTes() starts with result, link
 * and data all null. Neither equals, hashCode nor toString is overridden. Two instances with
 * identical contents therefore compare unequal, both are kept in a HashSet, and printing one shows
 * only the class name and an identity hash.
 */
public class LoginTes {

    /**
     * Code and message pair kept as its own object. Replacing it with setResult swaps both strings
     * at once. Setting through getResult().setCode(...) changes only the code, and throws
     * NullPointerException if no result object was set first.
     */
    private ResultBean result;
    /**
     * Stored exactly as given. This class never checks that the value forms an address, so an
     * empty or malformed string passes through unchanged to whatever reads it.
     */
    private String link;
    /**
     * Entry point for every nested value below. A path such as
     * getData().getProfile().getLevel().getName() makes four calls, and each of the first three
     * returns null until its setter has run.
     */
    private DataBean data;

    /**
     * Returns the same object the setter stored, so mutating the returned holder changes what
     * every later caller of this getter sees.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Null is accepted and simply clears the field. There is no guard, so later reads through
     * getResult() must handle null.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Returns the stored string or null. No default such as an empty string is substituted, so
     * callers that concatenate it get the text "null" if it was never set.
     */
    public String getLink() {
        return link;
    }

    /**
     * Overwrites any previous value; no earlier value is kept, so the old string is gone after
     * this call.
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Returns the live holder rather than a copy. Two callers holding this result share one
     * mutable object, so a setter called by one is visible to the other.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built with new LoginTes.ResultBean() without a root
     * instance. Both members are strings, so comparing a code with == tests identity, and two
     * equal strings built at runtime can compare false. Calling equals on the expected literal,
     * with the field as the argument, also avoids NullPointerException when the code was never
     * set.
     */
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

    /**
     * Groups the token string with three nested holders. Fields are plain, non-volatile and
     * unsynchronized. When one thread fills an instance through the setters and another reads it,
     * the reader is only guaranteed to see the values if the handoff provides a happens-before
     * edge, such as a synchronized block, a volatile write or a concurrent queue.
     */
    public static class DataBean {

        /**
         * Kept as an opaque string: no length, format or expiry is checked. This holder never
         * clears it, so a stale value stays until setAccess_token is called again, with null if it
         * should be removed.
         */
        private String access_token;
        private ProfileBean profile;
        private GlobalBean global;
        /**
         * Declared last but accessed second. Field and method order within a class body has no
         * effect on behavior, so members can be reordered freely.
         */
        private MessageBean message;

        /**
         * Returns the token exactly as stored. Whitespace or an empty string passes through, so
         * callers that need a usable value must test for null and for emptiness separately.
         */
        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public MessageBean getMessage() {
            return message;
        }

        public void setMessage(MessageBean message) {
            this.message = message;
        }

        /**
         * Returns null until setProfile runs. No placeholder profile is created on first access,
         * so repeated calls keep returning null rather than a fresh empty object.
         */
        public ProfileBean getProfile() {
            return profile;
        }

        public void setProfile(ProfileBean profile) {
            this.profile = profile;
        }

        /**
         * Same contract as getProfile: no lazy creation, and the returned settings object is
         * shared with every other caller.
         */
        public GlobalBean getGlobal() {
            return global;
        }

        public void setGlobal(GlobalBean global) {
            this.global = global;
        }

        /**
         * Holds one button string and a list of alert entries. The list field is declared after
         * its accessors, which Java allows because a field declaration is visible across the whole
         * class body regardless of where it appears.
         */
        public static class MessageBean {
            private String alert_msg_btn;

            public String getAlert_msg_btn() {
                return alert_msg_btn;
            }

            public void setAlert_msg_btn(String alert_msg_btn) {
                this.alert_msg_btn = alert_msg_btn;
            }

            /**
             * Returns null rather than an empty list when nothing was set. A for-each loop over
             * the result throws NullPointerException unless it is guarded, so an absent list and
             * an empty list stay distinguishable.
             */
            public List<AlertMsgBean> getAlert_msg() {
                return alert_msg;
            }

            /**
             * Keeps the caller's list object itself. Later additions or removals on that list show
             * up through getAlert_msg. If an unmodifiable list is stored, getAlert_msg().add(...)
             * throws UnsupportedOperationException.
             */
            public void setAlert_msg(List<AlertMsgBean> alert_msg) {
                this.alert_msg = alert_msg;
            }

            private List<AlertMsgBean> alert_msg ;

            /**
             * One alert entry of seven strings and no nested objects. Entries in the list are
             * independent objects, so two entries with the same id string are both kept; nothing
             * here removes duplicates.
             */
            public static class AlertMsgBean {
                private String id;
                private String title;
                /**
                 * A time value kept as text, so sorting entries by it is lexicographic. For
                 * example, "9" sorts after "10" because '9' is greater than '1', so numeric or
                 * date ordering needs the strings parsed first.
                 */
                private String addtime;
                private String type;
                private String status;
                private String content;
                /**
                 * Independent of the pfid member in the level holder. Setting one never changes
                 * the other, since nothing in these classes links them.
                 */
                private String pfid;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getAddtime() {
                    return addtime;
                }

                public void setAddtime(String addtime) {
                    this.addtime = addtime;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getPfid() {
                    return pfid;
                }

                public void setPfid(String pfid) {
                    this.pfid = pfid;
                }
            }
        }

        /**
         * Per-user record made of a long run of string members plus seven nested holders: status
         * data, level, auth files, merchant, mmcard, alipay_data and the newer status data. Every
         * nested holder starts null and is never created lazily, so a getter such as getMerchant()
         * returns null until its setter has been called with an object.
         */
        public static class ProfileBean {

            private String id;
            /**
             * Held as a string, so leading zeros and a leading plus sign survive. Converting
             * "0123" with Integer.parseInt would give 123 and drop the zero.
             */
            private String mobile;
            private String name;
            private String headpic;
            /**
             * card_no here and bank_no, bank_num and the mmcard profile's card_num are four
             * separate strings. Writing one leaves the others as they were.
             */
            private String card_no;
            private String bank;
            private String bank_mobile;
            private String bank_name;
            private String bank_no;
            private String bank_address;
            /**
             * One of three independent status strings here, alongside status_shop and status_flag,
             * in addition to the status_data and status_data_new objects. None is derived from
             * another, so updating one leaves the rest unchanged.
             */
            private String status;
            private String status_shop;
            private String audit_memo;
            private StatusDataBean status_data;
            private LevelBean level;
            private AuthFileBean auth_file;
            /**
             * Kept as text, so a caller that needs a number must parse it.
             * Integer.parseInt("5000") gives 5000, while parseInt(null) or parseInt("") throws
             * NumberFormatException, so absent values need a check first.
             */
            private String day_max;
            private String is_pay;
            private String verify_ag;
            /**
             * login_id and id are separate members; neither is computed from the other, and both
             * may be null independently.
             */
            private String login_id;
            private MerchantBean merchant;
            private MmcardBean mmcard;
            private AlipayDataBean alipay_data;
            private String taste_status;
            private String user_type;
            private String open_taste;
            private String privacy;
            private String nickname;
            private String wx_account;
            private String wx_qrcode;
            private String payment_notice;
            private String split_notice;
            private String split_voice;
            private StatusDataNewBean status_data_new;
            /**
             * Like the other members named as flags, this is a string rather than a boolean.
             * Boolean.parseBoolean("1") returns false, so callers should compare with equals
             * against the exact string they expect.
             */
            private String cash_password_set;
            private String status_flag;
            private String is_show_imginfo;
            private String privacy_remark;
            private String central_copy_personal_auth;
            private String img_url;
            /**
             * count is a string set explicitly. It is not computed from any list or other field
             * here, so it changes only when setCount is called.
             */
            private String count;
            private String bank_num;
            /**
             * The six recommend_ strings share their suffixes with the name, privacy, mobile,
             * wx_qrcode, wx_account and headpic members above, but they are separate fields.
             * Writing the profile's own values never alters the recommend_ ones.
             */
            private String recommend_name;
            private String recommend_privacy;
            private String recommend_mobile;
            private String recommend_qrcode;
            private String recommend_wx_account;
            private String recommend_headpic;
            private String rank_share_title;
            /**
             * The four shop_ strings are set independently. A shop name may be present while the
             * logo, share address or description is null.
             */
            private String shop_name;
            private String shop_logo;
            private String shop_share_url;
            private String shop_description;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHeadpic() {
                return headpic;
            }

            public void setHeadpic(String headpic) {
                this.headpic = headpic;
            }

            public String getCard_no() {
                return card_no;
            }

            public void setCard_no(String card_no) {
                this.card_no = card_no;
            }

            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public String getBank_mobile() {
                return bank_mobile;
            }

            public void setBank_mobile(String bank_mobile) {
                this.bank_mobile = bank_mobile;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getBank_no() {
                return bank_no;
            }

            public void setBank_no(String bank_no) {
                this.bank_no = bank_no;
            }

            public String getBank_address() {
                return bank_address;
            }

            public void setBank_address(String bank_address) {
                this.bank_address = bank_address;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatus_shop() {
                return status_shop;
            }

            public void setStatus_shop(String status_shop) {
                this.status_shop = status_shop;
            }

            public String getAudit_memo() {
                return audit_memo;
            }

            public void setAudit_memo(String audit_memo) {
                this.audit_memo = audit_memo;
            }

            public StatusDataBean getStatus_data() {
                return status_data;
            }

            public void setStatus_data(StatusDataBean status_data) {
                this.status_data = status_data;
            }

            /**
             * Returns the level holder, which has its own string member also named level, so
             * profile.getLevel().getLevel() reads that string. Either call can return null.
             */
            public LevelBean getLevel() {
                return level;
            }

            public void setLevel(LevelBean level) {
                this.level = level;
            }

            public AuthFileBean getAuth_file() {
                return auth_file;
            }

            public void setAuth_file(AuthFileBean auth_file) {
                this.auth_file = auth_file;
            }

            public String getDay_max() {
                return day_max;
            }

            public void setDay_max(String day_max) {
                this.day_max = day_max;
            }

            public String getIs_pay() {
                return is_pay;
            }

            public void setIs_pay(String is_pay) {
                this.is_pay = is_pay;
            }

            public String getVerify_ag() {
                return verify_ag;
            }

            public void setVerify_ag(String verify_ag) {
                this.verify_ag = verify_ag;
            }

            public String getLogin_id() {
                return login_id;
            }

            public void setLogin_id(String login_id) {
                this.login_id = login_id;
            }

            /**
             * Returns the merchant holder by reference. Setting mer_status through it changes the
             * profile's state directly, with no copy in between.
             */
            public MerchantBean getMerchant() {
                return merchant;
            }

            public void setMerchant(MerchantBean merchant) {
                this.merchant = merchant;
            }

            /**
             * Returns null unless setMmcard was called. The mmcard status lives inside the
             * returned holder, so there is no status to read when the holder is absent.
             */
            public MmcardBean getMmcard() {
                return mmcard;
            }

            public void setMmcard(MmcardBean mmcard) {
                this.mmcard = mmcard;
            }

            /**
             * Returns the holder for the alipay_data member. Its app and wap sub-holders are
             * separately nullable, so reaching their members takes two null checks.
             */
            public AlipayDataBean getAlipay_data() {
                return alipay_data;
            }

            public void setAlipay_data(AlipayDataBean alipay_data) {
                this.alipay_data = alipay_data;
            }

            public String getTaste_status() {
                return taste_status;
            }

            public void setTaste_status(String taste_status) {
                this.taste_status = taste_status;
            }

            public String getUser_type() {
                return user_type;
            }

            public void setUser_type(String user_type) {
                this.user_type = user_type;
            }

            public String getOpen_taste() {
                return open_taste;
            }

            public void setOpen_taste(String open_taste) {
                this.open_taste = open_taste;
            }

            public String getWx_qrcode() {
                return wx_qrcode;
            }

            public void setWx_qrcode(String wx_qrcode) {
                this.wx_qrcode = wx_qrcode;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPrivacy() {
                return privacy;
            }

            public void setPrivacy(String privacy) {
                this.privacy = privacy;
            }

            public String getWx_account() {
                return wx_account;
            }

            public void setWx_account(String wx_account) {
                this.wx_account = wx_account;
            }

            public String getCentral_copy_personal_auth() {
                return central_copy_personal_auth;
            }

            public void setCentral_copy_personal_auth(String central_copy_personal_auth) {
                this.central_copy_personal_auth = central_copy_personal_auth;
            }

            public String getSplit_notice() {
                return split_notice;
            }

            public void setSplit_notice(String split_notice) {
                this.split_notice = split_notice;
            }

            public String getSplit_voice() {
                return split_voice;
            }

            public void setSplit_voice(String split_voice) {
                this.split_voice = split_voice;
            }

            public String getPayment_notice() {
                return payment_notice;
            }

            public void setPayment_notice(String payment_notice) {
                this.payment_notice = payment_notice;
            }

            /**
             * Separate from getStatus_data. The two return different types with different members,
             * and setting one leaves the other unchanged.
             */
            public StatusDataNewBean getStatus_data_new() {
                return status_data_new;
            }

            public void setStatus_data_new(StatusDataNewBean status_data_new) {
                this.status_data_new = status_data_new;
            }

            public String getStatus_flag() {
                return status_flag;
            }

            public void setStatus_flag(String status_flag) {
                this.status_flag = status_flag;
            }

            public String getCash_password_set() {
                return cash_password_set;
            }

            public void setCash_password_set(String cash_password_set) {
                this.cash_password_set = cash_password_set;
            }

            public String getIs_show_imginfo() {
                return is_show_imginfo;
            }

            public void setIs_show_imginfo(String is_show_imginfo) {
                this.is_show_imginfo = is_show_imginfo;
            }

            public String getPrivacy_remark() {
                return privacy_remark;
            }

            public void setPrivacy_remark(String privacy_remark) {
                this.privacy_remark = privacy_remark;
            }
            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            /**
             * Returns the stored text as is. Integer.parseInt(getCount()) throws
             * NumberFormatException if the value is null, empty or holds non-digits.
             */
            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getBank_num() {
                return bank_num;
            }

            public void setBank_num(String bank_num) {
                this.bank_num = bank_num;
            }

            public String getRecommend_name() {
                return recommend_name;
            }

            public void setRecommend_name(String recommend_name) {
                this.recommend_name = recommend_name;
            }

            public String getRecommend_privacy() {
                return recommend_privacy;
            }

            public void setRecommend_privacy(String recommend_privacy) {
                this.recommend_privacy = recommend_privacy;
            }

            public String getRecommend_mobile() {
                return recommend_mobile;
            }

            public void setRecommend_mobile(String recommend_mobile) {
                this.recommend_mobile = recommend_mobile;
            }

            public String getRecommend_qrcode() {
                return recommend_qrcode;
            }

            public void setRecommend_qrcode(String recommend_qrcode) {
                this.recommend_qrcode = recommend_qrcode;
            }

            public String getRecommend_wx_account() {
                return recommend_wx_account;
            }

            public void setRecommend_wx_account(String recommend_wx_account) {
                this.recommend_wx_account = recommend_wx_account;
            }

            public String getRecommend_headpic() {
                return recommend_headpic;
            }

            public void setRecommend_headpic(String recommend_headpic) {
                this.recommend_headpic = recommend_headpic;
            }

            public String getRank_share_title() {
                return rank_share_title;
            }

            public void setRank_share_title(String rank_share_title) {
                this.rank_share_title = rank_share_title;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }

            public String getShop_share_url() {
                return shop_share_url;
            }

            public void setShop_share_url(String shop_share_url) {
                this.shop_share_url = shop_share_url;
            }

            public String getShop_description() {
                return shop_description;
            }

            public void setShop_description(String shop_description) {
                this.shop_description = shop_description;
            }

                /**
                 * Three strings. Its bank and info members are separate from the profile's bank
                 * and the older status holder's info. Despite its deeper indentation it sits
                 * inside ProfileBean, so its full name is
                 * LoginTes.DataBean.ProfileBean.StatusDataNewBean.
                 */
                public static class StatusDataNewBean {

                private String credit;
                private String bank;
                private String info;
                public String getInfo() {
                    return info;
                }

                public void setInfo(String info) {
                    this.info = info;
                }
                public String getBank() {
                    return bank;
                }

                public void setBank(String bank) {
                    this.bank = bank;
                }

                public String getCredit() {
                    return credit;
                }

                public void setCredit(String credit) {
                    this.credit = credit;
                }
            }

            /**
             * Six strings plus an app holder and a wap holder. Both sub-holders start null
             * independently, so a record may carry one, both or neither.
             */
            public static class AlipayDataBean {

                private String ali_status;
                private String account;
                private String ali_title;
                private String show_alipay_in;
                private String ali_notice;
                private AppBean app;
                private WapBean wap;
                private String ali_notice_status;

                public String getAli_status() {
                    return ali_status;
                }

                public void setAli_status(String ali_status) {
                    this.ali_status = ali_status;
                }

                public String getAccount() {
                    return account;
                }

                public void setAccount(String account) {
                    this.account = account;
                }

                public String getShow_alipay_in() {
                    return show_alipay_in;
                }

                public void setShow_alipay_in(String show_alipay_in) {
                    this.show_alipay_in = show_alipay_in;
                }

                public String getAli_title() {
                    return ali_title;
                }

                public void setAli_title(String ali_title) {
                    this.ali_title = ali_title;
                }

                public String getAli_notice() {
                    return ali_notice;
                }

                public void setAli_notice(String ali_notice) {
                    this.ali_notice = ali_notice;
                }

                public String getAli_notice_status() {
                    return ali_notice_status;
                }

                public void setAli_notice_status(String ali_notice_status) {
                    this.ali_notice_status = ali_notice_status;
                }

                public AppBean getApp() {
                    return app;
                }

                public void setApp(AppBean app) {
                    this.app = app;
                }

                public WapBean getWap() {
                    return wap;
                }

                public void setWap(WapBean wap) {
                    this.wap = wap;
                }

                /**
                 * Carries the same five members as WapBean plus number. The two classes share no
                 * supertype other than Object, so one cannot be assigned to the other, and copying
                 * requires reading and setting each member.
                 */
                public static class AppBean {

                    private String status;
                    private String mer_name;
                    private String mer_addr;
                    private String ser_phone;
                    private String category;
                    private String number;
                    /**
                     * Present only on this sub-holder; WapBean has no counterpart. Code that
                     * copies app data into a wap holder therefore loses this value.
                     */
                    public String getNumber() {
                        return number;
                    }

                    public void setNumber(String number) {
                        this.number = number;
                    }
                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    public String getMer_name() {
                        return mer_name;
                    }

                    public void setMer_name(String mer_name) {
                        this.mer_name = mer_name;
                    }

                    public String getMer_addr() {
                        return mer_addr;
                    }

                    public void setMer_addr(String mer_addr) {
                        this.mer_addr = mer_addr;
                    }

                    public String getSer_phone() {
                        return ser_phone;
                    }

                    public void setSer_phone(String ser_phone) {
                        this.ser_phone = ser_phone;
                    }

                    public String getCategory() {
                        return category;
                    }

                    public void setCategory(String category) {
                        this.category = category;
                    }
                }

                /**
                 * Five strings with the same names as the first five members of AppBean. Reads
                 * through getWap() are independent of getApp(), so changing one holder's status
                 * leaves the other's untouched.
                 */
                public static class WapBean {

                    private String status;
                    private String mer_name;
                    private String mer_addr;
                    private String ser_phone;
                    private String category;

                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    public String getMer_name() {
                        return mer_name;
                    }

                    public void setMer_name(String mer_name) {
                        this.mer_name = mer_name;
                    }

                    public String getMer_addr() {
                        return mer_addr;
                    }

                    public void setMer_addr(String mer_addr) {
                        this.mer_addr = mer_addr;
                    }

                    public String getSer_phone() {
                        return ser_phone;
                    }

                    public void setSer_phone(String ser_phone) {
                        this.ser_phone = ser_phone;
                    }

                    public String getCategory() {
                        return category;
                    }

                    public void setCategory(String category) {
                        this.category = category;
                    }
                }
            }

            /**
             * Pairs a status string with a profile holder. The status is not derived from whether
             * mm_profile is set, so this class allows a non-null status with a null profile.
             */
            public static class MmcardBean {

                private String mm_status;
                private MmProfileBean mm_profile;

                public String getMm_status() {
                    return mm_status;
                }

                public void setMm_status(String mm_status) {
                    this.mm_status = mm_status;
                }

                public MmProfileBean getMm_profile() {
                    return mm_profile;
                }

                public void setMm_profile(MmProfileBean mm_profile) {
                    this.mm_profile = mm_profile;
                }

                /**
                 * Seven strings. category_id and category_desc are stored separately and nothing
                 * here keeps them consistent, so changing one leaves the other holding its old
                 * value.
                 */
                public static class MmProfileBean {

                    private String mer_name;
                    private String mer_addr;
                    private String mer_img;
                    private String ser_phone;
                    private String category_id;
                    private String category_desc;
                    /**
                     * Digits kept as text, so "0012" stays four characters. Long.parseLong("0012")
                     * gives 12, so converting to a number and back loses the leading zeros.
                     */
                    private String card_num;

                    public String getMer_name() {
                        return mer_name;
                    }

                    public void setMer_name(String mer_name) {
                        this.mer_name = mer_name;
                    }

                    public String getMer_addr() {
                        return mer_addr;
                    }

                    public void setMer_addr(String mer_addr) {
                        this.mer_addr = mer_addr;
                    }

                    public String getMer_img() {
                        return mer_img;
                    }

                    public void setMer_img(String mer_img) {
                        this.mer_img = mer_img;
                    }

                    public String getSer_phone() {
                        return ser_phone;
                    }

                    public void setSer_phone(String ser_phone) {
                        this.ser_phone = ser_phone;
                    }

                    public String getCategory_id() {
                        return category_id;
                    }

                    public void setCategory_id(String category_id) {
                        this.category_id = category_id;
                    }

                    public String getCategory_desc() {
                        return category_desc;
                    }

                    public void setCategory_desc(String category_desc) {
                        this.category_desc = category_desc;
                    }

                    public String getCard_num() {
                        return card_num;
                    }

                    public void setCard_num(String card_num) {
                        this.card_num = card_num;
                    }
                }
            }

            /**
             * Four strings and a nested profile. mer_status and mer_profile are set independently,
             * so a status may be present while the profile is null.
             */
            public static class MerchantBean {

                private String qrcode_url;
                private String if_up_mer;
                private String mer_status;
                /**
                 * Amount kept as text. new BigDecimal("12.50") keeps scale 2, while
                 * Double.parseDouble("12.50") yields 12.5 with binary rounding. Exact arithmetic
                 * should therefore go through BigDecimal; both conversions throw
                 * NumberFormatException on an empty string.
                 */
                private String mer_money;
                private MerProfileBean mer_profile;

                public String getQrcode_url() {
                    return qrcode_url;
                }

                public void setQrcode_url(String qrcode_url) {
                    this.qrcode_url = qrcode_url;
                }

                public String getIf_up_mer() {
                    return if_up_mer;
                }

                public void setIf_up_mer(String if_up_mer) {
                    this.if_up_mer = if_up_mer;
                }

                public String getMer_status() {
                    return mer_status;
                }

                public void setMer_status(String mer_status) {
                    this.mer_status = mer_status;
                }

                public String getMer_money() {
                    return mer_money;
                }

                public void setMer_money(String mer_money) {
                    this.mer_money = mer_money;
                }

                public MerProfileBean getMer_profile() {
                    return mer_profile;
                }

                public void setMer_profile(MerProfileBean mer_profile) {
                    this.mer_profile = mer_profile;
                }

                /**
                 * Holds exactly the three members that open MmProfileBean, but it is a distinct
                 * type. Values must be copied member by member between the two.
                 */
                public static class MerProfileBean {

                    private String mer_name;
                    private String mer_addr;
                    private String mer_img;

                    public String getMer_name() {
                        return mer_name;
                    }

                    public void setMer_name(String mer_name) {
                        this.mer_name = mer_name;
                    }

                    public String getMer_addr() {
                        return mer_addr;
                    }

                    public void setMer_addr(String mer_addr) {
                        this.mer_addr = mer_addr;
                    }

                    public String getMer_img() {
                        return mer_img;
                    }

                    public void setMer_img(String mer_img) {
                        this.mer_img = mer_img;
                    }
                }
            }

            /**
             * Eight strings, each set on its own. The class does not track which are filled, so a
             * caller that needs all of them must test each getter for null or empty.
             */
            public static class AuthFileBean {

                private String card_front;
                private String card_back;
                private String cardbank_hand;
                private String bank_front;
                private String bank_back;
                private String card_hand;
                private String video;
                private String risk_pact;

                public String getCard_front() {
                    return card_front;
                }

                public void setCard_front(String card_front) {
                    this.card_front = card_front;
                }

                public String getCard_back() {
                    return card_back;
                }

                public void setCard_back(String card_back) {
                    this.card_back = card_back;
                }

                public String getVideo() {
                    return video;
                }

                public void setVideo(String video) {
                    this.video = video;
                }

                public String getRisk_pact() {
                    return risk_pact;
                }

                public void setRisk_pact(String risk_pact) {
                    this.risk_pact = risk_pact;
                }
                public String getCardbank_hand() {
                    return cardbank_hand;
                }

                public void setCardbank_hand(String cardbank_hand) {
                    this.cardbank_hand = cardbank_hand;
                }

                public String getBank_back() {
                    return bank_back;
                }

                public void setBank_back(String bank_back) {
                    this.bank_back = bank_back;
                }

                public String getCard_hand() {
                    return card_hand;
                }

                public void setCard_hand(String card_hand) {
                    this.card_hand = card_hand;
                }

                public String getBank_front() {
                    return bank_front;
                }

                public void setBank_front(String bank_front) {
                    this.bank_front = bank_front;
                }
            }

            /**
             * Twenty-one string members and no nested objects. Its level member shares the name of
             * the profile field that holds this object. Its id, status, type, addtime and pfid
             * members are separate from same-named members elsewhere in the tree.
             */
            public static class LevelBean {

                private String id;
                private String name;
                private String fee_upgrade;
                private String child_upgrade;
                private String ftf_upgrade;
                /**
                 * Rates and amounts here are text. new BigDecimal("0.006").multiply(new
                 * BigDecimal("1000")) yields 6.000, keeping scale 3, whereas parsing to double
                 * first can introduce binary rounding.
                 */
                private String split_rate;
                private String deposit;
                private String status;
                private String level;
                private String is_show;
                private String is_update;
                private String share_rate;
                private String type;
                private String addtime;
                private String is_back;
                private String back_rate;
                private String pfid;
                private String mer_upgrade;
                private String mer_rate;
                /**
                 * Both limit members are strings, so comparing them as text ranks "900" above
                 * "1000". A numeric comparison needs both values parsed first.
                 */
                private String others_card_limit;
                private String cash_limit;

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

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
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

                public String getShare_rate() {
                    return share_rate;
                }

                public void setShare_rate(String share_rate) {
                    this.share_rate = share_rate;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getAddtime() {
                    return addtime;
                }

                public void setAddtime(String addtime) {
                    this.addtime = addtime;
                }

                public String getIs_back() {
                    return is_back;
                }

                public void setIs_back(String is_back) {
                    this.is_back = is_back;
                }

                public String getBack_rate() {
                    return back_rate;
                }

                public void setBack_rate(String back_rate) {
                    this.back_rate = back_rate;
                }

                public String getPfid() {
                    return pfid;
                }

                public void setPfid(String pfid) {
                    this.pfid = pfid;
                }

                public String getMer_upgrade() {
                    return mer_upgrade;
                }

                public void setMer_upgrade(String mer_upgrade) {
                    this.mer_upgrade = mer_upgrade;
                }

                public String getMer_rate() {
                    return mer_rate;
                }

                public void setMer_rate(String mer_rate) {
                    this.mer_rate = mer_rate;
                }

                public String getOthers_card_limit() {
                    return others_card_limit;
                }

                public void setOthers_card_limit(String others_card_limit) {
                    this.others_card_limit = others_card_limit;
                }

                public String getCash_limit() {
                    return cash_limit;
                }

                public void setCash_limit(String cash_limit) {
                    this.cash_limit = cash_limit;
                }
            }

            /**
             * Five strings. img, img_step1 and img_step2 are separate members with no link between
             * them, and its mobile is independent of the profile's mobile.
             */
            public static class StatusDataBean {
                private String info;
                private String img;
                private String img_step1;
                private String img_step2;
                private String mobile;

                public String getInfo() {
                    return info;
                }

                public void setInfo(String info) {
                    this.info = info;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getImg_step1() {
                    return img_step1;
                }

                public void setImg_step1(String img_step1) {
                    this.img_step1 = img_step1;
                }

                public String getImg_step2() {
                    return img_step2;
                }

                public void setImg_step2(String img_step2) {
                    this.img_step2 = img_step2;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }
            }
        }

        /**
         * Settings holder with many string members, four nested holders (activation,
         * jump_download_url, change_user_type, space) and three lists. All of them start null and
         * the nested holders are not created on first access, so a chain such as
         * getSpace().getRule_url() needs a null check on getSpace().
         */
        public static class GlobalBean {

            private ActivationBean activation;
            private String qqkf_url;
            private String wxkf_url;
            private String zxkf_url;
            private String about_us_title;
            private String exhibition_rules;
            private String exhibition_rules_share_title;
            private String zmrz_auth;
            private String marketing_share;
            private String rank_url;
            private String rank_auth;
            private String help_title;
            /**
             * Flags in this holder are strings, not booleans. Boolean.parseBoolean returns true
             * only for "true" in any letter case, so parseBoolean("1") is false, and a flag should
             * be compared with equals against the exact string expected.
             */
            private String forced_update;
            private String audit_cycle;
            private String timer_shaft_url;
            private String credits_rule_url;
            private String promotional_copy_lasttime;
            private String replace_url;
            private String photograph_notice;
            private String is_location_auth;
            private String is_location_type;
            private String is_location_desc;
            private JumpDownloadUrlBean jump_download_url;
            private String set_cashpassword_auth;
            /**
             * Separate from the download_url inside jump_download_url. global.getDownload_url()
             * and global.getJump_download_url().getDownload_url() read two different fields.
             */
            private String download_url;
            private String no_credit_card_top;
            private String no_credit_card_alert;
            private String split_url;
            private String is_credits_query;
            private String merchant_auth;
            private String merchant_profit_title;
            private String is_qr_scan;
            private String central_copy_platform_auth;
            private String developerworks;
            private String oline_time;
            private String market_title;
            private String profit_title;
            private String authentication_video;
            private String video_description;
            private String authentication_auth;
            private String mmcard_auth;
            private String spread_title;
            private String is_show_mybusiness;
            private String is_show_myrecommend;
            /**
             * One of four hint strings, together with hint, hint_title and hint_btn declared
             * below. Each has its own accessors, and none is assembled from the others.
             */
            private String hint_msg;
            private String change_mobile_url;
            private String change_bankcard_url;
            /**
             * share_title is independent of exhibition_rules_share_title here and of the profile's
             * rank_share_title. Each must be set separately.
             */
            private String share_title;

            private String op_tel;
            private String op_qq;
            private String op_weixin;
            private String hint;
            private String hint_title;
            private String hint_btn;

            private String risk_pact_link;
            private String risk_warning;
            private String desc_t0;
            private String desc_t1;
            private String desc_split;
            private String desc_credit_split;
            private String desc_shop_split;
            private String desc_up;
            private String prevention_notice;
            private String content_us;
            private String content_use;
            /**
             * content_income and cotent_income are two distinct fields with separate accessor
             * pairs. Writing through one pair never affects the other, so a reader gets a value
             * only from the pair that was actually set.
             */
            private String content_income;
            private String cotent_income;

            /**
             * Declared next to change_mobile_auth, but only this one is an object. The auth member
             * is plain text like the other flags.
             */
            private ChangeUserTypeBean change_user_type;
            private String change_mobile_auth;
            private SpaceBean space;
            /**
             * The List<String> fields accept any list of strings. Like the alert list, they are
             * stored by reference, start null and are never replaced with an empty list.
             */
            private List<String> face_recognition;
            private List<String> back_level;
            /**
             * Wildcard element type: elements read back only as Object, and nothing but null can
             * be added through this reference. Callers must cast each element to the type they
             * expect, which throws ClassCastException if the guess is wrong.
             */
            private List<?> central_copy_wx;

            public String getIs_show_mybusiness() {
                return is_show_mybusiness;
            }

            public void setIs_show_mybusiness(String is_show_mybusiness) {
                this.is_show_mybusiness = is_show_mybusiness;
            }

            public String getIs_show_myrecommend() {
                return is_show_myrecommend;
            }

            public void setIs_show_myrecommend(String is_show_myrecommend) {
                this.is_show_myrecommend = is_show_myrecommend;
            }

            public String getIs_qr_scan() {
                return is_qr_scan;
            }

            public void setIs_qr_scan(String is_qr_scan) {
                this.is_qr_scan = is_qr_scan;
            }

            public String getIs_credits_query() {
                return is_credits_query;
            }

            public void setIs_credits_query(String is_credits_query) {
                this.is_credits_query = is_credits_query;
            }

            public String getOline_time() {
                return oline_time;
            }

            public void setOline_time(String oline_time) {
                this.oline_time = oline_time;
            }

            public String getAuthentication_auth() {
                return authentication_auth;
            }

            public void setAuthentication_auth(String authentication_auth) {
                this.authentication_auth = authentication_auth;
            }

            public String getZmrz_auth() {
                return zmrz_auth;
            }

            public void setZmrz_auth(String zmrz_auth) {
                this.zmrz_auth = zmrz_auth;
            }

            public String getZxkf_url() {
                return zxkf_url;
            }

            public void setZxkf_url(String zxkf_url) {
                this.zxkf_url = zxkf_url;
            }

            public String getQqkf_url() {
                return qqkf_url;
            }

            public void setQqkf_url(String qqkf_url) {
                this.qqkf_url = qqkf_url;
            }

            public String getWxkf_url() {
                return wxkf_url;
            }

            public void setWxkf_url(String wxkf_url) {
                this.wxkf_url = wxkf_url;
            }

            public String getVideo_description() {
                return video_description;
            }

            public void setVideo_description(String video_description) {
                this.video_description = video_description;
            }

            public String getAuthentication_video() {
                return authentication_video;
            }

            public void setAuthentication_video(String authentication_video) {
                this.authentication_video = authentication_video;
            }

            public String getDownload_url() {
                return download_url;
            }

            public void setDownload_url(String download_url) {
                this.download_url = download_url;
            }

            public String getSet_cashpassword_auth() {
                return set_cashpassword_auth;
            }

            public void setSet_cashpassword_auth(String set_cashpassword_auth) {
                this.set_cashpassword_auth = set_cashpassword_auth;
            }

            public String getPromotional_copy_lasttime() {
                return promotional_copy_lasttime;
            }

            public void setPromotional_copy_lasttime(String promotional_copy_lasttime) {
                this.promotional_copy_lasttime = promotional_copy_lasttime;
            }

            public String getRank_auth() {
                return rank_auth;
            }

            public void setRank_auth(String rank_auth) {
                this.rank_auth = rank_auth;
            }

            public String getRank_url() {
                return rank_url;
            }

            public void setRank_url(String rank_url) {
                this.rank_url = rank_url;
            }

            public String getMerchant_auth() {
                return merchant_auth;
            }

            public void setMerchant_auth(String merchant_auth) {
                this.merchant_auth = merchant_auth;
            }

            public String getExhibition_rules() {
                return exhibition_rules;
            }

            public void setExhibition_rules(String exhibition_rules) {
                this.exhibition_rules = exhibition_rules;
            }

            public String getExhibition_rules_share_title() {
                return exhibition_rules_share_title;
            }

            public void setExhibition_rules_share_title(String exhibition_rules_share_title) {
                this.exhibition_rules_share_title = exhibition_rules_share_title;
            }

            public String getMmcard_auth() {
                return mmcard_auth;
            }

            public void setMmcard_auth(String mmcard_auth) {
                this.mmcard_auth = mmcard_auth;
            }

            public String getIs_location_auth() {
                return is_location_auth;
            }

            public void setIs_location_auth(String is_location_auth) {
                this.is_location_auth = is_location_auth;
            }

            public String getIs_location_type() {
                return is_location_type;
            }

            public void setIs_location_type(String is_location_type) {
                this.is_location_type = is_location_type;
            }

            public String getReplace_url() {
                return replace_url;
            }

            public void setReplace_url(String replace_url) {
                this.replace_url = replace_url;
            }

            public String getIs_location_desc() {
                return is_location_desc;
            }

            public void setIs_location_desc(String is_location_desc) {
                this.is_location_desc = is_location_desc;
            }

            public String getPhotograph_notice() {
                return photograph_notice;
            }

            public void setPhotograph_notice(String photograph_notice) {
                this.photograph_notice = photograph_notice;
            }

            public String getNo_credit_card_top() {
                return no_credit_card_top;
            }

            public void setNo_credit_card_top(String no_credit_card_top) {
                this.no_credit_card_top = no_credit_card_top;
            }

            public String getNo_credit_card_alert() {
                return no_credit_card_alert;
            }

            public void setNo_credit_card_alert(String no_credit_card_alert) {
                this.no_credit_card_alert = no_credit_card_alert;
            }

            public String getSplit_url() {
                return split_url;
            }

            public void setSplit_url(String split_url) {
                this.split_url = split_url;
            }

            public String getMerchant_profit_title() {
                return merchant_profit_title;
            }

            public void setMerchant_profit_title(String merchant_profit_title) {
                this.merchant_profit_title = merchant_profit_title;
            }

            public String getDeveloperworks() {
                return developerworks;
            }

            public void setDeveloperworks(String developerworks) {
                this.developerworks = developerworks;
            }

            public String getMarketing_share() {
                return marketing_share;
            }

            public void setMarketing_share(String marketing_share) {
                this.marketing_share = marketing_share;
            }

            public String getCentral_copy_platform_auth() {
                return central_copy_platform_auth;
            }

            public void setCentral_copy_platform_auth(String central_copy_platform_auth) {
                this.central_copy_platform_auth = central_copy_platform_auth;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getOp_tel() {
                return op_tel;
            }

            public void setOp_tel(String op_tel) {
                this.op_tel = op_tel;
            }

            public String getOp_qq() {
                return op_qq;
            }

            public void setOp_qq(String op_qq) {
                this.op_qq = op_qq;
            }

            public String getOp_weixin() {
                return op_weixin;
            }

            public void setOp_weixin(String op_weixin) {
                this.op_weixin = op_weixin;
            }

            public String getHint() {
                return hint;
            }

            public void setHint(String hint) {
                this.hint = hint;
            }

            public String getHint_title() {
                return hint_title;
            }

            public void setHint_title(String hint_title) {
                this.hint_title = hint_title;
            }

            public String getHint_msg() {
                return hint_msg;
            }

            public void setHint_msg(String hint_msg) {
                this.hint_msg = hint_msg;
            }

            public String getHint_btn() {
                return hint_btn;
            }

            public void setHint_btn(String hint_btn) {
                this.hint_btn = hint_btn;
            }

            public String getRisk_pact_link() {
                return risk_pact_link;
            }

            public void setRisk_pact_link(String risk_pact_link) {
                this.risk_pact_link = risk_pact_link;
            }

            public String getAudit_cycle() {
                return audit_cycle;
            }

            public void setAudit_cycle(String audit_cycle) {
                this.audit_cycle = audit_cycle;
            }

            public String getRisk_warning() {
                return risk_warning;
            }

            public void setRisk_warning(String risk_warning) {
                this.risk_warning = risk_warning;
            }

            public String getDesc_t0() {
                return desc_t0;
            }

            public void setDesc_t0(String desc_t0) {
                this.desc_t0 = desc_t0;
            }

            public String getDesc_t1() {
                return desc_t1;
            }

            public void setDesc_t1(String desc_t1) {
                this.desc_t1 = desc_t1;
            }

            public String getDesc_split() {
                return desc_split;
            }

            public void setDesc_split(String desc_split) {
                this.desc_split = desc_split;
            }

            public String getDesc_up() {
                return desc_up;
            }

            public void setDesc_up(String desc_up) {
                this.desc_up = desc_up;
            }

            public String getSpread_title() {
                return spread_title;
            }

            public void setSpread_title(String spread_title) {
                this.spread_title = spread_title;
            }

            public String getMarket_title() {
                return market_title;
            }

            public void setMarket_title(String market_title) {
                this.market_title = market_title;
            }

            public String getProfit_title() {
                return profit_title;
            }

            public void setProfit_title(String profit_title) {
                this.profit_title = profit_title;
            }

            public String getHelp_title() {
                return help_title;
            }

            public void setHelp_title(String help_title) {
                this.help_title = help_title;
            }

            public String getAbout_us_title() {
                return about_us_title;
            }

            public void setAbout_us_title(String about_us_title) {
                this.about_us_title = about_us_title;
            }

            public String getPrevention_notice() {
                return prevention_notice;
            }

            public void setPrevention_notice(String prevention_notice) {
                this.prevention_notice = prevention_notice;
            }

            public String getContent_us() {
                return content_us;
            }

            public void setContent_us(String content_us) {
                this.content_us = content_us;
            }

            public String getContent_use() {
                return content_use;
            }

            public void setContent_use(String content_use) {
                this.content_use = content_use;
            }

            public String getContent_income() {
                return content_income;
            }

            public void setContent_income(String content_income) {
                this.content_income = content_income;
            }

            public String getCotent_income() {
                return cotent_income;
            }

            public void setCotent_income(String cotent_income) {
                this.cotent_income = cotent_income;
            }

            /**
             * Returns the nested holder itself. Setting its title through this getter changes the
             * shared settings object seen by every other holder of the same reference.
             */
            public ChangeUserTypeBean getChange_user_type() {
                return change_user_type;
            }

            public void setChange_user_type(ChangeUserTypeBean change_user_type) {
                this.change_user_type = change_user_type;
            }

            /**
             * Returns null until setActivation runs; no default activation object with empty
             * strings is ever supplied.
             */
            public ActivationBean getActivation() {
                return activation;
            }

            public void setActivation(ActivationBean activation) {
                this.activation = activation;
            }

            public String getForced_update() {
                return forced_update;
            }

            public void setForced_update(String forced_update) {
                this.forced_update = forced_update;
            }

            public String getChange_bankcard_url() {
                return change_bankcard_url;
            }

            public void setChange_bankcard_url(String change_bankcard_url) {
                this.change_bankcard_url = change_bankcard_url;
            }

            public String getChange_mobile_url() {
                return change_mobile_url;
            }

            public void setChange_mobile_url(String change_mobile_url) {
                this.change_mobile_url = change_mobile_url;
            }
            public String getChange_mobile_auth() {
                return change_mobile_auth;
            }

            public void setChange_mobile_auth(String change_mobile_auth) {
                this.change_mobile_auth = change_mobile_auth;
            }
            public String getCredits_rule_url() {
                return credits_rule_url;
            }

            public void setCredits_rule_url(String credits_rule_url) {
                this.credits_rule_url = credits_rule_url;
            }
            public String getTimer_shaft_url() {
                return timer_shaft_url;
            }

            public void setTimer_shaft_url(String timer_shaft_url) {
                this.timer_shaft_url = timer_shaft_url;
            }

            /**
             * Returns null until setSpace runs. SpaceBean is a nested type of this settings class,
             * not of the profile.
             */
            public SpaceBean getSpace() {
                return space;
            }

            public void setSpace(SpaceBean space) {
                this.space = space;
            }

            public JumpDownloadUrlBean getJump_download_url() {
                return jump_download_url;
            }

            public void setJump_download_url(JumpDownloadUrlBean jump_download_url) {
                this.jump_download_url = jump_download_url;
            }

            public List<?> getCentral_copy_wx() {
                return central_copy_wx;
            }

            /**
             * Accepts a list of any element type, for example a List<Integer> or a
             * List<Map<String,Object>>, since the parameter is List<?>. The compiler checks
             * nothing about the elements.
             */
            public void setCentral_copy_wx(List<?> central_copy_wx) {
                this.central_copy_wx = central_copy_wx;
            }

            /**
             * Returns the stored list directly, so sorting or clearing it in place changes this
             * holder's contents.
             */
            public List<String> getBack_level() {
                return back_level;
            }

            public void setBack_level(List<String> back_level) {
                this.back_level = back_level;
            }

            public List<String> getFace_recognition() {
                return face_recognition;
            }

            public void setFace_recognition(List<String> face_recognition) {
                this.face_recognition = face_recognition;
            }

            /**
             * The desc_ members (t0, t1, split, credit_split, shop_split, up) are six separate
             * fields, not a map. A further variant therefore needs its own field and accessor
             * pair.
             */
            public String getDesc_credit_split() {
                return desc_credit_split;
            }

            public void setDesc_credit_split(String desc_credit_split) {
                this.desc_credit_split = desc_credit_split;
            }

            public String getDesc_shop_split() {
                return desc_shop_split;
            }

            public void setDesc_shop_split(String desc_shop_split) {
                this.desc_shop_split = desc_shop_split;
            }

            /**
             * Four strings. ifshow is text and the type keeps no link between it and url or
             * button, so ifshow may be set while url is null.
             */
            public static class ActivationBean {

                private String describe;
                private String ifshow;
                private String url;
                private String button;


                public String getDescribe() {
                    return describe;
                }

                public void setDescribe(String describe) {
                    this.describe = describe;
                }

                public String getIfshow() {
                    return ifshow;
                }

                public void setIfshow(String ifshow) {
                    this.ifshow = ifshow;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getButton() {
                    return button;
                }

                public void setButton(String button) {
                    this.button = button;
                }
            }

            /**
             * Five independent strings. check is text rather than a boolean, so compare it with
             * equals. btn_yes and btn_no are separate members that can each be null.
             */
            public static class ChangeUserTypeBean {

                private String check;
                private String title;
                private String notice;
                private String btn_yes;
                private String btn_no;

                public String getCheck() {
                    return check;
                }

                public void setCheck(String check) {
                    this.check = check;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getNotice() {
                    return notice;
                }

                public void setNotice(String notice) {
                    this.notice = notice;
                }

                public String getBtn_yes() {
                    return btn_yes;
                }

                public void setBtn_yes(String btn_yes) {
                    this.btn_yes = btn_yes;
                }

                public String getBtn_no() {
                    return btn_no;
                }

                public void setBtn_no(String btn_no) {
                    this.btn_no = btn_no;
                }
            }

        /**
         * Despite its shallower indentation, this class sits inside GlobalBean, so its full name
         * is LoginTes.DataBean.GlobalBean.SpaceBean. Its fields are declared between its methods,
         * which has no effect, and all seven start null.
         */
        public static class SpaceBean {
                private String if_show_space;

                public String getIf_show_space() {
                    return if_show_space;
                }

                public void setIf_show_space(String if_show_space) {
                    this.if_show_space = if_show_space;
                }

                private String share_qr_url;

                public String getShare_qr_url() {
                    return share_qr_url;
                }

                public void setShare_qr_url(String share_qr_url) {
                    this.share_qr_url = share_qr_url;
                }

                private String share_reg_url;

                public String getShare_reg_url() {
                    return share_reg_url;
                }

                public void setShare_reg_url(String share_reg_url) {
                    this.share_reg_url = share_reg_url;
                }
                /**
                 * Four more strings declared together after the first three and their accessors.
                 * None is validated or joined with any base address here.
                 */
                private String rule_url;
                private String report_url;
                private String case_url;
                private String unblock_url;

                public String getRule_url() {
                    return rule_url;
                }

                public void setRule_url(String rule_url) {
                    this.rule_url = rule_url;
                }

                public String getReport_url() {
                    return report_url;
                }

                public void setReport_url(String report_url) {
                    this.report_url = report_url;
                }

                public String getCase_url() {
                    return case_url;
                }

                public void setCase_url(String case_url) {
                    this.case_url = case_url;
                }

                public String getUnblock_url() {
                    return unblock_url;
                }

                public void setUnblock_url(String unblock_url) {
                    this.unblock_url = unblock_url;
                }
            }

            /**
             * Three strings. Its if_show member, SpaceBean's if_show_space and ActivationBean's
             * ifshow are three unrelated fields in three types, each read through its own holder.
             */
            public static class JumpDownloadUrlBean {

                private String if_show;
                private String show_msg;
                private String download_url;

                public String getIf_show() {
                    return if_show;
                }

                public void setIf_show(String if_show) {
                    this.if_show = if_show;
                }

                public String getShow_msg() {
                    return show_msg;
                }

                public void setShow_msg(String show_msg) {
                    this.show_msg = show_msg;
                }

                /**
                 * Same method name as GlobalBean.getDownload_url but on a different object. Which
                 * value a call returns depends only on the receiver it is invoked on.
                 */
                public String getDownload_url() {
                    return download_url;
                }

                public void setDownload_url(String download_url) {
                    this.download_url = download_url;
                }
            }
        }
    }
}
