/*
 * Carries one bound card's data: owner name and mobile, card and credit card numbers, expiry
 * month, year and date, CVV, an agreement id and display styling. All accessors are plain except
 * the colour and card-type getters. Those fill in a default and store it, so after the first read
 * the field is no longer empty.
 */
package com.br.soltatix.bean.entity;

import java.io.Serializable;

public class UserbankInfo implements Serializable {
	private String agree_id;
	private String credit_month;
    private String id;
    private String credit_year;
    private String name;
    private String validDate;
    private String credit_no;
    private String credit_type;
    private String credit_cvv;
    private String card_no;
    private String mobile;
    private String memo;
    private String icon;
    private String color;
    private String cardType;

    public String getAgree_id() {
		return agree_id;
	}

	public void setAgree_id(String agree_id) {
		this.agree_id = agree_id;
	}

	public String getCredit_month() {
		return credit_month;
	}

	public void setCredit_month(String credit_month) {
		this.credit_month = credit_month;
	}

	public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCredit_year() {
        return credit_year;
    }

    public void setCredit_year(String credit_year) {
        this.credit_year = credit_year;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getCredit_no() {
        return credit_no;
    }

    public void setCredit_no(String credit_no) {
        this.credit_no = credit_no;
    }

    public String getCredit_type() {
        return credit_type;
    }

    public void setCredit_type(String credit_type) {
        this.credit_type = credit_type;
    }

    public String getCredit_cvv() {
        return credit_cvv;
    }

    public void setCredit_cvv(String credit_cvv) {
        this.credit_cvv = credit_cvv;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Both null and "" are replaced with "#38c3ec" and stored, so the caller always gets a
     * non-empty colour string. This is stricter than the null-only defaults in User_profile.
     */
    public String getColor() {
    	if(color == null || color.equals("")){
    		color = "#38c3ec";
    	}
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

	/**
	 * Same rule as getColor: null or empty becomes the fixed label "银行卡" and is written back, so a
	 * card without a type still shows a label.
	 */
	public String getCardType() {
		if(cardType==null ||cardType.equals("")){
    		cardType = "银行卡";
    	}
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

}
