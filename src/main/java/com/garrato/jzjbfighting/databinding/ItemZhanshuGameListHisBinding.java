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

public final class ItemZhanshuGameListHisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root LinearLayout under a second name; bind sets it to the same object as rootView.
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
  public final TextView tvTime;

  private ItemZhanshuGameListHisBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyTop, @NonNull TextView tvChengji, @NonNull TextView tvDate,
      @NonNull TextView tvDoc, @NonNull TextView tvIndex, @NonNull TextView tvJu,
      @NonNull TextView tvName, @NonNull TextView tvStudentCode, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.lyTop = lyTop;
    this.tvChengji = tvChengji;
    this.tvDate = tvDate;
    this.tvDoc = tvDoc;
    this.tvIndex = tvIndex;
    this.tvJu = tvJu;
    this.tvName = tvName;
    this.tvStudentCode = tvStudentCode;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZhanshuGameListHisBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZhanshuGameListHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value as the inflated root even when a parent is supplied.
    // The parent's layout parameters still apply to it.
    View root = inflater.inflate(R.layout.item_zhanshu_game_list_his, parent, false);
    // Attaching requires a non-null parent; addView on null throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZhanshuGameListHisBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report the ID that was not found.
    int id;
    // The lookup order is tv_chengji, tv_date, tv_doc, tv_index, tv_ju, tv_name, tv_student_code,
    // tv_time, and id always holds the ID being tried. For example, if only tv_ju is absent, the
    // first four lookups succeed, the fifth breaks out, and tv_ju is named in the message.
    missingId: {
      // Throws ClassCastException for a root of any other type, before any child is looked up.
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // All eight lookups have returned non-null views by this point, which backs the @NonNull
      // fields.
      return new ItemZhanshuGameListHisBinding((LinearLayout) rootView, lyTop, tvChengji, tvDate,
          tvDoc, tvIndex, tvJu, tvName, tvStudentCode, tvTime);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
