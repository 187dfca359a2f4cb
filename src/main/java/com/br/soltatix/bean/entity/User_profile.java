/*
 * Holds one user's profile as a flat bean. It covers account identity, bank card details,
 * verification and shop state, referral and WeChat data, and nested objects for status flags,
 * merchant, auth files, fee level and card data. Every plain value is a String, including
 * numeric-looking flags, so callers compare them with equals rather than as numbers. Several
 * getters replace a null field with a default and store it back, so the first read changes the
 * object; setting null again brings the default back on the next read. toString reads the fields
 * directly, so a defaulted field shows null there until its getter has run once.
 */
package com.br.soltatix.bean.entity;

public class User_profile {
    private String id;
    private String mobile;
    private String name;
    /**
     * card_no backs two accessor pairs, getCard/setCard and getCard_no/setCard_no, so a write
     * through either pair is seen by both.
     */
    private String card_no; // 银行卡号
    private String bank;
    private String headpic;
    private String bank_name; // 银行持卡人名称
    private String bank_no; // 银行行号
    private String bank_address; // 支行名称
    private String bank_mobile; // 银行预留手机号
    private String bank_num; // 消息
    /**
     * Only getStatus supplies a default for this field, and it is "-1" rather than "".
     */
    private String status;
    private String status_shop;
    private String img_url;//银联图片跳转地址
    /**
     * status_data and status_data_new are independent objects with their own accessors. Nothing
     * here copies one into the other, and neither getter supplies a default, so both can be null.
     */
    private status_data_info status_data;
    private status_data_info_new status_data_new;
    private Merchant merchant;//商家信息
    private User_authInfo auth_file;
    private Level_feeInfo level;
    private String user_type;//1：普通用户，2：商家
    private String day_max;
    private String is_pay;
    private String verify_ag;
    private String count;
    private String rank;
    private String rank_share_title;
    private String recommend_name;
    private String recommend_mobile;
    private String recommend_qrcode;//我的推荐页面二维码
    private String recommend_headpic;//我的推荐页面 上级头像
    private String wx_account;//我的微信
    private String recommend_wx_account;//我的推荐人号码
    private String recommend_privacy;//我的推荐人是否将他人微信号提示我保护隐私
    private String privacy_remark;//隐私说明
    private String audit_memo;//审核说明文字
    private String cash_password_set;// 0：未设置现金密码，1：已经设置现金密码
    private String split_notice;
    private String payment_notice;
    private String nickname;
    
    /**
     * Unlike several fields below, taste_status and open_taste get no getter default and are
     * returned as null when never set.
     */
    private String taste_status;    //体验会员，为1表示已开通实名认证并开通过体验会员，为0表示未开通实名认证也未开通体验会员，为-1表示已开通实名认证未开通体验会员
    private String open_taste;         //是否开通体验会员，为1为开通，为0为未开通
    private AlipayData alipay_data;
    
    private String status_flag;// 状态标记
    
    private String shop_name;//"shop_name": "商家名称",
	private String shop_logo;//"shop_logo": "商家logo",
	private String shop_share_url;//"shop_share_url": "商家缩略图地址",
	private String shop_description;//"shop_description": "商家简介",
	private String central_copy_personal_auth ;
	private MM_Card mmcard;
	private String privacy;  //其他人是否能看到我的微信号
	private String wx_qrcode;  //微信二维码
	private String is_show_imginfo;//是否显示银行卡详细信息
    
    public String getCentral_copy_personal_auth() {
		return central_copy_personal_auth;
	}

	public void setCentral_copy_personal_auth(String central_copy_personal_auth) {
		this.central_copy_personal_auth = central_copy_personal_auth;
	}

	public MM_Card getMmcard() {
		return mmcard;
	}

	public void setMmcard(MM_Card mmcard) {
		this.mmcard = mmcard;
	}

	/**
	 * Lazy default: a null privacy becomes "1" and is written back, so every later read sees "1"
	 * until setPrivacy stores null again. An explicit "" is kept as is, since only null is
	 * checked.
	 */
	public String getPrivacy() {
		if(privacy == null){
            privacy = "1";
        }
		return privacy;
	}

