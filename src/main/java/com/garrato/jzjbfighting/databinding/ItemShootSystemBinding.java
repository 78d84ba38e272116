/*
 * Binds the item_shoot_system layout and keeps its two image views, ivImg and ivImgSelected.
 * inflate produces the view and bind finds both children by id, so an instance exists only when
 * both were found.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

/**
 * Binding for item_shoot_system. The root is a FrameLayout because the adapter gives both images
 * FrameLayout.LayoutParams.
 */
public final class ItemShootSystemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivImgSelected;

  private ItemShootSystemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView ivImgSelected) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivImgSelected = ivImgSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShootSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShootSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the inflated FrameLayout itself. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_shoot_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShootSystemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // iv_img is looked up first, so when both images are missing the exception names iv_img. The
    // root is cast to FrameLayout only after both images are found.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_img_selected;
      ImageView ivImgSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivImgSelected == null) {
        break missingId;
      }

      return new ItemShootSystemBinding((FrameLayout) rootView, ivImg, ivImgSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
