/*
 * A WebView that lays a thin progress bar across its top, turns on JavaScript, DOM storage and
 * geolocation, and keeps page file-chooser requests pending for the host to answer. The chrome
 * client shows the bar during a load and hides it at 100. When a page asks for a file, the chooser
 * handlers only store the callback, first answering any earlier pending one with null. Nothing in
 * this class opens a picker: the host calls clear(uri) later to hand back the chosen file, or
 * null, and drop the stored callbacks.
 */
package com.garrato.jzjbfighting.target.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.garrato.jzjbfighting.util.DisplayUtil;

public class MyWebview extends WebView {

    /**
     * Child view added in init; onProgressChanged drives its visibility and value.
     */
    private ProgressBar progressbar;
    private Context mContext;
    /**
     * Single-Uri callback set by the openFileChooser overloads and answered in clear.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Uri-array callback set by onShowFileChooser and answered in clear; package-private, not
     * private.
     */
    ValueCallback<Uri[]> filePathCallback;

    /**
     * mContext must be set before init, because init builds the progress bar from it.
     */
    public MyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        progressbar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        // Full width, and a height of 3 dp converted to pixels.
        progressbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(3)));
        addView(progressbar);
        // to run any JavaScript code that you included in your web page
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Local file access is allowed, but the next two settings stop file URLs from reaching
        // other files or origins through scripts.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //设置支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        //加载进来后webview自适应屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(true);
        //支持定位
        webSettings.setGeolocationEnabled(true);
        //阻止网络图片
        webSettings.setBlockNetworkImage(false);
        //文件编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // HTTPS pages will not load HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // Delegates to the default behaviour for HTTP auth challenges.
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i("process", "current process is :" + newProgress);
                // Any value below 100 shows the bar again, so a new load after a finished one
                // brings the bar back.
                if (newProgress == 100) {
                    progressbar.setVisibility(GONE);
                } else {
                    if (progressbar.getVisibility() == GONE) {
                        progressbar.setVisibility(VISIBLE);
                    }
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            // The three overloads carry no @Override and behave the same: a pending callback gets
            // null so it does not wait forever, then the new one replaces it.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                mUploadMessage = uploadMsg;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                mUploadMessage = uploadMsg;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                mUploadMessage = uploadMsg;
            }
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The qualifier is needed because the parameter shadows the field of the same
                // name.
                if (MyWebview.this.filePathCallback != null) {
                    MyWebview.this.filePathCallback.onReceiveValue(null);
                    MyWebview.this.filePathCallback = null;
                }
                MyWebview.this.filePathCallback = filePathCallback;
                // Returning true tells WebView this code will answer the callback; clear does that
                // with exactly one onReceiveValue.
                return true;
            }
            @Override
            public void onHideCustomView() {
            }
        });
    }



    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Answers whichever callbacks are pending and resets both, so a second call does nothing. The
     * array callback gets a one-element array, or null when uri is null; clear(null) after a
     * cancelled pick sends null to both.
     */
    public void clear(Uri uri){
        if (mUploadMessage != null){
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        }
        if (filePathCallback != null) {
            if (uri!=null){
                filePathCallback.onReceiveValue(new Uri[]{uri});
            }else {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        }
    }


}
