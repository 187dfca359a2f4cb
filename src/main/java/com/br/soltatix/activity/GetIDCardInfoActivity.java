package com.br.soltatix.activity;

import com.br.soltatix.bean.entity.IDCardInfoBean;

import org.greenrobot.eventbus.EventBus;

/**
 * ID card scanner for MyDataNewWayActivity, on the same recognition engine as the bank card
 * scanner. Extra "bBackside": false reads the front (the ID number), true the back (the validity
 * period). The result goes to the caller as an IDCardInfoBean on the EventBus (front: idcard_no
 * and path; back: validity and path2; the name is left for the user) and the screen returns
 * RESULT_OK; an engine or licence failure returns RESULT_CANCELED.
 */
public class GetIDCardInfoActivity extends GetCreditCardInfoActivity {

    /**
     * This is read again on every call, so the title, the hint and onRecognized all follow the
     * same extra. A subclass can fix the side by overriding this method.
     */
    protected boolean isBackside() {
        return getIntent().getBooleanExtra("bBackside", false);
    }

    @Override
    protected String getScanTitle() {
        return isBackside() ? "扫描身份证反面" : "扫描身份证正面";
    }

    @Override
    protected String getScanHint() {
        return isBackside() ? "请将身份证国徽面置于取景框内" : "请将身份证人像面置于取景框内";
    }

    @Override
    protected void onRecognized(String text, String path) {
        // A missing picture path becomes "", so neither path nor path2 is ever set to null.
        if (path == null) {
            path = "";
        }
        IDCardInfoBean info = new IDCardInfoBean();
        info.setBBackside(isBackside());
        info.setName("");
        // Only the fields of the scanned side are filled; the other side's number or validity
        // stays unset in this bean.
        if (isBackside()) {
            info.setValidity(text);
            info.setPath2(path);
        } else {
            info.setIdcard_no(text);
            info.setPath(path);
        }
        EventBus.getDefault().post(info);
        setResult(RESULT_OK);
        finish();
    }
}
