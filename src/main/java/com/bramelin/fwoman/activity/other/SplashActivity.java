/*
 * Shows the splash layout for a short fixed delay, then opens the main activity and closes itself.
 * initData starts a two-tick interval timer whose completion does the navigation on the main
 * thread. onDestroy disposes that timer, so leaving early does not navigate. fromScheme turns a
 * launch URI's query parameters into a SchemeUrl and hands it to the scheme router.
 */
package com.bramelin.fwoman.activity.other;

import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.MainActivity;
import com.bramelin.fwoman.activity.base.BaseActivity;
import com.bramelin.fwoman.bean.resp.SchemeUrl;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.StatusBarUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {
    private Disposable timer;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        setDarkStatusBar();
        StatusBarUtil.setStatusBarTransparent(this);
    }

    @Override
    protected void initData() {
        // intervalRange(0, 2, 0, 1 s) emits 0 at once and 1 after one second and then completes,
        // so MainActivity starts about one second after initData.
        timer = Flowable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    ActivityUtils.startActivity(MainActivity.class);
                    finish();
                })
                .subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initData having run, since timer is assigned only there.
        timer.dispose();
    }

    /**
     * 来自scheme
     */
    private boolean fromScheme() {
        Uri uri = getIntent().getData();     //获取跳转至此activity的完整uri信息

        // Returns false without navigating when no URI started the activity. Otherwise each
        // non-empty parameter is parsed with Integer.valueOf, which throws NumberFormatException
        // on non-numeric text.
        if (uri != null) {
            SchemeUrl schemeUrl = new SchemeUrl();
            String value = uri.getQueryParameter("view");
            if (!StringUtils.isEmpty(value)) {
                schemeUrl.setId(Integer.valueOf(value));
            }
            value = uri.getQueryParameter("id");
            if (!StringUtils.isEmpty(value)) {
                schemeUrl.setId(Integer.valueOf(value));
            }
            value = uri.getQueryParameter("url");
            if (!StringUtils.isEmpty(value)) {
                schemeUrl.setId(Integer.valueOf(value));
            }
            value = uri.getQueryParameter("type");
            if (!StringUtils.isEmpty(value)) {
                schemeUrl.setId(Integer.valueOf(value));
            }

            GoToActivityUtils.toActivityWithScheme(schemeUrl);
            return true;
        }
        return false;
    }
}
