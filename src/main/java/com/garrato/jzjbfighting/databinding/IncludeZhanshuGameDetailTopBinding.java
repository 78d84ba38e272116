/*
 * Binds a LinearLayout layout that holds a name row and six text views, and exposes each of them
 * as a final field. inflate creates the views from the layout and calls bind. bind looks up the
 * seven children by id in a fixed order, then either builds the holder or throws at the first id
 * it cannot find. Callers that already have the inflated view can call bind directly. The lookups
 * run once, so later reads of the fields cost nothing.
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

public final class IncludeZhanshuGameDetailTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyName;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvJuId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvStudentCode;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private, so bind is the only way in, and bind has already checked that each argument is
   * non-null.
   */
  private IncludeZhanshuGameDetailTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyName, @NonNull TextView tvAllCount, @NonNull TextView tvJuId,
      @NonNull TextView tvName, @NonNull TextView tvNameLabel, @NonNull TextView tvStudentCode,
      @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.lyName = lyName;
    this.tvAllCount = tvAllCount;
    this.tvJuId = tvJuId;
    this.tvName = tvName;
    this.tvNameLabel = tvNameLabel;
    this.tvStudentCode = tvStudentCode;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeZhanshuGameDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that has no parent layout parameters applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeZhanshuGameDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so inflate always binds the
    // inflated root itself. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.include_zhanshu_game_detail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeZhanshuGameDetailTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. If ly_name and tv_total_time are both
      // absent, the error names ly_name and the later lookups never run.
      id = R.id.ly_name;
      // Returns null when no descendant of rootView carries the id; the root itself is not checked
      // against it.
      LinearLayout lyName = ViewBindings.findChildViewById(rootView, id);
      if (lyName == null) {
        break missingId;
      }

      id = R.id.tv_all_count;
      TextView tvAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCount == null) {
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

      id = R.id.tv_student_code;
      TextView tvStudentCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentCode == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // A non-ViewGroup root already failed above with the ly_name message. A ViewGroup of another
      // kind that holds all seven ids throws ClassCastException here instead.
      return new IncludeZhanshuGameDetailTopBinding((LinearLayout) rootView, lyName, tvAllCount,
          tvJuId, tvName, tvNameLabel, tvStudentCode, tvTotalTime);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
