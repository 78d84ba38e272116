package com.garrato.jzjbfighting.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

/**
 * Base of the app's activities: starting another screen, reading a Serializable extra, hiding the
 * soft keyboard.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Starts cls. The bundle may be null; otherwise its entries become the intent's extras.
     */
    protected void gotoIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The extra under key if it is a cls, otherwise null (also when it is missing).
     */
    protected <T extends Serializable> T getSerializableExtraCompat(String key, Class<T> cls) {
        Serializable value = getIntent().getSerializableExtra(key);
        return cls.isInstance(value) ? cls.cast(value) : null;
    }

    /**
     * 关闭软键盘
     */
    protected void closeKeyboard() {
        View view = getCurrentFocus();
        if (view == null) {
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
