/*
 * Binds a row layout built on a FrameLayout root that holds an ImageView, an inner FrameLayout and
 * four text views. inflate builds the views and calls bind, which finds all six children by id in
 * a fixed order. bind returns the holder only when all six are found, and otherwise throws naming
 * the first absent id. The root is reached through getRoot, which is a separate object from
 * lyItem.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class ItemArrowRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDirection;

  @NonNull
  public final FrameLayout lyItem;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHuanshu;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvYongshi;

  /**
   * Private, so bind is the only source of instances, and it passes only non-null views found in
   * the layout.
   */
  private ItemArrowRightBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDirection,
      @NonNull FrameLayout lyItem, @NonNull TextView tvDate, @NonNull TextView tvHuanshu,
      @NonNull TextView tvIndex, @NonNull TextView tvYongshi) {
    this.rootView = rootView;
    this.ivDirection = ivDirection;
    this.lyItem = lyItem;
    this.tvDate = tvDate;
    this.tvHuanshu = tvHuanshu;
    this.tvIndex = tvIndex;
    this.tvYongshi = tvYongshi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArrowRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArrowRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so the binding always wraps the inflated
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_arrow_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArrowRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The order of these lookups decides the reported id. For example, if iv_direction is
      // present but ly_item and tv_index are both absent, the message names ly_item.
      id = R.id.iv_direction;
      ImageView ivDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.ly_item;
      // findChildViewById searches below the root only, so lyItem is a FrameLayout inside the
      // root, never the root itself.
      FrameLayout lyItem = ViewBindings.findChildViewById(rootView, id);
      if (lyItem == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_huanshu;
      TextView tvHuanshu = ViewBindings.findChildViewById(rootView, id);
      if (tvHuanshu == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_yongshi;
      TextView tvYongshi = ViewBindings.findChildViewById(rootView, id);
      if (tvYongshi == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a ViewGroup root of another type
      // throws ClassCastException here.
      return new ItemArrowRightBinding((FrameLayout) rootView, ivDirection, lyItem, tvDate,
          tvHuanshu, tvIndex, tvYongshi);
    }
    // Names the failed id in package:type/entry form via getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
