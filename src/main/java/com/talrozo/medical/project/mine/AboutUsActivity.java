package com.talrozo.medical.project.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.project.common.WabConfigBrowserActivity;

import app.common.util.AppUtils;

/**
 * 关于我们：版本号，公司介绍、用户协议和隐私政策页
 */
public class AboutUsActivity extends MyActivity {

    @BindView(R.id.tv_version_name)
    public TextView tvVersionName;

    public static final void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_about_us;
    }

    @Override
    public void initView() {
        tvVersionName.setText(getString(R.string.about_version, AppUtils.getVersionName(this)));
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.sb_company_intro, R.id.sb_user_contract, R.id.sb_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sb_company_intro:
                WabConfigBrowserActivity.startCompanyIntro(this);
                break;
            case R.id.sb_user_contract:
                WabConfigBrowserActivity.startUserContract(this);
                break;
            case R.id.sb_privacy:
                WabConfigBrowserActivity.startPrivacy(this);
                break;
        }
    }
}
