// Stand-in for the social sign-in/share SDK: the outcome of a share request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
