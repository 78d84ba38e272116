/*
 * Wraps the title bar layout so callers get its root and three required children as typed fields,
 * with no repeated lookups. Either inflate overload turns the layout into views and passes the
 * root to bind. bind resolves every child once and builds the holder, whose fields never change
 * afterwards. bind can also be called directly on a view that was inflated elsewhere. The root
 * itself doubles as titleBar, so getRoot and titleBar return the same RelativeLayout.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class IncludeTitleBarCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivToback;

  @NonNull
  public final FrameLayout titleBack;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, and only after every required view has been found.
   */
  private IncludeTitleBarCommonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivToback,
      @NonNull FrameLayout titleBack, @NonNull RelativeLayout titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivToback = ivToback;
    this.titleBack = titleBack;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters shape the inflated root; attaching is
    // done by hand below, so inflate returns the root rather than the parent. When attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_title_bar_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBarCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_toback;
      // findChildViewById searches only below rootView and returns null when no descendant carries
      // the id, which also happens when rootView is not a ViewGroup.
      ImageView ivToback = ViewBindings.findChildViewById(rootView, id);
      if (ivToback == null) {
        break missingId;
      }

      id = R.id.title_back;
      FrameLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      // The root itself is the title bar, so a root that is some other ViewGroup throws
      // ClassCastException here instead of a missing-id error.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeTitleBarCommonBinding((RelativeLayout) rootView, ivToback, titleBack,
          titleBar, tvTitle);
    }
    // id still holds the last id tried, so only the first missing view is named. For example, with
    // iv_toback present and title_back absent, the message names title_back even if tv_title is
    // gone too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
