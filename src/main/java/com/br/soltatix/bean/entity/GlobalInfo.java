/*
 * Holds a flat set of global settings, labels, links and feature switches, carried as the global
 * part of LoginData. Most fields are a String or an ArrayList of strings with a plain getter and
 * setter, and ChangeUserType and Activation hold nested objects. A handful of getters do more than
 * return the field: when it is null they write a fixed default into the field and return that, so
 * the first read changes the object and later reads see the default. Fields and accessors are
 * declared in no fixed order, and some getters appear before the field they read.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

/**
 * No constructor is declared, so every field starts null; apart from the setters, the defaulting
 * getters are the only place a field gets a value.
 */
public class GlobalInfo {
     private String change_bankcard_url ;
	private ChangeUserType change_user_type;
	private Activation activation;
	/**
	 * Read through getCentral_copy_platform_auth, which turns null into "1"; a direct read of the
	 * field inside the class can still see null.
	 */
	private String central_copy_platform_auth;
	/**
	 * Null until it is set or until getAudit_cycle fills in its built-in notice text.
	 */
	private String audit_cycle;
	/**
	 * The accessors store and return the same list reference without copying it.
	 */
	private ArrayList<String>central_copy_wx;
	private String oline_time ;
	private String merchant_auth;
	private String merchant_profit_title;
	private String split_url ;
	private String profit_title;
	private String help_title;
	private String about_us_title;
	private String download_url;
	private String desc1;
	private String desc2;
	/**
	 * Kept as a String; getPromotional_copy_lasttime maps both null and the empty string to "0",
	 * so a reader never gets an empty value.
	 */
	private String promotional_copy_lasttime;
	private String change_mobile_url;
	private String change_mobile_auth;
	/**
	 * getBack_level returns and setBack_level stores the same list reference, and toString prints
	 * it through the list's own toString.
	 */
	private ArrayList<String> back_level ;
	private String changebank_tel;
    /**
     * Three contact URLs with plain accessors and no defaults, so any of them can be null.
     */
    private String zxkf_url ;
    private String qqkf_url ;
    private String wxkf_url ;
	private String desc_up;
	private String hint;
	private String hint_msg;
	private String hint_btn;
	private String hint_title;
	private String risk_pact_link;
	private String rank_url;
	private String desc_t0 ;
	private String desc_t1 ;
	private String desc_split;
	private String spread_title ;
	private String content_us ;
	private String content_use ;
	private String content_income ;
	/**
	 * getMmcard_auth turns null into "0"; unlike promotional_copy_lasttime, an empty string passes
	 * through unchanged.
	 */
	private String mmcard_auth;
	private String set_cashpassword_auth;
	private String is_location_auth;
	private String is_location_type;
	private String is_location_desc;
	private String no_credit_card_top;
	private String no_credit_card_alert;
	private String photograph_notice;
	private String authentication_video;
	private String market_title;
	private String rank_auth;
	private String video_description;
	private String authentication_auth;
	private String zmrz_auth;
	/**
	 * getIs_qr_scan turns null into "0", so callers never get null from it.
	 */
	private String is_qr_scan;
	private String marketing_share;
	public String getMarketing_share() {
		return marketing_share;
	}

	public void setMarketing_share(String marketing_share) {
		this.marketing_share = marketing_share;
	}
	/**
	 * Reads op_tel, which is declared further down beside op_qq and op_weixin; Java allows this
	 * forward use inside a method body.
	 */
	public String getOp_tel() {
		return op_tel;
	}

	public void setOp_tel(String op_tel) {
		this.op_tel = op_tel;
	}

	/**
	 * Both exhibition fields read back through their getters as the empty string, never as null.
	 */
	private String exhibition_rules;
	private String exhibition_rules_share_title;

	public String getAuthentication_auth() {
		return authentication_auth;
	}

	public void setAuthentication_auth(String authentication_auth) {
		this.authentication_auth = authentication_auth;
	}

	public String getVideo_description() {
		return video_description;
	}

	public void setVideo_description(String video_description) {
		this.video_description = video_description;
	}

	/**
	 * face_recognition is declared just below and its setter sits near the end of the class; the
	 * getter returns the stored list itself and may return null.
	 */
	public ArrayList<String> getFace_recognition() {
		return face_recognition;
	}

	private ArrayList<String> face_recognition;
	public String getChange_bankcard_url() {
		return change_bankcard_url;
	}

	public void setChange_bankcard_url(String change_bankcard_url) {
		this.change_bankcard_url = change_bankcard_url;
	}
	public ChangeUserType getChange_user_type() {
		return change_user_type;
	}

