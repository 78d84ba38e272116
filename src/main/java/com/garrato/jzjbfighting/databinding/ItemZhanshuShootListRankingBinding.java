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

public final class ItemZhanshuShootListRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root LinearLayout under another name; bind fills it from the cast root, not from an ID
   * lookup.
   */
  @NonNull
  public final LinearLayout lyTop;

  @NonNull
  public final TextView tvChengji;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDoc;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvJu;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStudentCode;

  @NonNull
  public final TextView tvTotalTime;

  private ItemZhanshuShootListRankingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyTop, @NonNull TextView tvChengji, @NonNull TextView tvDate,
      @NonNull TextView tvDoc, @NonNull TextView tvIndex, @NonNull TextView tvJu,
      @NonNull TextView tvName, @NonNull TextView tvStudentCode, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.lyTop = lyTop;
    this.tvChengji = tvChengji;
    this.tvDate = tvDate;
    this.tvDoc = tvDoc;
    this.tvIndex = tvIndex;
    this.tvJu = tvJu;
    this.tvName = tvName;
    this.tvStudentCode = tvStudentCode;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZhanshuShootListRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached; adding getRoot() to a hierarchy is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZhanshuShootListRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is always false here, the value returned is the inflated root and not parent;
    // a non-null parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.item_zhanshu_shoot_list_ranking, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZhanshuShootListRankingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report the ID that was not found.
    int id;
    // The lookups run in the order tv_chengji, tv_date, tv_doc, tv_index, tv_ju, tv_name,
    // tv_student_code, tv_total_time, and id is updated before each one. For example, if tv_name
    // and tv_total_time are both absent, the sixth check breaks first and only tv_name is named.
    missingId: {
      // Throws ClassCastException when the root is not a LinearLayout, before any child is looked
      // up.
      LinearLayout lyTop = (LinearLayout) rootView;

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

      id = R.id.tv_doc;
      TextView tvDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvDoc == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_ju;
      TextView tvJu = ViewBindings.findChildViewById(rootView, id);
      if (tvJu == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // All eight lookups have succeeded by this point, so none of the fields can be null.
      return new ItemZhanshuShootListRankingBinding((LinearLayout) rootView, lyTop, tvChengji,
          tvDate, tvDoc, tvIndex, tvJu, tvName, tvStudentCode, tvTotalTime);
    }
    // getResourceName converts the numeric ID into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
