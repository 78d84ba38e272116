/*
 * Shows a web page in the X5 web view, with the URL and title taken from the PARAM_DATA and
 * PARAM_WEBVIEW_TITLE extras in onCreate. It overrides the back key so that back first steps
 * through the page history and only falls through to the superclass once the page cannot go back.
 */
package com.garrato.jzjbfighting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.databinding.ActivityWebviewX5Binding;
import com.garrato.jzjbfighting.util.ConstantUtil;
import com.garrato.jzjbfighting.util.DisplayUtil;

public class X5WebviewActivity extends BaseActivity {

    private ActivityWebviewX5Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewX5Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        String url = getIntent().getStringExtra(ConstantUtil.PARAM_DATA);
        String title = getIntent().getStringExtra(ConstantUtil.PARAM_WEBVIEW_TITLE);
        binding.mTitleBarView.setTitle(title);
        DisplayUtil.getScreenWidth();
        DisplayUtil.getScreenHeight();
        binding.mX5Webview.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key press is intercepted; other keys, and back with no history, go to the
        // superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (binding.mX5Webview.canGoBack()) {
                binding.mX5Webview.goBack();
                // Returning true consumes the key event, so the back press only navigates the page
                // and does not close the activity.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
