/*
 * Shows a menu of four share and registration entries, each of which opens its screen only when a
 * user record is stored in spConfig and otherwise shows a login prompt. The view is inflated once
 * and cached in inflate, and onDestroyView detaches it so the same view can be returned again. The
 * screen makes no request of its own; the values it forwards come from the stored user info.
 */
package com.br.soltatix.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.br.soltatix.R;
import com.br.soltatix.activity.DirectRegisterActivity;
import com.br.soltatix.activity.ShareH5WebViewActivity;
import com.br.soltatix.activity.ShareQrcodePicLinkActivity;
import com.br.soltatix.activity.UpdateSpreadActivity;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpFragment;

//分享列表
public class ShareListFragment extends MvpFragment<BasePresenter> {

    @BindView(R.id.share_qr_pic_link_layout)
    LinearLayout shareQrPicLinkLayout;
    @BindView(R.id.share_register_link_layout)
    LinearLayout shareRegisterLinkLayout;
    @BindView(R.id.h5_share_layout)
    LinearLayout h5ShareLayout;
    @BindView(R.id.direct_register_layout)
    LinearLayout directRegisterLayout;
    Unbinder unbinder;
    private View inflate;
    private LayoutInflater inflater;

    public ShareListFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root so that the next onCreateView can return the same view to a new
        // container.
        ViewGroup parent = (ViewGroup) inflate.getParent();
        parent.removeView(inflate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_share_list, container, false);
            this.inflater = inflater;
            ButterKnife.bind(this, inflate);
            initView();
        }
        return inflate;
    }

    private void initView() {

    }

    /**
     * A user counts as logged in exactly when spConfig returns a non-null user info.
     */
    private boolean isLoginedMethod() {
        return spConfig.getUserInfo() != null;
    }

    /**
     * One handler is bound to all four entry layouts, and it branches on the ID of the view that
     * was tapped.
     */
    @OnClick({R.id.share_register_link_layout, R.id.h5_share_layout, R.id.share_qr_pic_link_layout, R.id.direct_register_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_qr_pic_link_layout:  //二维码图片分享
                if (isLoginedMethod()) {
                    Bundle bundle = new Bundle();
                    // The QR share address comes from the stored user's global space data and is
                    // passed to the next screen as the "url" extra.
                    String url = spConfig.getUserInfo().getGlobal().getSpace().getShare_qr_url();
                    bundle.putString("url", url);
                    startIntentPost(mActivity, ShareQrcodePicLinkActivity.class, bundle);
                } else {
                    ShowLoginDialog("请先登录");
                }
                break;
            case R.id.share_register_link_layout:
                //扫码分享下载
                if (isLoginedMethod()) {
                    startIntent(mActivity, UpdateSpreadActivity.class);
                } else {
                    ShowLoginDialog("请先登录");
                }
                break;
            case R.id.h5_share_layout:  //H5营销分享页
                if (isLoginedMethod()) {
                    Bundle bundle = new Bundle();
                    // The marketing share address and title are passed as the "url" and
                    // "share_text" extras, with a fixed page title.
                    bundle.putString("url", spConfig.getUserInfo().getGlobal().getMarketing_share());
                    bundle.putString("share_text", spConfig.getUserInfo().getGlobal().getMarket_title());
                    Log.e("H5营销分享页", spConfig.getUserInfo().getGlobal().getMarketing_share());
                    bundle.putString("title", "H5营销分享页");
                    // When the address is an empty string a toast is shown instead, and the bundle
                    // that was just built is dropped.
                    if (spConfig.getUserInfo().getGlobal().getMarketing_share().equals("")) {
                        ShowToast(mActivity, "内容正在制作中，敬请期待！");
                    } else {
                        startIntentPost(mActivity, ShareH5WebViewActivity.class, bundle);
                    }

                } else {
                    ShowLoginDialog("请先登录");
                }
                break;
            case R.id.direct_register_layout://直拉注册
                if (isLoginedMethod()) {
                    startIntent(mActivity, DirectRegisterActivity.class);
                } else {
                    ShowLoginDialog("请先登录");
                }
                break;
        }
    }


    /**
     * No presenter is created; every action here only starts another screen or shows a dialog.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
