/*
 * Inflates or wraps the activity_shoot_system_select layout, whose root is a ConstraintLayout, and
 * exposes six of its views as typed fields. Both inflate overloads end in bind, which looks the
 * six views up one by one in a fixed order. It builds the binding only when all six are found, and
 * otherwise throws a NullPointerException naming the first missing id. No field here wraps an
 * included layout; each is a plain view.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class ActivityShootSystemSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flSet;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so bind only needs a view with this id to exist, whatever its widget
   * class.
   */
  @NonNull
  public final View viewVersionUpdate;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private ActivityShootSystemSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flSet, @NonNull FrameLayout flTitle,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvTitle,
      @NonNull View viewVersionUpdate) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.flSet = flSet;
    this.flTitle = flTitle;
    this.mRecyclerView = mRecyclerView;
    this.tvTitle = tvTitle;
    this.viewVersionUpdate = viewVersionUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShootSystemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShootSystemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params, while
    // inflate still returns the root itself. A null parent with attachToParent true would fail at
    // addView.
    View root = inflater.inflate(R.layout.activity_shoot_system_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShootSystemSelectBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in this order, so when several views are missing the exception names the
    // earliest one here.
    missingId: {
      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_set;
      FrameLayout flSet = ViewBindings.findChildViewById(rootView, id);
      if (flSet == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_version_update;
      View viewVersionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (viewVersionUpdate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class fails
      // here with a ClassCastException.
      return new ActivityShootSystemSelectBinding((ConstraintLayout) rootView, flBack, flSet,
          flTitle, mRecyclerView, tvTitle, viewVersionUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
