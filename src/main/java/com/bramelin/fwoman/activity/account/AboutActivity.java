/*
 * Shows the installed app's name and version name. It follows BaseActivity's order: layout,
 * binding, initViews, then initData.
 */
package com.bramelin.fwoman.activity.account;

import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseActivity;

/**
 * 关于我们: 应用名称和版本
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        setTitle("关于我们");
    }

    @Override
    protected void initData() {
        tvAppName.setText(AppUtils.getAppName());
        // The label 版本 is put in front of the version name read from the installed package.
        tvVersion.setText("版本 " + AppUtils.getAppVersionName());
    }
}
