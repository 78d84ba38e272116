/*
 * Inflates or wraps the activity_welcome layout and exposes two Buttons and an ImageView as typed
 * fields. Both inflate overloads feed the root to bind, which looks up btn_ceshi, btn_zhengshi and
 * ivCenter in that order. bind builds the binding only if all three exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCeshi;

  @NonNull
  public final Button btnZhengshi;

  @NonNull
  public final ImageView ivCenter;

  /**
   * Private, so every instance comes from bind with all three views found.
   */
  private ActivityWelcomeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCeshi,
      @NonNull Button btnZhengshi, @NonNull ImageView ivCenter) {
    this.rootView = rootView;
    this.btnCeshi = btnCeshi;
    this.btnZhengshi = btnZhengshi;
    this.ivCenter = ivCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the root, but the root is attached only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Order matters only for the error: if btn_ceshi and ivCenter were both absent, the message
    // would name btn_ceshi.
    missingId: {
      id = R.id.btn_ceshi;
      Button btnCeshi = ViewBindings.findChildViewById(rootView, id);
      if (btnCeshi == null) {
        break missingId;
      }

      id = R.id.btn_zhengshi;
      Button btnZhengshi = ViewBindings.findChildViewById(rootView, id);
      if (btnZhengshi == null) {
        break missingId;
      }

      id = R.id.ivCenter;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class fails this cast with a
      // ClassCastException.
      return new ActivityWelcomeBinding((LinearLayout) rootView, btnCeshi, btnZhengshi, ivCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
