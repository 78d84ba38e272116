/*
 * Shows one web page, taking the URL from the PARAM_DATA extra and the title bar text from
 * PARAM_WEBVIEW_TITLE, both read once in onCreate.
 */
package com.garrato.jzjbfighting;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.databinding.ActivityWebviewBinding;
import com.garrato.jzjbfighting.util.ConstantUtil;

public class WebviewActivity extends BaseActivity {

    private ActivityWebviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        String url = getIntent().getStringExtra(ConstantUtil.PARAM_DATA);
        String title = getIntent().getStringExtra(ConstantUtil.PARAM_WEBVIEW_TITLE);
        binding.mTitleBarView.setTitle(title);
        // The page is loaded only here, so recreating the activity loads the URL from the extra
        // again.
        binding.mWebview.loadUrl(url);
    }
}
