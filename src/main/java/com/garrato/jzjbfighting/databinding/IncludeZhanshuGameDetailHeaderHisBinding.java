/*
 * Holds a layout whose only exposed view, lyTop, is the root LinearLayout itself. The inflate
 * overloads build the view and pass it to bind, which does no child lookups and only casts the
 * root.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrato.jzjbfighting.R;

public final class IncludeZhanshuGameDetailHeaderHisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyTop;

  private IncludeZhanshuGameDetailHeaderHisBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyTop) {
    this.rootView = rootView;
    this.lyTop = lyTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeZhanshuGameDetailHeaderHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeZhanshuGameDetailHeaderHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, so the inflated view is what gets
    // bound; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_zhanshu_game_detail_header_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeZhanshuGameDetailHeaderHisBinding bind(@NonNull View rootView) {
    // In Java a cast of null succeeds, so without this check a null would be stored in both fields
    // instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException; lyTop and getRoot
    // return the same object.
    LinearLayout lyTop = (LinearLayout) rootView;

    return new IncludeZhanshuGameDetailHeaderHisBinding((LinearLayout) rootView, lyTop);
  }
}