	public void setChange_user_type(ChangeUserType change_user_type) {
		this.change_user_type = change_user_type;
	}
	/**
	 * Returns the stored list without a copy, so changes the caller makes show up in this object
	 * and in toString.
	 */
	public ArrayList<String> getBack_level() {
		return back_level;
	}

	public void setBack_level(ArrayList<String> back_level) {
		this.back_level = back_level;
	}

	public String getDesc_up() {
		return desc_up;
	}

	public void setDesc_up(String desc_up) {
		this.desc_up = desc_up;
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

	public String getSpread_title() {
		return spread_title;
	}

	public void setSpread_title(String spread_title) {
		this.spread_title = spread_title;
	}

	public String getHint_title() {
		return hint_title;
	}

	public void setHint_title(String hint_title) {
		this.hint_title = hint_title;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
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

	public String getShare_title() {
		return share_title;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}

	/**
	 * share_title and the three op_ fields are declared here, but their accessors sit both above
	 * and below.
	 */
	private String share_title;
	 private String op_tel;
	 private String op_qq;
	 private String op_weixin;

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

	/**
	 * Covers only part of the state: share_title, the op_ contact fields, the hint fields,
	 * risk_pact_link, the desc and content fields, spread_title and back_level; most URL and auth
	 * fields are left out.
	 */
	@Override
	public String toString() {
		// Reads fields directly rather than through getters, so unset values print as null and no
		// default is triggered.
		return "GlobalInfo [share_title=" + share_title + ", op_tel=" + op_tel + ", op_qq=" + op_qq
				+ ", op_weixin=" + op_weixin + ", hint=" + hint + ", hint_msg=" + hint_msg + ", hint_btn="
				+ hint_btn + ", hint_title=" + hint_title + ", risk_pact_link=" + risk_pact_link + ", desc_t0="
				+ desc_t0 + ", desc_t1=" + desc_t1 + ", desc_split=" + desc_split + ", spread_title="
				+ spread_title  + ", content_us=" + content_us + ", content_use=" + content_use
				+ ", content_income=" + content_income + ", desc_up=" + desc_up + ", back_level=" + back_level
				 + "]";
	}

	/**
	 * Lazily defaults the text: a null field is replaced once by the built-in notice, which then
	 * stays stored.
	 */
	public String getAudit_cycle() {
		if(audit_cycle==null){
			// The default is a fixed Chinese notice about the uploaded material awaiting review;
			// if a setter later puts null back, the next read restores this text.
			audit_cycle="您的资料已经上传，请耐心等待客服MM审核，预计10-30分钟内为您开通账号，请注意查收短信！认证通过后，请退出重新登陆。";
		}
		return audit_cycle;
	}

	public void setAudit_cycle(String audit_cycle) {
		this.audit_cycle = audit_cycle;
	}

	/**
	 * Plain accessor pair for developerworks; its field is declared just after the setter.
	 */
	public String getDeveloperworks() {
		return developerworks;
	}

	public void setDeveloperworks(String developerworks) {
		this.developerworks = developerworks;
	}

	private String developerworks;
	/**
	 * A null field is overwritten with "1" and returned, so this getter never yields null, while
	 * an empty string is returned as it is.
	 */
	public String getCentral_copy_platform_auth() {
		if(central_copy_platform_auth==null){
			central_copy_platform_auth="1";
		}
		return central_copy_platform_auth;
	}

	public void setCentral_copy_platform_auth(String central_copy_platform_auth) {
		this.central_copy_platform_auth = central_copy_platform_auth;
	}

	/**
	 * Returns the stored list itself; it may be null, because no default is applied.
	 */
	public ArrayList<String> getCentral_copy_wx() {
		return central_copy_wx;
	}

	public void setCentral_copy_wx(ArrayList<String> central_copy_wx) {
		this.central_copy_wx = central_copy_wx;
	}
	public Activation getActivation() {
		return activation;
	}

	public void setActivation(Activation activation) {
		this.activation = activation;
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

	public String getSplit_url() {
		return split_url;
	}

	public void setSplit_url(String split_url) {
		this.split_url = split_url;
	}

	public String getRank_auth() {
		return rank_auth;
	}

	public void setRank_auth(String rank_auth) {
		this.rank_auth = rank_auth;
	}

	public String getMerchant_auth() {
		return merchant_auth;
	}

	public void setMerchant_auth(String merchant_auth) {
		this.merchant_auth = merchant_auth;
	}

	public String getChangebank_tel() {
		return changebank_tel;
	}

	public void setChangebank_tel(String changebank_tel) {
		this.changebank_tel = changebank_tel;
	}

	/**
	 * Example: a stored "" becomes "0" on the first read and stays "0", while a stored "5" is
	 * returned untouched; the null check comes first, so equals is never called on null.
	 */
	public String getPromotional_copy_lasttime() {
		if(promotional_copy_lasttime==null||promotional_copy_lasttime.equals("")){
			promotional_copy_lasttime = "0";
		}
		return promotional_copy_lasttime;
	}

	public void setPromotional_copy_lasttime(String promotional_copy_lasttime) {
		this.promotional_copy_lasttime = promotional_copy_lasttime;
	}

	public String getDownload_url() {
		return download_url;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	public String getRank_url() {
		return rank_url;
	}

	public void setRank_url(String rank_url) {
		this.rank_url = rank_url;
	}

	/**
	 * Null becomes "0" and is stored; any other value, including "", is returned unchanged.
	 */
	public String getMmcard_auth() {
		if(mmcard_auth == null){
			mmcard_auth = "0";
		}
		return mmcard_auth;
	}

	public void setMmcard_auth(String mmcard_auth) {
		this.mmcard_auth = mmcard_auth;
	}

	public String getSet_cashpassword_auth() {
		return set_cashpassword_auth;
	}

	public void setSet_cashpassword_auth(String set_cashpassword_auth) {
		this.set_cashpassword_auth = set_cashpassword_auth;
	}

	public String getIs_location_auth() {
		return is_location_auth;
	}

	public void setIs_location_auth(String is_location_auth) {
		this.is_location_auth = is_location_auth;
	}
	//获取定位信息的方式
	public String getIs_location_type() {
		return is_location_type;
	}

	public void setIs_location_type(String is_location_type) {
		this.is_location_type = is_location_type;
	}

	public String getIs_location_desc() {
		return is_location_desc;
	}

	public void setIs_location_desc(String is_location_desc) {
		this.is_location_desc = is_location_desc;
	}

	public String getNo_credit_card_alert() {
		return no_credit_card_alert;
	}

	public void setNo_credit_card_alert(String no_credit_card_alert) {
		this.no_credit_card_alert = no_credit_card_alert;
	}

	public String getNo_credit_card_top() {
		return no_credit_card_top;
	}

	public void setNo_credit_card_top(String no_credit_card_top) {
		this.no_credit_card_top = no_credit_card_top;
	}

	public String getPhotograph_notice() {
		return photograph_notice;
	}

	public void setPhotograph_notice(String photograph_notice) {
		this.photograph_notice = photograph_notice;
	}
	public String getAuthentication_video() {
		return authentication_video;
	}

	public void setAuthentication_video(String authentication_video) {
		this.authentication_video = authentication_video;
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

	public String getMerchant_profit_title() {
		return merchant_profit_title;
	}

	public void setMerchant_profit_title(String merchant_profit_title) {
		this.merchant_profit_title = merchant_profit_title;
	}
	/**
	 * Declared next to its accessors; getRisk_warning returns the empty string instead of null.
	 */
	private String risk_warning;
	public String getRisk_warning() {
		// The empty string is written back into the field, so later direct reads see it too.
		if(risk_warning == null){
			risk_warning ="";
		}
		return risk_warning;
	}

	public void setRisk_warning(String risk_warning) {
		this.risk_warning = risk_warning;
	}

	/**
	 * Stores the list read by getFace_recognition as given, null included.
	 */
	public void setFace_recognition(ArrayList<String> face_recognition) {
		this.face_recognition = face_recognition;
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

	public String getOline_time() {
		return oline_time;
	}

	public void setOline_time(String oline_time) {
		this.oline_time = oline_time;
	}

	/**
	 * Same lazy pattern as getMmcard_auth: only null is replaced, with "0".
	 */
	public String getIs_qr_scan() {
		if (is_qr_scan == null) {
			is_qr_scan = "0";
		}
		return is_qr_scan;
	}

	public void setIs_qr_scan(String is_qr_scan) {
		this.is_qr_scan = is_qr_scan;
	}

	/**
	 * Null is replaced with the empty string and stored, so a caller can rely on a non-null
	 * result.
	 */
	public String getExhibition_rules() {
		if(exhibition_rules == null){
			exhibition_rules = "";
		}
		return exhibition_rules;
	}

	public void setExhibition_rules(String exhibition_rules) {
		this.exhibition_rules = exhibition_rules;
	}

	/**
	 * Works like getExhibition_rules, but for the share title field.
	 */
	public String getExhibition_rules_share_title() {
		if(exhibition_rules_share_title == null){
			exhibition_rules_share_title = "";
		}
		return exhibition_rules_share_title;
	}

	public void setExhibition_rules_share_title(String exhibition_rules_share_title) {
		this.exhibition_rules_share_title = exhibition_rules_share_title;
	}

	public String getZmrz_auth() {
		return zmrz_auth;
	}

	public void setZmrz_auth(String zmrz_auth) {
		this.zmrz_auth = zmrz_auth;
	}
}
