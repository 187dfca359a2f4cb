package com.br.soltatix.activity;

/**
 * Real-name verification video tutorial ("实名认证视频教程"): the tutorial page of the "url" extra.
 */
public class TestWebViewActivity extends MyWeiViewActivity {
}
