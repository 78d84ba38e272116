/*
 * Binds the include_jz_game_header_his layout, a LinearLayout root with one TextView child,
 * exposing the root as lyTop and the child as tvStudentCode. bind casts the root before the single
 * lookup and throws with the resource name of tv_student_code when that view is absent.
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

public final class IncludeJzGameHeaderHisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as the root, taken by cast rather than by lookup.
   */
  @NonNull
  public final LinearLayout lyTop;

  @NonNull
  public final TextView tvStudentCode;

  private IncludeJzGameHeaderHisBinding(@NonNull LinearLayout rootView,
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
  public static IncludeJzGameHeaderHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeJzGameHeaderHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_jz_game_header_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeJzGameHeaderHisBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException, before the child is
    // searched.
    LinearLayout lyTop = (LinearLayout) rootView;

    int id = R.id.tv_student_code;
    TextView tvStudentCode = ViewBindings.findChildViewById(rootView, id);
    if (tvStudentCode == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new IncludeJzGameHeaderHisBinding((LinearLayout) rootView, lyTop, tvStudentCode);
  }
}
