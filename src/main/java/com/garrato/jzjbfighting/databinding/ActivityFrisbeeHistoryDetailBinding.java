/*
 * Binds the frisbee history detail layout: a print TextView, two FrameLayout containers, a shot
 * list header include, a RecyclerView, a bottom LinearLayout, a title include and count and time
 * texts. inflate builds the tree and bind looks up these nine children in a fixed order. bind
 * constructs the binding only when all nine are found, and otherwise throws naming the first
 * missing id.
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

public final class ActivityFrisbeeHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPrint;

  @NonNull
  public final FrameLayout flFirsbeeDetailLeft;

  @NonNull
  public final FrameLayout flZhanshu;

  @NonNull
  public final IncludeFrisbeeShootListHeaderBinding inRight;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final LinearLayout rightBottom;

  @NonNull
  public final IncludeShjiTitleHisBinding titleRight;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTime;

  /**
   * The constructor is private, so every instance comes from bind with all nine views present.
   */
  private ActivityFrisbeeHistoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPrint, @NonNull FrameLayout flFirsbeeDetailLeft,
      @NonNull FrameLayout flZhanshu, @NonNull IncludeFrisbeeShootListHeaderBinding inRight,
      @NonNull RecyclerView mRecyclerView, @NonNull LinearLayout rightBottom,
      @NonNull IncludeShjiTitleHisBinding titleRight, @NonNull TextView tvCount,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.flFirsbeeDetailLeft = flFirsbeeDetailLeft;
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
  public static ActivityFrisbeeHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrisbeeHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent only provides layout params. It is added below
    // on request, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_frisbee_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrisbeeHistoryDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id still set to that view's id, and the code
    // after the block reports it. For example, if fl_zhanshu is missing, btn_print and
    // fl_firsbee_detail_left are found first, then id holds R.id.fl_zhanshu and the message names
    // it.
    missingId: {
      id = R.id.btn_print;
      // btn_print is looked up as a TextView, so the layout element with this id must be a
      // TextView or one of its subclasses, or this assignment throws ClassCastException.
      TextView btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.fl_firsbee_detail_left;
      // The two FrameLayout lookups cast on assignment, so each id must refer to a FrameLayout or
      // one of its subclasses.
      FrameLayout flFirsbeeDetailLeft = ViewBindings.findChildViewById(rootView, id);
      if (flFirsbeeDetailLeft == null) {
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
      // The header include is wrapped in its own binding, whose bind checks its children and may
      // throw first.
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
      // The title include is checked through its own binding before the count and time texts are
      // looked up.
      IncludeShjiTitleHisBinding binding_titleRight = IncludeShjiTitleHisBinding.bind(titleRight);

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

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityFrisbeeHistoryDetailBinding((LinearLayout) rootView, btnPrint,
          flFirsbeeDetailLeft, flZhanshu, binding_inRight, mRecyclerView, rightBottom,
          binding_titleRight, tvCount, tvTime);
    }
    // The message carries the failing id in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
