/*
 * Binds the activity_jingzhun_history_detail layout to typed fields, so callers reach its chart,
 * list, custom drawing views and three included sub-layouts without looking them up by hand. Both
 * inflate overloads end in bind. bind searches for fifteen ids below a LinearLayout root and wraps
 * each included layout in its own binding class. It builds the object through the private
 * constructor only after every lookup succeeds; otherwise it throws an exception naming the first
 * id it could not find.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.target.view.SheJiView;
import com.garrato.jzjbfighting.target.view.TrajectoryView;
import com.github.mikephil.charting.charts.BarChart;

public final class ActivityJingzhunHistoryDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(). bind casts the view it receives to LinearLayout, so a layout
   * whose top element has another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView btnPrint;

  @NonNull
  public final FrameLayout flLeft;

  /**
   * Holds the binding of the layout included under in_right, not a View; that layout's own root is
   * reached through inRight.getRoot().
   */
  @NonNull
  public final IncludeShejiListHeaderBinding inRight;

  /**
   * Also a binding object rather than a view, created by IncludeJzHistoryRightBinding.bind on the
   * view found under include_right_top.
   */
  @NonNull
  public final IncludeJzHistoryRightBinding includeRightTop;

  @NonNull
  public final ImageView ivShejiba;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TrajectoryView mTrajectoryView;

  @NonNull
  public final ConstraintLayout printView;

  @NonNull
  public final LinearLayout rightBottom;

  @NonNull
  public final SheJiView sheJiView;

  @NonNull
  public final SheJiView sheJiViewPrint;

  /**
   * Binding for the include under title_right; the same IncludeShjiTitleHisBinding type is used by
   * the QR scan screen's title bar.
   */
  @NonNull
  public final IncludeShjiTitleHisBinding titleRight;

  @NonNull
  public final TextView tvBashu;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * each public field is set once and never null.
   */
  private ActivityJingzhunHistoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart barChart, @NonNull TextView btnPrint, @NonNull FrameLayout flLeft,
      @NonNull IncludeShejiListHeaderBinding inRight, @NonNull IncludeJzHistoryRightBinding includeRightTop,
      @NonNull ImageView ivShejiba, @NonNull RecyclerView mRecyclerView,
      @NonNull TrajectoryView mTrajectoryView, @NonNull ConstraintLayout printView,
      @NonNull LinearLayout rightBottom, @NonNull SheJiView sheJiView,
      @NonNull SheJiView sheJiViewPrint, @NonNull IncludeShjiTitleHisBinding titleRight,
      @NonNull TextView tvBashu, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.btnPrint = btnPrint;
    this.flLeft = flLeft;
    this.inRight = inRight;
    this.includeRightTop = includeRightTop;
    this.ivShejiba = ivShejiba;
    this.mRecyclerView = mRecyclerView;
    this.mTrajectoryView = mTrajectoryView;
    this.printView = printView;
    this.rightBottom = rightBottom;
    this.sheJiView = sheJiView;
    this.sheJiViewPrint = sheJiViewPrint;
    this.titleRight = titleRight;
    this.tvBashu = tvBashu;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJingzhunHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root layout_ attributes have no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJingzhunHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent and bind needs the layout's own root. Attaching is done by hand on the next line.
    View root = inflater.inflate(R.layout.activity_jingzhun_history_detail, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJingzhunHistoryDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    // For example, if print_view is absent, the eight lookups before it succeed, id is left as
    // R.id.print_view, and the later six ids are never searched.
    missingId: {
      id = R.id.barChart;
      // findChildViewById searches the children of the root and their descendants, so it never
      // matches the root view itself.
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.btn_print;
      TextView btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.fl_left;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.in_right;
      View inRight = ViewBindings.findChildViewById(rootView, id);
      if (inRight == null) {
        break missingId;
      }
      // The include is bound by its own bind, which can throw for views missing inside the
      // included layout before the remaining ids here are checked.
      IncludeShejiListHeaderBinding binding_inRight = IncludeShejiListHeaderBinding.bind(inRight);

      id = R.id.include_right_top;
      View includeRightTop = ViewBindings.findChildViewById(rootView, id);
      if (includeRightTop == null) {
        break missingId;
      }
      // Same pattern as in_right: the raw include root is found first, then wrapped in its binding
      // class.
      IncludeJzHistoryRightBinding binding_includeRightTop = IncludeJzHistoryRightBinding.bind(includeRightTop);

      id = R.id.iv_shejiba;
      ImageView ivShejiba = ViewBindings.findChildViewById(rootView, id);
      if (ivShejiba == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTrajectoryView;
      TrajectoryView mTrajectoryView = ViewBindings.findChildViewById(rootView, id);
      if (mTrajectoryView == null) {
        break missingId;
      }

      id = R.id.print_view;
      ConstraintLayout printView = ViewBindings.findChildViewById(rootView, id);
      if (printView == null) {
        break missingId;
      }

      id = R.id.right_bottom;
      LinearLayout rightBottom = ViewBindings.findChildViewById(rootView, id);
      if (rightBottom == null) {
        break missingId;
      }

      id = R.id.sheJiView;
      SheJiView sheJiView = ViewBindings.findChildViewById(rootView, id);
      if (sheJiView == null) {
        break missingId;
      }

      id = R.id.sheJiViewPrint;
      SheJiView sheJiViewPrint = ViewBindings.findChildViewById(rootView, id);
      if (sheJiViewPrint == null) {
        break missingId;
      }

      id = R.id.title_right;
      View titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }
      // A missing view inside the title include surfaces from IncludeShjiTitleHisBinding.bind, not
      // from this method's error path.
      IncludeShjiTitleHisBinding binding_titleRight = IncludeShjiTitleHisBinding.bind(titleRight);

      id = R.id.tv_bashu;
      TextView tvBashu = ViewBindings.findChildViewById(rootView, id);
      if (tvBashu == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast fixes the root type to
      // LinearLayout.
      return new ActivityJingzhunHistoryDetailBinding((LinearLayout) rootView, barChart, btnPrint,
          flLeft, binding_inRight, binding_includeRightTop, ivShejiba, mRecyclerView,
          mTrajectoryView, printView, rightBottom, sheJiView, sheJiViewPrint, binding_titleRight,
          tvBashu, tvTime);
    }
    // getResourceName turns the int id into a package:id/name string, so a missing tv_time is
    // reported with a message ending in id/tv_time rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that wants to catch a layout mismatch must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
