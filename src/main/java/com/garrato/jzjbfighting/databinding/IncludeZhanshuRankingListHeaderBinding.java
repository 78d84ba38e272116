/*
 * Binds a ranking list header layout: the root LinearLayout, also exposed as lyTop, plus one
 * required text view, tvStudentCode. Both inflate overloads end in bind, which casts the root and
 * finds the child by id, or throws naming the id it could not find.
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

public final class IncludeZhanshuRankingListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyTop;

  @NonNull
  public final TextView tvStudentCode;

  private IncludeZhanshuRankingListHeaderBinding(@NonNull LinearLayout rootView,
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
  public static IncludeZhanshuRankingListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeZhanshuRankingListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding the view by hand afterwards keeps
    // the returned binding wrapped around the new root. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.include_zhanshu_ranking_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeZhanshuRankingListHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast is checked first, so a root of another type throws ClassCastException even when
      // tv_student_code is present.
      LinearLayout lyTop = (LinearLayout) rootView;

      id = R.id.tv_student_code;
      // Returns null when tv_student_code is not among the root's descendants.
      TextView tvStudentCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentCode == null) {
        break missingId;
      }

      return new IncludeZhanshuRankingListHeaderBinding((LinearLayout) rootView, lyTop,
          tvStudentCode);
    }
    // The one lookup in the block is the only way to get here, so the message always names
    // tv_student_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
