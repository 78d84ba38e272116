/*
 * Binds a list header layout: the root LinearLayout, also exposed as lyTop, and five required text
 * views. inflate creates the hierarchy and calls bind. bind casts the root first, then finds
 * tv_bano, tv_chengji, tv_date, tv_index and tv_yongshi in that order. It builds the holder only
 * once all five exist, so every field is non-null.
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

public final class IncludeZhanshuShejiListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyTop;

  @NonNull
  public final TextView tvBano;

  @NonNull
  public final TextView tvChengji;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvYongshi;

  /**
   * Private, so instances exist only through bind, after all five lookups have succeeded.
   */
  private IncludeZhanshuShejiListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyTop, @NonNull TextView tvBano, @NonNull TextView tvChengji,
      @NonNull TextView tvDate, @NonNull TextView tvIndex, @NonNull TextView tvYongshi) {
    this.rootView = rootView;
    this.lyTop = lyTop;
    this.tvBano = tvBano;
    this.tvChengji = tvChengji;
    this.tvDate = tvDate;
    this.tvIndex = tvIndex;
    this.tvYongshi = tvYongshi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeZhanshuShejiListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeZhanshuShejiListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false, then calling addView when asked, means the inflated root is always
    // what bind receives. parent has to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_zhanshu_sheji_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeZhanshuShejiListHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Casting before the lookups means a root of the wrong type throws ClassCastException, not a
      // missing-id error.
      LinearLayout lyTop = (LinearLayout) rootView;

      // If several views are missing, only the first in this order is reported. For example, with
      // tv_date and tv_yongshi absent, the message names tv_date.
      id = R.id.tv_bano;
      TextView tvBano = ViewBindings.findChildViewById(rootView, id);
      if (tvBano == null) {
        break missingId;
      }

      id = R.id.tv_chengji;
      TextView tvChengji = ViewBindings.findChildViewById(rootView, id);
      if (tvChengji == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      // This cast only matches the constructor's parameter type and cannot fail, because the same
      // cast already succeeded above.
      return new IncludeZhanshuShejiListHeaderBinding((LinearLayout) rootView, lyTop, tvBano,
          tvChengji, tvDate, tvIndex, tvYongshi);
    }
    // id holds the id whose lookup failed; getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
