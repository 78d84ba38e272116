/*
 * Binds the two views of the fragment_frisbee_target_detail layout, a ConstraintLayout area and a
 * RecyclerView, under a ConstraintLayout root. inflate builds the layout and hands its root to
 * bind. bind either returns a binding with both fields non-null or throws naming the first missing
 * id.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class FragmentFrisbeeTargetDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a ConstraintLayout here, while the same id is a FrameLayout in the target binding, so
   * each layout file fixes its own type.
   */
  @NonNull
  public final ConstraintLayout clFrisbeePlace;

  @NonNull
  public final RecyclerView mRecyclerView;

  private FragmentFrisbeeTargetDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFrisbeePlace, @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.clFrisbeePlace = clFrisbeePlace;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrisbeeTargetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrisbeeTargetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; a true flag is honoured afterwards by addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_frisbee_target_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrisbeeTargetDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_frisbee_place;
      ConstraintLayout clFrisbeePlace = ViewBindings.findChildViewById(rootView, id);
      if (clFrisbeePlace == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout fails with ClassCastException if the layout's root has
      // any other type.
      return new FragmentFrisbeeTargetDetailBinding((ConstraintLayout) rootView, clFrisbeePlace,
          mRecyclerView);
    }
    // If cl_frisbee_place is absent, id still holds it and mRecyclerView is never looked up; the
    // message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
