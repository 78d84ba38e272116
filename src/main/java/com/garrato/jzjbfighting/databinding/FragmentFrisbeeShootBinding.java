/*
 * Binds the views of the fragment_frisbee_shoot layout to typed fields. inflate builds the layout
 * and hands its root to bind. bind finds a print TextView, two FrameLayouts, a RecyclerView, a
 * bottom LinearLayout and two count and time TextViews by id. It also wraps two included blocks,
 * in_right and title_right, in their own bindings. The lookups run in a fixed order and stop at
 * the first missing view, which is reported by resource name. Because of that, a returned binding
 * always has every field filled and never changes afterwards.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class FragmentFrisbeeShootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPrint;

  @NonNull
  public final FrameLayout flFirsbeeLeft;

  @NonNull
  public final FrameLayout flZhanshu;

  /**
   * Included block held as its own binding, so the list header's children are reached through
   * inRight's fields rather than found again by id.
   */
  @NonNull
  public final IncludeFrisbeeShootListHeaderBinding inRight;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final LinearLayout rightBottom;

  /**
   * Same include type and id as the title in the competition shoot binding, so both screens share
   * one title layout binding.
   */
  @NonNull
  public final IncludeShjiTitleBinding titleRight;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTime;

  private FragmentFrisbeeShootBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPrint,
      @NonNull FrameLayout flFirsbeeLeft, @NonNull FrameLayout flZhanshu,
      @NonNull IncludeFrisbeeShootListHeaderBinding inRight, @NonNull RecyclerView mRecyclerView,
      @NonNull LinearLayout rightBottom, @NonNull IncludeShjiTitleBinding titleRight,
      @NonNull TextView tvCount, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.flFirsbeeLeft = flFirsbeeLeft;
    this.flZhanshu = flZhanshu;
    this.inRight = inRight;
    this.mRecyclerView = mRecyclerView;
    this.rightBottom = rightBottom;
    this.titleRight = titleRight;
    this.tvCount = tvCount;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrisbeeShootBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params from the layout's root element are not applied, and the
    // returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrisbeeShootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater; the root is added by hand below.
    // A true flag with a null parent therefore ends in a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_frisbee_shoot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrisbeeShootBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_print;
      TextView btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.fl_firsbee_left;
      FrameLayout flFirsbeeLeft = ViewBindings.findChildViewById(rootView, id);
      if (flFirsbeeLeft == null) {
        break missingId;
      }

      id = R.id.fl_zhanshu;
      FrameLayout flZhanshu = ViewBindings.findChildViewById(rootView, id);
      if (flZhanshu == null) {
        break missingId;
      }

      id = R.id.in_right;
      View inRight = ViewBindings.findChildViewById(rootView, id);
      if (inRight == null) {
        break missingId;
      }
      // bind on the include can throw its own missing-view error, which then carries the header's
      // child id instead of one of this layout's ids.
      IncludeFrisbeeShootListHeaderBinding binding_inRight = IncludeFrisbeeShootListHeaderBinding.bind(inRight);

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

      id = R.id.title_right;
      View titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }
      // The title include is wrapped only after in_right and mRecyclerView have both been found,
      // so an earlier missing view is reported before any title child.
      IncludeShjiTitleBinding binding_titleRight = IncludeShjiTitleBinding.bind(titleRight);

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown instead of a missing-view error.
      return new FragmentFrisbeeShootBinding((LinearLayout) rootView, btnPrint, flFirsbeeLeft,
          flZhanshu, binding_inRight, mRecyclerView, rightBottom, binding_titleRight, tvCount,
          tvTime);
    }
    // id holds the id of the lookup that broke out. For example, if tv_count is absent, the
    // message names tv_count and tv_time is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
