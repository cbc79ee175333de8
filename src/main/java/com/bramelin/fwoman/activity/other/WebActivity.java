/*
 * Hosts a web page in an AgentWeb view that loads the intent's "url" extra and exposes an
 * AndroidInterface to page scripts under the name "android". A loading dialog opened in initData
 * closes when a page finishes, and each page title replaces the activity title. Back keys and the
 * pause, resume and destroy events are forwarded to the web view. imagePicker uploads picked files
 * and reports the returned URLs or an error to page scripts. share fetches share details for an id
 * and opens a share popup.
 */
package com.bramelin.fwoman.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.ImagePickerBaseActivity;
import com.bramelin.fwoman.bean.req.JImagePut;
import com.bramelin.fwoman.bean.resp.BaseResp;
import com.bramelin.fwoman.bean.resp.ImageUpload;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.interfaces.AndroidInterface;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.net.Urls;
import com.bramelin.fwoman.view.SharePopup;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

public class WebActivity extends ImagePickerBaseActivity {


    @BindView(R.id.ll_web_parent)
    LinearLayout ll_web_parent;

    protected AgentWeb mAgentWeb;
    /**
     * Read from the intent in initViews; when false, the title bar is hidden and the status bar is
     * darkened.
     */
    boolean showTitle = true;

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        // Closes the loading dialog from initData; this runs for every finished page, so later
        // navigations call cancelDialog again.
        @Override
        public void onPageFinished(WebView view, String url) {
            cancelDialog();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时按默认方式取消加载
            super.onReceivedSslError(view, handler, error);
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Each title the page reports overrides the name set in initViews.
            setTitleText(title);
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        // getExtras must not be null here, so the activity has to be started with extras; a
        // missing showTitle reads as false and hides the title bar.
        String name = bundle.getString("name");
        showTitle = bundle.getBoolean("showTitle");
        if (showTitle) {
            setTitle(name);
        } else {
            findViewById(R.id.rl_title).setVisibility(View.GONE);
            setDarkStatusBar();
        }
    }

    @Override
    protected void initData() {
        showDialog();
        // Builds the web view inside ll_web_parent, which must already be bound, with the two
        // clients above, strict security checks and a prompt before other apps open. It then
        // starts loading the URL from toWeb.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll_web_parent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()//拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(toWeb());

        // Registered after loading has begun; page scripts reach this object as android.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, this));
    }

    public String toWeb() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_web;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, so back steps through web history before the activity
        // handles it.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void imagePicker(List<String> imageFileList) {
        // The dialog's cancel listener aborts every OkGo request, not only this upload, and then
        // calls getError in the page.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("上传中...")
                .progress(false, 100, true)
                .negativeText("取消")
                .negativeColor(context.getResources().getColor(R.color.color_333333))
                .onNegative(((dialog1, which) -> {
                    dialog1.dismiss();
                }))
                .cancelListener(dialog12 -> {
                    OkGo.getInstance().cancelAll();
                    mAgentWeb.getJsAccessEntrace().quickCallJs("getError");
                })
                .cancelable(false)
                .show();

        // A null or empty list closes the dialog and calls getError at once. Inside the list,
        // empty paths are skipped and each remaining file is posted as a parameter named after its
        // file name.
        if (null != imageFileList && imageFileList.size() > 0) {
            // Tagged with this activity and sent with the stored token and an android platform
            // header.
            PostRequest<String> request = OkGo.<String>post(Urls.UPLOAD_FILES)
                    .tag(this)
                    .headers("TOKEN", SPHelper.getToken())
                    .headers("PLATFORM", "android");
            for (String s : imageFileList) {
                if (StringUtils.isEmpty(s)) {
                    continue;
                }
                File file = new File(s);
                request.params(file.getName(), file);
            }

            // The upload starts only after the page's getType call returns to this callback.
            mAgentWeb.getJsAccessEntrace().quickCallJs("getType", s -> {
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog.setProgress(100);
                        BaseResp<ImageUpload> baseResp = new Gson().fromJson(response.body(), new TypeToken<BaseResp<ImageUpload>>() {
                        }.getType());
                        // Expects the body to parse into a BaseResp with non-null data. The
                        // uploaded URLs and requestMethod go back to the page as JSON through
                        // getAndroidFileList.
                        JImagePut imagePut = new JImagePut(baseResp.getData().getUrls(), requestMethod);
                        mAgentWeb.getJsAccessEntrace().quickCallJs("getAndroidFileList", GsonUtils.toJson(imagePut));
                        dialog.dismiss();
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        // The ratio is rounded half-up to two decimals and scaled to percent: 1234
                        // of 5000 bytes gives 0.2468, which rounds to 0.25 and shows as 25.
                        float p = progress.currentSize / (float) progress.totalSize;

                        BigDecimal bigDecimal = new BigDecimal(p);
                        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                        double progressD = bigDecimal.doubleValue();
                        dialog.setProgress((int) (progressD * 100));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dialog.dismiss();
                        mAgentWeb.getJsAccessEntrace().quickCallJs("getError");
                    }
                });
            });

        } else {
            dialog.dismiss();
            mAgentWeb.getJsAccessEntrace().quickCallJs("getError");
        }
    }

    /**
     * Fetches share info for id and op, then loads the share image as a 100x100 bitmap before
     * opening the popup. Type "friend" calls shareLinkClick, and any other value calls
     * shareSceneLinkClick. The "sharing" dialog stays up until the request fails or the image load
     * ends either way.
     */
    public void share(int id, String op, String type) {
        showDialog("分享中...");
        Http.create().getRequest()
                .shareInfo(id, op)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(shareInfo -> {
                    SharePopup sharePopup = new SharePopup(context, shareInfo);
                    GlideApp.with(context)
                            .asBitmap()
                            .override(100, 100)
                            .load(shareInfo.getShareImage())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    cancelDialog();
                                    // The thumbnail is the loaded bitmap encoded as JPEG at
                                    // quality 100.
                                    sharePopup.setThumbImage(ImageUtils.bitmap2Bytes(resource, Bitmap.CompressFormat.JPEG, 100));
                                    if ("friend".equals(type)) {
                                        sharePopup.shareLinkClick();
                                    } else {
                                        sharePopup.shareSceneLinkClick();
                                    }
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    // Shares without the image; sendShare falls back to the app icon.
                                    cancelDialog();
                                    if ("friend".equals(type)) {
                                        sharePopup.shareLinkClick();
                                    } else {
                                        sharePopup.shareSceneLinkClick();
                                    }
                                }
                            });
                }, throwable -> {
                    NetUtil.showErrorMessage(throwable);
                    cancelDialog();
                }, () -> {

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initData having built mAgentWeb, as do onKeyDown, onPause and onResume.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