	public void setPrivacy(String privacy) {
		this.privacy = privacy;
	}

	/**
	 * Null becomes "" and is stored. An empty string that was set on purpose passes through
	 * unchanged, so callers cannot tell it from the default.
	 */
	public String getWx_qrcode() {
		if(wx_qrcode == null){
			wx_qrcode = "";
		}
		return wx_qrcode;
	}

	public void setWx_qrcode(String wx_qrcode) {
		this.wx_qrcode = wx_qrcode;
	}

	/**
	 * Same null-to-"" rule as getWx_qrcode, so a missing nickname reaches callers as an empty
	 * string and never as null.
	 */
	public String getNickname() {
    	if(nickname == null){
    		nickname = "";
    	}
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getRank_share_title() {
        return rank_share_title;
    }

    public void setRank_share_title(String rank_share_title) {
        this.rank_share_title = rank_share_title;
    }
    
    public String getRecommend_mobile() {
    	return recommend_mobile;
    }
    
    public void setRecommend_mobile(String recommend_mobile) {
    	this.recommend_mobile = recommend_mobile;
    }

    /**
     * Null defaults to "0" rather than "", so Integer.parseInt on the result of an unset profile
     * gives 0 instead of throwing NumberFormatException. Other non-numeric values are returned
     * unchanged.
     */
    public String getBank_num() {
        if(bank_num == null){
            bank_num = "0";
        }
        return bank_num;
    }

    public void setBank_num(String bank_num) {
        this.bank_num = bank_num;
    }

    /**
     * A null link becomes "", so a caller that only checks for null will treat an unset link as
     * present. Checking isEmpty is needed to tell the two apart.
     */
    public String getImg_url() {
    	if(img_url == null){
    		img_url = "";
    	}
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * Null becomes "", so an unset referrer name shows as blank text rather than null.
     */
    public String getRecommend_name() {
    	if(recommend_name == null){
    		recommend_name = "";
    	}
        return recommend_name;
    }

    public void setRecommend_name(String recommend_name) {
        this.recommend_name = recommend_name;
    }

    /**
     * Null becomes "", so callers get an empty image path rather than null for a user without a
     * picture.
     */
    public String getHeadpic() {
    	if(headpic == null){
    		headpic = "";
    	}
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getBank_mobile() {
        return bank_mobile;
    }

    public void setBank_mobile(String bank_mobile) {
        this.bank_mobile = bank_mobile;
    }
    
    public String getOpen_taste() {
        return open_taste;
    }

    public void setOpen_taste(String open_taste) {
        this.open_taste = open_taste;
    }

    /**
     * Null defaults to "". For example, on a fresh profile both "1".equals(getUser_type()) and
     * "2".equals(getUser_type()) are false, so neither branch that depends on the type is taken.
     */
    public String getUser_type() {
        if (user_type == null) {
            user_type = "";
        }
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getTaste_status() {
        return taste_status;
    }

    public void setTaste_status(String taste_status) {
        this.taste_status = taste_status;
    }

    public AlipayData getAlipay_data() {
        return alipay_data;
    }

    public void setAlipay_data(AlipayData alipay_data) {
        this.alipay_data = alipay_data;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public Level_feeInfo getLevel() {
        return level;
    }

    public void setLevel(Level_feeInfo level) {
        this.level = level;
    }

    public User_authInfo getAuth_file() {
        return auth_file;
    }

    /**
     * Null defaults to an empty string. A missing id is therefore sent as empty and never as
     * another account's id.
     */
    public String getId() {
    	if(id == null){
    		id = "";
    	}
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
    	if(name == null){
    		name = "";
    	}
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Alias for getCard_no: both return the same card_no field.
     */
    public String getCard() {
        return card_no;
    }

    /**
     * Alias for setCard_no. Writing here also changes what getCard_no returns, and the reverse
     * holds too.
     */
    public void setCard(String card) {
        this.card_no = card;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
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

    /**
     * Null becomes "-1", a value distinct from "", so an unset status can be told apart from an
     * empty one. For example, a new profile's toString contains "status=null", but after one
     * getStatus() call it contains "status=-1", because the default is stored in the field.
     */
    public String getStatus() {
    	if(status == null){
    		status = "-1";
    	}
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

	public void setAuth_file(User_authInfo auth_file) {
        this.auth_file = auth_file;
    }

    public status_data_info getStatus_data() {
        return status_data;
    }

    public void setStatus_data(status_data_info status_data) {
        this.status_data = status_data;
    }

    /**
     * Reads the same card_no field as getCard, so the two getters can never disagree.
     */
    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getDay_max() {
        return day_max;
    }

    public void setDay_max(String day_max) {
        this.day_max = day_max;
    }

    public String getVerify_ag() {
        return verify_ag;
    }

    public void setVerify_ag(String verify_ag) {
        this.verify_ag = verify_ag;
    }

    @Override
    public String toString() {
        // Covers only some of the fields; referral, WeChat, shop, notice, nickname and card-object
        // values are left out. Nested objects are joined through their own toString, so an unset
        // nested object prints as "null". The card number and bank details appear in full in the
        // output.
        return "User_profile [id=" + id + ", mobile=" + mobile + ", name=" + name + ", card_no=" + card_no + ", bank="
                + bank + ", bank_name=" + bank_name + ", bank_no=" + bank_no + ", bank_address=" + bank_address
                + ", status=" + status + ", status_shop=" + status_shop + ", status_data=" + status_data
                + ", auth_file=" + auth_file + ", level=" + level + ", day_max=" + day_max + ", is_pay=" + is_pay
                + ", verify_ag=" + verify_ag + ", merchant=" + merchant + ", alipay_data=" + alipay_data
                + ", taste_status=" + taste_status + ", user_type=" + user_type + ", open_taste=" + open_taste + "]";
    }

	public String getRecommend_qrcode() {
		return recommend_qrcode;
	}

	public void setRecommend_qrcode(String recommend_qrcode) {
		this.recommend_qrcode = recommend_qrcode;
	}

	public String getRecommend_headpic() {
		return recommend_headpic;
	}

	public void setRecommend_headpic(String recommend_headpic) {
		this.recommend_headpic = recommend_headpic;
	}

	public String getWx_account() {
		return wx_account;
	}

	public void setWx_account(String wx_account) {
		this.wx_account = wx_account;
	}

	public String getRecommend_wx_account() {
		return recommend_wx_account;
	}

	public void setRecommend_wx_account(String recommend_wx_account) {
		this.recommend_wx_account = recommend_wx_account;
	}

	public String getRecommend_privacy() {
		return recommend_privacy;
	}

	public void setRecommend_privacy(String recommend_privacy) {
		this.recommend_privacy = recommend_privacy;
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

	public String getAudit_memo() {
		return audit_memo;
	}

	public void setAudit_memo(String audit_memo) {
		this.audit_memo = audit_memo;
	}


	/**
	 * No default here: a never-set value is returned as null, which is neither of the two values
	 * the field comment lists. Callers need their own null case.
	 */
	public String getCash_password_set() {
		return cash_password_set;
	}


	public void setCash_password_set(String cash_password_set) {
		this.cash_password_set = cash_password_set;
	}


	/**
	 * Null becomes "1" and is stored, the same default as privacy. getPayment_notice below follows
	 * the same rule on its own field.
	 */
	public String getSplit_notice() {
    	if(split_notice == null){
    		split_notice = "1";
    	}
		return split_notice;
	}

	public void setSplit_notice(String split_notice) {
		this.split_notice = split_notice;
	}

	public String getPayment_notice() {
    	if(payment_notice == null){
    		payment_notice = "1";
    	}
		return payment_notice;
	}

	public void setPayment_notice(String payment_notice) {
		this.payment_notice = payment_notice;
	}

	/**
	 * Returned as stored, so this is null until setStatus_data_new runs. Use getStatus_data for
	 * the older object; the two are never merged.
	 */
	public status_data_info_new getStatus_data_new() {
		return status_data_new;
	}

	public void setStatus_data_new(status_data_info_new status_data_new) {
		this.status_data_new = status_data_new;
	}

	public String getStatus_flag() {
		return status_flag;
	}

	public void setStatus_flag(String status_flag) {
		this.status_flag = status_flag;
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

	
}
