/*
 * Declares the show and hide loading-indicator calls that views implement.
 */
package com.br.soltatix.base;

public interface BaseView {
    void showLoading();//显示提示框
    void hideLoading();//隐藏提示框

}
