/*
 * Holds typed references to the children of the include_arrow_title layout, whose root is a
 * ConstraintLayout: a nested ConstraintLayout, four FrameLayout containers, an ImageView and three
 * TextViews. The inflate overloads inflate that layout and pass the root into bind. bind resolves
 * the nine ids in order and either builds the object from them or throws, naming the first id it
 * could not find. No view is looked up again after construction, so the fields stay tied to the
 * root they were bound from.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class IncludeArrowTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleLeft;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final FrameLayout flHistory;

  @NonNull
  public final FrameLayout flSetting;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvArrowTitle;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvTitleLeft;

  private IncludeArrowTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleLeft, @NonNull FrameLayout flBack,
      @NonNull FrameLayout flClose, @NonNull FrameLayout flHistory, @NonNull FrameLayout flSetting,
      @NonNull ImageView ivClose, @NonNull TextView tvArrowTitle, @NonNull TextView tvBattery,
      @NonNull TextView tvTitleLeft) {
    this.rootView = rootView;
    this.clTitleLeft = clTitleLeft;
    this.flBack = flBack;
    this.flClose = flClose;
    this.flHistory = flHistory;
    this.flSetting = flSetting;
    this.ivClose = ivClose;
    this.tvArrowTitle = tvArrowTitle;
    this.tvBattery = tvBattery;
    this.tvTitleLeft = tvTitleLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeArrowTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeArrowTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; here the parent only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.include_arrow_title, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeArrowTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw after the block, with id still set to the id that
    // failed.
    missingId: {
      id = R.id.cl_title_left;
      ConstraintLayout clTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (clTitleLeft == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.fl_history;
      FrameLayout flHistory = ViewBindings.findChildViewById(rootView, id);
      if (flHistory == null) {
        break missingId;
      }

      id = R.id.fl_setting;
      FrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        // If iv_close is absent while the five views before it were found, id equals R.id.iv_close
        // at this break and the message names iv_close.
        break missingId;
      }

      id = R.id.tv_arrow_title;
      TextView tvArrowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArrowTitle == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      // The root is cast only here, after all nine children were found, so a root of another type
      // shows up as ClassCastException rather than as the missing-view error.
      return new IncludeArrowTitleBinding((ConstraintLayout) rootView, clTitleLeft, flBack, flClose,
          flHistory, flSetting, ivClose, tvArrowTitle, tvBattery, tvTitleLeft);
    }
    // Converts the integer id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
