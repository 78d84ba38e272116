/*
 * Binds a list header layout whose root LinearLayout is exposed as lyTop and whose single required
 * child is tvStudentCode. inflate builds the views and hands the root to bind. bind casts the
 * root, looks up the one child, and throws if it is absent.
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

public final class IncludeZhanshuGameListHeaderHisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyTop;

  @NonNull
  public final TextView tvStudentCode;

  private IncludeZhanshuGameListHeaderHisBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyTop, @NonNull TextView tvStudentCode) {
    this.rootView = rootView;
    this.lyTop = lyTop;
    this.tvStudentCode = tvStudentCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeZhanshuGameListHeaderHisBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and keeps no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeZhanshuGameListHeaderHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand makes the inflated root the bound view in both
    // cases. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_zhanshu_game_list_header_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeZhanshuGameListHeaderHisBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before the missing-id check can run. lyTop is the same object that getRoot returns.
      LinearLayout lyTop = (LinearLayout) rootView;

      id = R.id.tv_student_code;
      // Searches descendants only; null means no child under rootView has this id.
      TextView tvStudentCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentCode == null) {
        break missingId;
      }

      return new IncludeZhanshuGameListHeaderHisBinding((LinearLayout) rootView, lyTop,
          tvStudentCode);
    }
    // Only the tv_student_code lookup can break out of the block, so this message always names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
