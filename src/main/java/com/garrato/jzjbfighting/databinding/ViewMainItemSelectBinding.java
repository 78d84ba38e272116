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

public final class ViewMainItemSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Unlike rootView, this field is found by the fl_item ID rather than taken from the root.
   */
  @NonNull
  public final FrameLayout flItem;

  @NonNull
  public final ImageView icSelectItem;

  @NonNull
  public final ImageView icSelectRoundId;

  private ViewMainItemSelectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flItem,
      @NonNull ImageView icSelectItem, @NonNull ImageView icSelectRoundId) {
    this.rootView = rootView;
    this.flItem = flItem;
    this.icSelectItem = icSelectItem;
    this.icSelectRoundId = icSelectRoundId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false, so the returned view is the layout root; parent only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.view_main_item_select, parent, false);
    // Requires a non-null parent when true; addView on null throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainItemSelectBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report the ID that was not found.
    int id;
    // The order of checks is fl_item, ic_select_item, ic_select_round_id, and id holds whichever
    // lookup broke out. If fl_item is missing, the other two are never looked up.
    missingId: {
      id = R.id.fl_item;
      FrameLayout flItem = ViewBindings.findChildViewById(rootView, id);
      if (flItem == null) {
        break missingId;
      }

      id = R.id.ic_select_item;
      ImageView icSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (icSelectItem == null) {
        break missingId;
      }

      id = R.id.ic_select_round_id;
      ImageView icSelectRoundId = ViewBindings.findChildViewById(rootView, id);
      if (icSelectRoundId == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, so a root of the wrong type throws
      // ClassCastException only after every child was found.
      return new ViewMainItemSelectBinding((FrameLayout) rootView, flItem, icSelectItem,
          icSelectRoundId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
