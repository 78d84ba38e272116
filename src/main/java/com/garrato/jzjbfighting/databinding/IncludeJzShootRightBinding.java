/*
 * View binding for the right-hand info panel of include_jz_shoot_right. inflate always inflates
 * the layout unattached, adds the root to the parent only on request, and then defers to bind.
 * bind looks up seven child views by id in a fixed order, and only when all of them are found does
 * it cast the root and build the object. Otherwise it throws, naming the first id that was absent.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

/**
 * Binding for include_jz_shoot_right. The root has no named field and is reachable only through
 * getRoot().
 */
public final class IncludeJzShootRightBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind's cast throws ClassCastException if the layout's root is any
   * other view type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyName;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvCurCount;

  @NonNull
  public final TextView tvCurIndex;

  @NonNull
  public final TextView tvJuId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameLabel;

  private IncludeJzShootRightBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyName,
      @NonNull TextView tvAllCount, @NonNull TextView tvCurCount, @NonNull TextView tvCurIndex,
      @NonNull TextView tvJuId, @NonNull TextView tvName, @NonNull TextView tvNameLabel) {
    this.rootView = rootView;
    this.lyName = lyName;
    this.tvAllCount = tvAllCount;
    this.tvCurCount = tvCurCount;
    this.tvCurIndex = tvCurIndex;
    this.tvJuId = tvJuId;
    this.tvName = tvName;
    this.tvNameLabel = tvNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeJzShootRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to resolve the root's layout_ attributes
    // against, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeJzShootRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false and added by hand, so the method returns the inflated root
    // rather than the parent, which inflate(..., true) would return.
    View root = inflater.inflate(R.layout.include_jz_shoot_right, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeJzShootRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ly_name;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the root is not a ViewGroup.
      LinearLayout lyName = ViewBindings.findChildViewById(rootView, id);
      if (lyName == null) {
        break missingId;
      }

      id = R.id.tv_all_count;
      TextView tvAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = R.id.tv_cur_count;
      TextView tvCurCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurCount == null) {
        break missingId;
      }

      id = R.id.tv_cur_index;
      TextView tvCurIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvCurIndex == null) {
        break missingId;
      }

      id = R.id.tv_ju_id;
      TextView tvJuId = ViewBindings.findChildViewById(rootView, id);
      if (tvJuId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_label;
      TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every public field is non-null.
      return new IncludeJzShootRightBinding((LinearLayout) rootView, lyName, tvAllCount, tvCurCount,
          tvCurIndex, tvJuId, tvName, tvNameLabel);
    }
    // getResourceName gives the "package:type/entry" form. For example, if tv_cur_count is absent,
    // the message ends in "com.garrato.jzjbfighting:id/tv_cur_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
