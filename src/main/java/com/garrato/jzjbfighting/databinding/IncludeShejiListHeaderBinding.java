/*
 * Wraps the inflated include_sheji_list_header layout, whose root must be a LinearLayout. inflate
 * creates the view and hands it to bind. Because no child views are held, bind only checks and
 * casts the root.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrato.jzjbfighting.R;

/**
 * Binding for a caption row with no bound child views, so bind does no lookups.
 */
public final class IncludeShejiListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeShejiListHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShejiListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShejiListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root rather than parent,
    // while parent still supplies the layout params. The attach is then done by addView, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_sheji_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShejiListHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeShejiListHeaderBinding((LinearLayout) rootView);
  }
}
