/*
 * Holds verification flags: five int fields plus two string image-upload step markers. The string
 * getters default null to "0" and store it; the int getters return the raw field.
 */
package com.br.soltatix.bean.entity;

public class status_data_info {
    /**
     * As Java int fields, these five flags start at 0 and can never be null, so a flag never set
     * reads as 0 without a null check.
     */
    private int mobile;  // 手机认证 0：未认证 1: 已认证
    private int risk_pact; // 风险协议 0：未认证 1: 已认证
    private int info; // 个人信息 0：未认证 1: 已认证
    private int img; // 影印件（身份证、银行卡）0：未认证 1: 已认证
    private int video; // 视频认证 0：未认证 1: 已认证
    private String img_step1; // 高清影印件上传步骤 0（未认证），1 （已认证，身份认证图片）
    private String img_step2; // 高清影印件上传步骤 0（未认证），2 （已认证，银行卡图片）

    public int getMobile() {
        return mobile;
    }

    public void setMobile(int mobile) {
        this.mobile = mobile;
    }

    public int getRisk_pact() {
        return risk_pact;
    }

    public void setRisk_pact(int risk_pact) {
        this.risk_pact = risk_pact;
    }

    public int getInfo() {
        return info;
    }

    public void setInfo(int info) {
        this.info = info;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    /**
     * Null becomes "0" and is stored, matching the zero start of the int flags. getImg_step2 below
     * uses the same default, though its field comment lists 2, not 1, as its other value.
     */
    public String getImg_step1() {
    	if(img_step1 == null){
    		img_step1 = "0";
    	}
        return img_step1;
    }

    public void setImg_step1(String img_step1) {
        this.img_step1 = img_step1;
    }

    public String getImg_step2() {
    	if(img_step2 == null){
    		img_step2 = "0";
    	}
        return img_step2;
    }

    public void setImg_step2(String img_step2) {
        this.img_step2 = img_step2;
    }

}
