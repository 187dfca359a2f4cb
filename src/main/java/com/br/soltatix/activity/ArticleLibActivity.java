/*
 * Shows two tabs of article fragments in a pager, and lets users whose profile carries a
 * personal-auth flag open a publish dialog. The pager adapter builds one ArticleLibFragment per
 * tab, tagged "1" or "2", and keeps the last built instance in tab1 or tab2. Choosing an entry in
 * the dialog starts CenterDocMutiActivity with a matching type under request code 10011. When that
 * result comes back, each tab that exists is refreshed.
 */
package com.br.soltatix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.fragment.ArticleLibFragment;

public class ArticleLibActivity extends MvpActivity implements View.OnClickListener {


    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.storemsg_tablayout)
    TabLayout storemsgTablayout;
    @BindView(R.id.storemsg_viewpager)
    ViewPager storemsgViewpager;
    /**
     * Set only when the adapter's getItem builds this fragment, so it stays null until then;
     * onActivityResult checks for that.
     */
    private ArticleLibFragment tab1;
    private ArticleLibFragment tab2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_lib);
        ButterKnife.bind(this);

        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("中央文案");
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        toolbarBg.setBackgroundColor(getResources().getColor(R.color.text));
    }

    private void initView() {
        toolbarRight.setTextColor(getResources().getColor(R.color.white));
        toolbarRight.setText("发布");
        // The publish button shows only when the profile flag is exactly "1"; any other value
        // hides it.
        if(spConfig.getUserInfo().getProfile().getCentral_copy_personal_auth().equals("1")){
            toolbarRight.setVisibility(View.VISIBLE);
        }else{
            toolbarRight.setVisibility(View.GONE);
        }

        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                // FragmentPagerAdapter calls getItem only for a position whose fragment the
                // manager does not already hold, so each call replaces the stored reference with
                // the new instance. Position 0 gets type "1"; every other position, which with a
                // count of 2 means position 1, gets type "2".
                ArticleLibFragment tab = null;
                if (position == 0) {
                    tab1 = new ArticleLibFragment();
                    tab1.setType("1");
                    tab = tab1;
                } else {
                    tab2 = new ArticleLibFragment();
                    tab2.setType("2");
                    tab = tab2;
                }
                return tab;
            }

            @Override
            public int getCount() {
                return 2;
            }

        };
        storemsgTablayout.setTabMode(TabLayout.MODE_FIXED);
        storemsgViewpager.setAdapter(mAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, whose page titles are not
        // overridden, so the labels must be set after this call; set earlier, they would be
        // replaced.
        storemsgTablayout.setupWithViewPager(storemsgViewpager);

        storemsgTablayout.getTabAt(0).setText("营销推广");
        storemsgTablayout.getTabAt(1).setText("物料下载");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right:
                showDialogPost();
                break;
        }
    }

    private void showDialogPost() {
        // A new dialog is built on each tap and kept in the field so onClick can dismiss it once
        // an entry is chosen.
        wallet_succssed = new Dialog(this, R.style.MyDialgoStyle);
        Window window = wallet_succssed.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_post_cdm, null);
        TextView share_expand = (TextView) view.findViewById(R.id.share_expand);
        TextView material_download = (TextView) view.findViewById(R.id.material_download);
        share_expand.setOnClickListener(this);
        material_download.setOnClickListener(this);
        window.setContentView(view);
        // The second argument, -2, is WRAP_CONTENT, so the dialog's height follows its content.
        window.setLayout(13474476, -2);
        wallet_succssed.show();
    }

    private Dialog wallet_succssed;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_expand:
                Intent intent = new Intent(mActivity, CenterDocMutiActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10011);
                wallet_succssed.dismiss();
                break;
            case R.id.material_download:
                Intent intent1 = new Intent(mActivity, CenterDocMutiActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 2);
                intent1.putExtras(bundle1);
                startActivityForResult(intent1, 10011);
                wallet_succssed.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both entries use request code 10011, so a return from either refreshes both tabs; the
        // result code and data are not checked.
        if (requestCode == 10011) {
            if (tab2 != null) {
                tab2.onRefresh();
            }
            if (tab1 != null) {
                tab1.onRefresh();
            }
        }
    }
}
