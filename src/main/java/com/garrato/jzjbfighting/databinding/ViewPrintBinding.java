package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.target.view.SheJiView;

public final class ViewPrintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShoot;

  /**
   * The root ConstraintLayout itself, identical to rootView.
   */
  @NonNull
  public final ConstraintLayout printView;

  @NonNull
  public final SheJiView sheJiView;

  private ViewPrintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivShoot,
      @NonNull ConstraintLayout printView, @NonNull SheJiView sheJiView) {
    this.rootView = rootView;
    this.ivShoot = ivShoot;
    this.printView = printView;
    this.sheJiView = sheJiView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; parent, when
    // non-null, only sets its layout parameters.
    View root = inflater.inflate(R.layout.view_print, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrintBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report the ID that was not found.
    int id;
    missingId: {
      id = R.id.iv_shoot;
      ImageView ivShoot = ViewBindings.findChildViewById(rootView, id);
      if (ivShoot == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a non-ConstraintLayout root throws
      // ClassCastException only after iv_shoot was found.
      ConstraintLayout printView = (ConstraintLayout) rootView;

      // Looked up with the SheJiView type, so the view with this ID must be that class for the
      // assignment to succeed.
      id = R.id.sheJiView;
      SheJiView sheJiView = ViewBindings.findChildViewById(rootView, id);
      if (sheJiView == null) {
        break missingId;
      }

      return new ViewPrintBinding((ConstraintLayout) rootView, ivShoot, printView, sheJiView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
