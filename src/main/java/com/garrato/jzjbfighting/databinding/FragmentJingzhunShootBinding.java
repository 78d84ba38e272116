/*
 * Binds the views of the fragment_jingzhun_shoot layout to typed fields for its screen. inflate
 * builds the layout and passes the root to bind. bind looks up a BarChart, a play CheckBox with
 * its frame and label, and SheJiView, TrajectoryView and ImageView drawing views. It also finds a
 * RecyclerView, a printable ConstraintLayout area and several TextViews. Three included blocks,
 * in_right, include_right_top and title_right, are each wrapped in their own binding. The lookups
 * run in a fixed order and stop at the first view not found, so a returned binding always has
 * every field non-null. The fields are final and never change afterwards.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.target.view.SheJiView;
import com.garrato.jzjbfighting.target.view.TrajectoryView;
import com.github.mikephil.charting.charts.BarChart;

public final class FragmentJingzhunShootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * BarChart comes from the MPAndroidChart library; the layout must declare barChart with that
   * class for the typed lookup to succeed.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView btnPrint;

  @NonNull
  public final CheckBox cbPlay;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flPlay;

  /**
   * Held as a binding for the list-header include, so its children are reached through inRight's
   * fields and not by separate lookups.
   */
  @NonNull
  public final IncludeShejiListHeaderBinding inRight;

  /**
   * Binding for the include_right_top block; the same pattern as inRight, with its own fields for
   * its children.
   */
  @NonNull
  public final IncludeJzShootRightBinding includeRightTop;

  @NonNull
  public final ImageView ivShejiba;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TrajectoryView mTrajectoryView;

  /**
   * A ConstraintLayout region of the layout, bound separately from the LinearLayout root so code
   * can address just this part of the screen.
   */
  @NonNull
  public final ConstraintLayout printView;

  @NonNull
  public final LinearLayout rightBottom;

  @NonNull
  public final SheJiView sheJiView;

  @NonNull
  public final IncludeShjiTitleBinding titleRight;

  /**
   * Typed as AppCompatTextView rather than TextView, so the layout must use that class or a
   * subclass under tv_ba_no, or the lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvBaNo;

  @NonNull
  public final TextView tvBashu;

  @NonNull
  public final TextView tvBlue;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvShootCountAll;

  @NonNull
  public final TextView tvTime;

  private FragmentJingzhunShootBinding(@NonNull LinearLayout rootView, @NonNull BarChart barChart,
      @NonNull TextView btnPrint, @NonNull CheckBox cbPlay, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flPlay, @NonNull IncludeShejiListHeaderBinding inRight,
      @NonNull IncludeJzShootRightBinding includeRightTop, @NonNull ImageView ivShejiba,
      @NonNull RecyclerView mRecyclerView, @NonNull TrajectoryView mTrajectoryView,
      @NonNull ConstraintLayout printView, @NonNull LinearLayout rightBottom,
      @NonNull SheJiView sheJiView, @NonNull IncludeShjiTitleBinding titleRight,
      @NonNull AppCompatTextView tvBaNo, @NonNull TextView tvBashu, @NonNull TextView tvBlue,
      @NonNull TextView tvPlay, @NonNull TextView tvShootCountAll, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.btnPrint = btnPrint;
    this.cbPlay = cbPlay;
    this.flLeft = flLeft;
    this.flPlay = flPlay;
    this.inRight = inRight;
    this.includeRightTop = includeRightTop;
    this.ivShejiba = ivShejiba;
    this.mRecyclerView = mRecyclerView;
    this.mTrajectoryView = mTrajectoryView;
    this.printView = printView;
    this.rightBottom = rightBottom;
    this.sheJiView = sheJiView;
    this.titleRight = titleRight;
    this.tvBaNo = tvBaNo;
    this.tvBashu = tvBashu;
    this.tvBlue = tvBlue;
    this.tvPlay = tvPlay;
    this.tvShootCountAll = tvShootCountAll;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJingzhunShootBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is left detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJingzhunShootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; if attachToParent is true the root is added by hand below, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_jingzhun_shoot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJingzhunShootBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.btn_print;
      TextView btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.cb_play;
      CheckBox cbPlay = ViewBindings.findChildViewById(rootView, id);
      if (cbPlay == null) {
        break missingId;
      }

      id = R.id.fl_left;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.fl_play;
      FrameLayout flPlay = ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.in_right;
      View inRight = ViewBindings.findChildViewById(rootView, id);
      if (inRight == null) {
        break missingId;
      }
      // The header include is bound right after it is found; its own bind may throw for a missing
      // child before the remaining views here are checked.
      IncludeShejiListHeaderBinding binding_inRight = IncludeShejiListHeaderBinding.bind(inRight);

      id = R.id.include_right_top;
      View includeRightTop = ViewBindings.findChildViewById(rootView, id);
      if (includeRightTop == null) {
        break missingId;
      }
      // Same two-step pattern: first confirm the include's root exists under this layout, then
      // bind its children through IncludeJzShootRightBinding.
      IncludeJzShootRightBinding binding_includeRightTop = IncludeJzShootRightBinding.bind(includeRightTop);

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

      id = R.id.title_right;
      View titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }
      // The third include is handled the same way; a missing title child surfaces from
      // IncludeShjiTitleBinding rather than from this method.
      IncludeShjiTitleBinding binding_titleRight = IncludeShjiTitleBinding.bind(titleRight);

      id = R.id.tv_ba_no;
      AppCompatTextView tvBaNo = ViewBindings.findChildViewById(rootView, id);
      if (tvBaNo == null) {
        break missingId;
      }

      id = R.id.tv_bashu;
      TextView tvBashu = ViewBindings.findChildViewById(rootView, id);
      if (tvBashu == null) {
        break missingId;
      }

      id = R.id.tv_blue;
      TextView tvBlue = ViewBindings.findChildViewById(rootView, id);
      if (tvBlue == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException after every lookup has passed.
      return new FragmentJingzhunShootBinding((LinearLayout) rootView, barChart, btnPrint, cbPlay,
          flLeft, flPlay, binding_inRight, binding_includeRightTop, ivShejiba, mRecyclerView,
          mTrajectoryView, printView, rightBottom, sheJiView, binding_titleRight, tvBaNo, tvBashu,
          tvBlue, tvPlay, tvShootCountAll, tvTime);
    }
    // id still holds the failed lookup's id. For example, if print_view is absent, the message
    // names print_view and nothing from right_bottom through tv_time is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
