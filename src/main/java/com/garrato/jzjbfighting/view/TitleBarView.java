/*
 * A title bar view that inflates a common title-bar binding, gives its bar full width and a 40 dp
 * height, and adds the binding's root as its only child. Clicking the back view finishes the
 * hosting activity. setTitle writes to the title text.
 */
package com.garrato.jzjbfighting.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garrato.jzjbfighting.databinding.IncludeTitleBarCommonBinding;
import com.garrato.jzjbfighting.util.DisplayUtil;

public class TitleBarView extends FrameLayout {

    private Context context;
    private IncludeTitleBarCommonBinding binding;

    public TitleBarView(Context context) {
        super(context);
        init(context);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context=context;
        // Inflated with no parent, so the root is added by hand through addView below.
        binding = IncludeTitleBarCommonBinding.inflate(LayoutInflater.from(context));

        // The context is cast to Activity on click, so this view must be created with an Activity
        // context, or the cast throws.
        binding.titleBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });

        // The height is converted from 40 dp to pixels by DisplayUtil.dip2px, and the width
        // matches the parent.
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,DisplayUtil.dip2px(40.0F));
        binding.titleBar.setLayoutParams(layoutParams);
        addView(binding.getRoot());
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

}
