package com.br.soltatix.activity;

/**
 * UnionPay (银联) web payment page of a channel with pt_type 1: the pay page the caller builds from
 * the channel's pt_url with the order, card and phone, titled with the channel name. The payment
 * itself happens on that page.
 */
public class YinLianWeiViewActivity extends MyWeiViewActivity {
}
