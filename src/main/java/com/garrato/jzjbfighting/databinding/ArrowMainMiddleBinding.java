/*
 * Binds the arrow_main_middle layout, a ConstraintLayout holding two FrameLayouts, an ImageView,
 * three TextViews and two custom views, TrajectoryView and SheJiView. inflate builds the layout
 * and passes the root to bind. bind resolves each id once in a fixed order and throws on the first
 * that is missing, so a returned binding always has all eight views. The fields are typed to the
 * custom classes, so callers use their own methods directly without casts.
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
import com.garrato.jzjbfighting.target.view.SheJiView;
import com.garrato.jzjbfighting.target.view.TrajectoryView;

public final class ArrowMainMiddleBinding implements ViewBinding {
  /**
   * The top ConstraintLayout; bind casts the root to it, so a layout whose top view has a
   * different type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTarget;

  @NonNull
  public final FrameLayout flTarget2;

  @NonNull
  public final ImageView ivTarget;

  /**
   * Typed as TrajectoryView; if the view under this id has another class, the assignment in bind
   * throws a ClassCastException rather than returning null.
   */
  @NonNull
  public final TrajectoryView mTrajectoryView;

  /**
   * Typed as SheJiView, with the same rule as mTrajectoryView on a view of another class.
   */
  @NonNull
  public final SheJiView sheJiView;

  @NonNull
  public final TextView tvBaNo;

  @NonNull
  public final TextView tvBashu;

  @NonNull
  public final TextView tvBlue;

  /**
   * Private, so only bind creates instances, and only after every argument has been found.
   */
  private ArrowMainMiddleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTarget, @NonNull FrameLayout flTarget2, @NonNull ImageView ivTarget,
      @NonNull TrajectoryView mTrajectoryView, @NonNull SheJiView sheJiView,
      @NonNull TextView tvBaNo, @NonNull TextView tvBashu, @NonNull TextView tvBlue) {
    this.rootView = rootView;
    this.flTarget = flTarget;
    this.flTarget2 = flTarget2;
    this.ivTarget = ivTarget;
    this.mTrajectoryView = mTrajectoryView;
    this.sheJiView = sheJiView;
    this.tvBaNo = tvBaNo;
    this.tvBashu = tvBashu;
    this.tvBlue = tvBlue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArrowMainMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, so its layout_ attributes
    // are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArrowMainMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is done
    // by hand below so that the layout root, not the parent, reaches bind. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.arrow_main_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArrowMainMiddleBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is set before each lookup so the error below can name the view that was not found.
      id = R.id.fl_target;
      FrameLayout flTarget = ViewBindings.findChildViewById(rootView, id);
      if (flTarget == null) {
        break missingId;
      }

      id = R.id.fl_target2;
      FrameLayout flTarget2 = ViewBindings.findChildViewById(rootView, id);
      if (flTarget2 == null) {
        break missingId;
      }

      id = R.id.iv_target;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      // A missing or differently typed custom view stops binding here, before sheJiView and the
      // text views are checked.
      id = R.id.mTrajectoryView;
      TrajectoryView mTrajectoryView = ViewBindings.findChildViewById(rootView, id);
      if (mTrajectoryView == null) {
        break missingId;
      }

      id = R.id.sheJiView;
      SheJiView sheJiView = ViewBindings.findChildViewById(rootView, id);
      if (sheJiView == null) {
        break missingId;
      }

      id = R.id.tv_ba_no;
      TextView tvBaNo = ViewBindings.findChildViewById(rootView, id);
      if (tvBaNo == null) {
        break missingId;
      }

      id = R.id.tv_bashu;
      TextView tvBashu = ViewBindings.findChildViewById(rootView, id);
      if (tvBashu == null) {
        break missingId;
      }

      id = R.id.tv_blue;
      TextView tvBlue = ViewBindings.findChildViewById(rootView, id);
      if (tvBlue == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new ArrowMainMiddleBinding((ConstraintLayout) rootView, flTarget, flTarget2, ivTarget,
          mTrajectoryView, sheJiView, tvBaNo, tvBashu, tvBlue);
    }
    // Example: with fl_target and fl_target2 present but iv_target absent, id still holds
    // R.id.iv_target and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
