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

public final class ItemZhanshuShejiRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView, because bind assigns it by casting the root.
   */
  @NonNull
  public final LinearLayout lyItem;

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

  private ItemZhanshuShejiRightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyItem, @NonNull TextView tvBano, @NonNull TextView tvChengji,
      @NonNull TextView tvDate, @NonNull TextView tvIndex, @NonNull TextView tvYongshi) {
    this.rootView = rootView;
    this.lyItem = lyItem;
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
  public static ItemZhanshuShejiRightBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag give a view that is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZhanshuShejiRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument is constant, so the returned view is always the layout root that bind
    // expects, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_zhanshu_sheji_right, parent, false);
    // With this set, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZhanshuShejiRightBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report the ID that was not found.
    int id;
    // Each lookup first stores its ID in id, so the code after the block can name whichever one
    // failed. If tv_date is absent, tv_bano and tv_chengji succeed, the third check breaks, and
    // tv_date is reported.
    missingId: {
      // A root of another type throws ClassCastException here, ahead of all lookups.
      LinearLayout lyItem = (LinearLayout) rootView;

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

      // Only reached after all five checks pass, so every field is non-null.
      return new ItemZhanshuShejiRightBinding((LinearLayout) rootView, lyItem, tvBano, tvChengji,
          tvDate, tvIndex, tvYongshi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
