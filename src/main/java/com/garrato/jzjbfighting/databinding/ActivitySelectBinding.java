/*
 * Binds the activity_select layout, giving typed access to a Button btn_fenbianlv and an
 * ArcMenuView mArcMenuLayout under a ConstraintLayout root. Either inflate path ends in bind,
 * which searches for the two ids in that order. bind returns the binding only if both are found;
 * the first one missing is named in a NullPointerException.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.target.view.ArcMenuView;

public final class ActivitySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFenbianlv;

  @NonNull
  public final ArcMenuView mArcMenuLayout;

  /**
   * Private; bind is its only caller and passes only non-null views, so both public fields are
   * always set.
   */
  private ActivitySelectBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFenbianlv,
      @NonNull ArcMenuView mArcMenuLayout) {
    this.rootView = rootView;
    this.btnFenbianlv = btnFenbianlv;
    this.mArcMenuLayout = mArcMenuLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the ConstraintLayout as the returned root. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      // Order matters only for the error: if both views are absent, the message names
      // btn_fenbianlv because the block breaks at the first failure.
      id = R.id.btn_fenbianlv;
      Button btnFenbianlv = ViewBindings.findChildViewById(rootView, id);
      if (btnFenbianlv == null) {
        break missingId;
      }

      id = R.id.mArcMenuLayout;
      // The generic lookup result is assigned to ArcMenuView, so an element with this id of
      // another class fails here with ClassCastException rather than with the missing-view error.
      ArcMenuView mArcMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (mArcMenuLayout == null) {
        break missingId;
      }

      return new ActivitySelectBinding((ConstraintLayout) rootView, btnFenbianlv, mArcMenuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
