/*
 * Empty subclass that takes all its behaviour from the Umeng WeChat callback activity.
 */
package com.br.soltatix.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;


public class WXEntryActivity extends WXCallbackActivity {

}
