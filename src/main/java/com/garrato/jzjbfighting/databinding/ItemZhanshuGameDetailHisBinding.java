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

public final class ItemZhanshuGameDetailHisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, because bind takes it from the cast root view and not from an ID
   * lookup.
   */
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
  public final TextView tvTime;

  private ItemZhanshuGameDetailHisBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyTop, @NonNull TextView tvBano, @NonNull TextView tvChengji,
      @NonNull TextView tvDate, @NonNull TextView tvIndex, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.lyTop = lyTop;
    this.tvBano = tvBano;
    this.tvChengji = tvChengji;
    this.tvDate = tvDate;
    this.tvIndex = tvIndex;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZhanshuGameDetailHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZhanshuGameDetailHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root that bind
    // expects; parent only provides layout parameters.
    View root = inflater.inflate(R.layout.item_zhanshu_game_detail_his, parent, false);
    // When this is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZhanshuGameDetailHisBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report the ID that was not found.
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID that failed. Checking
    // stops at the first gap: if tv_chengji and tv_time are both absent, only tv_chengji is
    // reported.
    missingId: {
      // A non-LinearLayout root throws ClassCastException here, before the first lookup.
      LinearLayout lyTop = (LinearLayout) rootView;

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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so no field of the binding is null.
      return new ItemZhanshuGameDetailHisBinding((LinearLayout) rootView, lyTop, tvBano, tvChengji,
          tvDate, tvIndex, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
