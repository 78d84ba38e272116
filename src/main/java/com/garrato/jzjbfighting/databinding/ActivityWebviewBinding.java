/*
 * Inflates or wraps the activity_webview layout and exposes its TitleBarView and MyWebview as
 * typed fields. Both inflate overloads pass the root to bind. bind finds mTitleBarView first and
 * mWebview second, and throws a NullPointerException naming whichever id is missing first.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.target.view.MyWebview;
import com.garrato.jzjbfighting.view.TitleBarView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarView mTitleBarView;

  @NonNull
  public final MyWebview mWebview;

  /**
   * Private, so only bind creates instances, after both views are found.
   */
  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarView mTitleBarView, @NonNull MyWebview mWebview) {
    this.rootView = rootView;
    this.mTitleBarView = mTitleBarView;
    this.mWebview = mWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by hand below, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // mTitleBarView is checked before mWebview, so if both are absent the message names
    // mTitleBarView.
    missingId: {
      id = R.id.mTitleBarView;
      TitleBarView mTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBarView == null) {
        break missingId;
      }

      id = R.id.mWebview;
      MyWebview mWebview = ViewBindings.findChildViewById(rootView, id);
      if (mWebview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityWebviewBinding((LinearLayout) rootView, mTitleBarView, mWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
