/*
 * Displays either a remote page or an HTML string in a web view, with zoom, a wide viewport and
 * JavaScript enabled. newInstance stores only non-empty arguments, initViews configures the view,
 * and initData loads the URL if one is present, or else the content. getNewContent is a separate
 * static helper that rewrites image tags so they fit the width.
 */
package com.bramelin.fwoman.fragment.other;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.fragment.base.BaseFragment;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebViewFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;

    String content;
    String url;

    public static WebViewFragment newInstance(String content, String url) {
        Bundle bundle = new Bundle();
        WebViewFragment fragment = new WebViewFragment();
        if (!StringUtils.isEmpty(content)) {
            bundle.putString("content", content);
        }
        if (!StringUtils.isEmpty(url)) {
            bundle.putString("url", url);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        // Together with the wide viewport, this zooms out so a page wider than the screen first
        // appears fitted to its width.
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void initData() {
        url = getArguments().getString("url");
        // A URL takes priority over content. With neither, the view stays blank.
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            content = getArguments().getString("content");
            if (!StringUtils.isEmpty(content)) {
                webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }
        }
    }

    /**
     * Sets width 100% and height auto on every img tag, so an image 800 px wide scales to the view
     * width. The result is Jsoup's serialization of the whole document, and any exception returns
     * the input unchanged.
     */
    public static String getNewContent(String htmltext) {
        try {
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }
            return doc.toString();
        } catch (Exception e) {
            return htmltext;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_web_view;
    }
}
