/*
 * Carries merchant-side settings: a form link, a replace link, location switches and a display
 * flag, plus two values that have only setters. Three getters fall back to "1" when their field is
 * null, and getBns_url falls back to a fixed form URL; each fallback is written into the field, so
 * it sticks until a setter changes it.
 */
package com.br.soltatix.bean.entity;

public class MerChantCoorpationData {
    private String bns_url;

    private String ckq_share_title;
    private String replace_url ;
    /**终端默认定位**/
    private String is_location_auth;
    /**获取定位信息的方式**/
    private String is_location_type;
    /**商户端，商户权益显示 1显示 0 不显示**/
    private String ydm_is_show;

    private String op_tel;

    public void setCkq_share_title(String ckq_share_title) {
        this.ckq_share_title = ckq_share_title;
    }

    public void setOp_tel(String op_tel) {
        this.op_tel = op_tel;
    }

    /**
     * A null bns_url is replaced by a fixed external form address and stored; an empty string is
     * returned unchanged.
     */
    public String getBns_url() {
        if(bns_url == null){
            bns_url = "https://jinshuju.net/f/exampleForm";
        }
        return bns_url;
    }

    public void setBns_url(String bns_url) {
        this.bns_url = bns_url;
    }

    public String getReplace_url() {
        return replace_url;
    }

    public void setReplace_url(String replace_url) {
        this.replace_url = replace_url;
    }

    /**
     * With no value set, this returns "1" and stores it, so the default location setting is "1".
     */
    public String getIs_location_auth() {
        if(is_location_auth==null){
            is_location_auth ="1";
        }
        return is_location_auth;
    }

    public void setIs_location_auth(String is_location_auth) {
        this.is_location_auth = is_location_auth;
    }

    /**
     * Like is_location_auth, a null value becomes "1", so callers never see null here.
     */
    public String getIs_location_type() {
        if(is_location_type==null){
            is_location_type ="1";
        }
        return is_location_type;
    }

    public void setIs_location_type(String is_location_type) {
        this.is_location_type = is_location_type;
    }
    /**
     * Unlike the other location fields, is_location_desc has no fallback and can be null.
     */
    private String is_location_desc;

    public String getIs_location_desc() {
        return is_location_desc;
    }

    public void setIs_location_desc(String is_location_desc) {
        this.is_location_desc = is_location_desc;
    }
    /**
     * With no value set, this returns "1", which the field comment defines as shown.
     */
    public String getYdm_is_show() {
        if(ydm_is_show==null){
            ydm_is_show ="1";
        }
        return ydm_is_show;
    }

    public void setYdm_is_show(String ydm_is_show) {
        this.ydm_is_show = ydm_is_show;
    }
}
