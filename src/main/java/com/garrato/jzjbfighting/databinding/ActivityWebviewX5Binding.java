/*
 * Inflates or wraps the activity_webview_x5 layout and exposes its TitleBarView and X5Webview as
 * typed fields. Both inflate overloads hand the root to bind. bind finds mTitleBarView, then
 * mX5Webview, and throws a NullPointerException naming the first missing id.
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
import com.garrato.jzjbfighting.target.view.X5Webview;
import com.garrato.jzjbfighting.view.TitleBarView;

public final class ActivityWebviewX5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarView mTitleBarView;

  @NonNull
  public final X5Webview mX5Webview;

  /**
   * Private, so bind is the only path that creates an instance, and only after both lookups
   * succeed.
   */
  private ActivityWebviewX5Binding(@NonNull LinearLayout rootView,
      @NonNull TitleBarView mTitleBarView, @NonNull X5Webview mX5Webview) {
    this.rootView = rootView;
    this.mTitleBarView = mTitleBarView;
    this.mX5Webview = mX5Webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewX5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewX5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, which bind
    // needs; attaching follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview_x5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewX5Binding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // The title bar is looked up before the web view, so with both missing the message reports
    // mTitleBarView.
    missingId: {
      id = R.id.mTitleBarView;
      TitleBarView mTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBarView == null) {
        break missingId;
      }

      id = R.id.mX5Webview;
      X5Webview mX5Webview = ViewBindings.findChildViewById(rootView, id);
      if (mX5Webview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityWebviewX5Binding((LinearLayout) rootView, mTitleBarView, mX5Webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
