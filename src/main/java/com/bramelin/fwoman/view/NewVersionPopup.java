/*
 * Centered popup that shows new-version info read from the stored config and, when tapped,
 * downloads and installs the APK. onCreate fills in the version name and HTML description, and
 * hides the close button when forced update is "1". updateClick swaps the update button for a
 * progress bar and downloads through OkGo with this popup as the request tag, so closeClick can
 * cancel the request by that tag. Each dismissal stores the current time under "update_remind".
 */
package com.bramelin.fwoman.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.bean.resp.Config;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.utils.ViewUtil;

import java.io.File;
import java.math.BigDecimal;

/**
 * 新版本信息弹窗
 */
public class NewVersionPopup extends CenterPopupView {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_update_desc)
    TextView tvUpdateDesc;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Loaded in onCreate and read again by updateClick for the file name and download URL.
     */
    Config config;

    public NewVersionPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        config = SPHelper.getConfig();
        if (config == null) {
            // With no stored config, the views keep their layout defaults.
            return;
        }
        // A value of "1" marks a forced update, so the close button is removed.
        if (StringUtils.equals(config.getAndroid_version_force_update(),"1")) {
            ivClose.setVisibility(GONE);
        }
        ViewUtil.setTextViewInfo(tvVersionName, config.getAndroid_version_name());
        ViewUtil.setHtmlTextViewInfo(tvUpdateDesc, config.getAndroid_version_desc());
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Records when the popup was last dismissed, in milliseconds since the epoch.
        SPStaticUtils.put("update_remind", System.currentTimeMillis());
    }

    @OnClick(R.id.iv_close)
    public void closeClick() {
        dismiss();
        // Cancels any running download started by updateClick, which tagged its request with this
        // popup.
        OkGo.getInstance().cancelTag(this);
    }

    /*
     * 点击更新，下载并安装新版本
     */
    @OnClick(R.id.iv_update)
    public void updateClick() {
        ivUpdate.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Saves into an apk folder under the app's external cache dir, with the version code in
        // the name; for example, code 25 gives bramelin_25.apk.
        String savePath = getContext().getExternalCacheDir() + "/apk/";
        String fileName = "bramelin_" + config.getAndroid_version_code() + ".apk";
        String url = config.getAndroid_version_url();
        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback(savePath, fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        //文件下载成功
                        File file = response.body();
                        // Hands the downloaded file to the system installer.
                        AppUtils.installApp(file);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        //下载进度回调
                        BigDecimal decimal = new BigDecimal((float) progress.currentSize / progress.totalSize).setScale(2, BigDecimal.ROUND_HALF_UP);
                        progressBar.setProgress((int) (decimal.doubleValue() * 100));
                    }

                    @Override
                    public void onError(Response<File> response) {
                        //文件下载失败
                        ToastUtils.showShort("下载失败");

                        // Brings back the update button so the user can try again.
                        ivUpdate.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_new_version_popup;
    }
}
