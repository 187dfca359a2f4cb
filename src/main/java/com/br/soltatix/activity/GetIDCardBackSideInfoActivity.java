package com.br.soltatix.activity;

/**
 * ID card back side (validity period) scanner; the back is read whatever "bBackside" says.
 */
public class GetIDCardBackSideInfoActivity extends GetIDCardInfoActivity {

    /**
     * Fixed to true, so the title, the hint and the result fields always follow the back side.
     */
    @Override
    protected boolean isBackside() {
        return true;
    }
}
