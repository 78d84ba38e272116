/*
 * Binds a layout whose only named view is its FrameLayout root, which is exposed both by getRoot
 * and as flMain.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrato.jzjbfighting.R;

public final class ActivityEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMain;

  private ActivityEmptyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flMain) {
    this.rootView = rootView;
    this.flMain = flMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below only on request, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmptyBinding bind(@NonNull View rootView) {
    // Casting null never throws, so without this check a null root would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup by id here: the root itself is flMain, so both fields hold the same
    // object. A root that is not a FrameLayout throws ClassCastException.
    FrameLayout flMain = (FrameLayout) rootView;

    return new ActivityEmptyBinding((FrameLayout) rootView, flMain);
  }
}
