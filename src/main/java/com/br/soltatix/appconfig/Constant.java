/*
 * Holds shared string constants: broadcast actions named under the app package, one preference
 * key, and label arrays that callers read by index.
 */
package com.br.soltatix.appconfig;

/**
 * 广播的action、SP的key和交易类型的文字
 */
public class Constant {

    //广播
    public static final String RELOGIN = "com.br.soltatix.RELOGIN";//重新登录后刷新
    /**
     * Each action carries the package prefix, which keeps it apart from other apps' actions with
     * the same suffix.
     */
    public static final String MY_INCOME = "com.br.soltatix.MY_INCOME";//收益
    public static final String ORDER_FORM_MANAGE = "com.br.soltatix.ORDER_FORM_MANAGE";//订单
    public static final String OTHER = "com.br.soltatix.OTHER";//邀请
    public static final String MY_REGISTER = "com.br.soltatix.MY_REGISTER";//注册
    public static final String MY_JIFEN_MSG = "com.br.soltatix.MY_JIFEN_MSG";//积分
    public static final String MY_SYSTEM_MSG = "com.br.soltatix.MY_SYSTEM_MSG";//系统
    public static final String CANCLE_DOT = "com.br.soltatix.CANCLE_DOT";//消息已读，去掉红点

    //SP
    public static final String MESSAGE = "message";

    //交易类型
    public static final String[] Type = {"收款", "提现", "升级", "购买"};
    /**
     * Labels are picked by position, so reordering or inserting entries changes the label every
     * stored index shows.
     */
    public static final String[] TypePay = {"微信收款", "支付宝收款", "当面付", "快捷支付", "银联支付", "无卡支付", "扫码支付"};

    //支付宝收款的开通状态：2 审核中，0 未开通，1 已开通，3 未通过
    public static final String[] AlipayStatus = {"支付宝收款正在审核中，请耐心等待", "您还未开通支付宝收款，请先提交资料",
            "支付宝收款已开通", "支付宝收款审核未通过，请重新提交资料"};
}
