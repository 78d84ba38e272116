/*
 * Binds the arrow_main_right layout, whose ConstraintLayout root holds a RecyclerView, two
 * LinearLayouts and eight TextViews, one of them named btnPrint. inflate builds the layout and
 * hands the root to bind. bind looks up the eleven ids once in a fixed order and stops at the
 * first that is missing; otherwise the private constructor stores them all, so each public field
 * is non-null for the life of the binding. Several ids here, such as mRecyclerView, right_bottom,
 * tv_index and tv_shoot_count_all, also occur in other layouts; each binding searches only under
 * its own root, so the views do not mix.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class ArrowMainRightBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to ConstraintLayout, so any other root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so callers get only TextView methods here even though the name
   * suggests a button.
   */
  @NonNull
  public final TextView btnPrint;

  @NonNull
  public final LinearLayout lyTop;

  /**
   * Same id as the RecyclerView in the shoot ranking layout, but this field holds the instance
   * found under this binding's own root.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final LinearLayout rightBottom;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvHuanshu;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvShootCountAll;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvYongshi;

  /**
   * Private; bind is the only caller, and it passes nothing until all eleven views are found.
   */
  private ArrowMainRightBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPrint,
      @NonNull LinearLayout lyTop, @NonNull RecyclerView mRecyclerView,
      @NonNull LinearLayout rightBottom, @NonNull TextView tvDate, @NonNull TextView tvDirection,
      @NonNull TextView tvHuanshu, @NonNull TextView tvIndex, @NonNull TextView tvShootCountAll,
      @NonNull TextView tvTime, @NonNull TextView tvYongshi) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.lyTop = lyTop;
    this.mRecyclerView = mRecyclerView;
    this.rightBottom = rightBottom;
    this.tvDate = tvDate;
    this.tvDirection = tvDirection;
    this.tvHuanshu = tvHuanshu;
    this.tvIndex = tvIndex;
    this.tvShootCountAll = tvShootCountAll;
    this.tvTime = tvTime;
    this.tvYongshi = tvYongshi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArrowMainRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no layout params and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArrowMainRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the add to parent is done just after, so bind always receives
    // the inflated root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.arrow_main_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArrowMainRightBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it holds the first missing id in this
      // order.
      id = R.id.btn_print;
      TextView btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.ly_top;
      LinearLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      // Searches only below this binding's root, so a view with the same id in another layout does
      // not satisfy it.
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.right_bottom;
      LinearLayout rightBottom = ViewBindings.findChildViewById(rootView, id);
      if (rightBottom == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_huanshu;
      TextView tvHuanshu = ViewBindings.findChildViewById(rootView, id);
      if (tvHuanshu == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // tv_shoot_count_all is checked after the nine lookups before it; if both it and tv_time are
      // absent, only tv_shoot_count_all is reported.
      id = R.id.tv_shoot_count_all;
      TextView tvShootCountAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShootCountAll == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_yongshi;
      TextView tvYongshi = ViewBindings.findChildViewById(rootView, id);
      if (tvYongshi == null) {
        break missingId;
      }

      // Reached only when all eleven views were found.
      return new ArrowMainRightBinding((ConstraintLayout) rootView, btnPrint, lyTop, mRecyclerView,
          rightBottom, tvDate, tvDirection, tvHuanshu, tvIndex, tvShootCountAll, tvTime, tvYongshi);
    }
    // Example: if btn_print is absent, the block is left at once with id equal to R.id.btn_print,
    // and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
