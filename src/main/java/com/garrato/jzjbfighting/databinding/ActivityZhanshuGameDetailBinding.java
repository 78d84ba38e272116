/*
 * Inflates or wraps the activity_zhanshu_game_detail layout and gives typed access to seven of its
 * views. Both inflate overloads pass the root to bind. bind checks btn_print, in_right,
 * include_right_top, mRecyclerView, right_bottom, title_bar and tv_shoot_count_all in that order,
 * and wraps the three included layouts in their own bindings. The first id not found, at this
 * level or inside an include, ends binding with a NullPointerException naming it.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class ActivityZhanshuGameDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up and stored as a TextView, so the layout only has to provide a TextView or a subclass
   * under btn_print.
   */
  @NonNull
  public final TextView btnPrint;

  /**
   * Binding for the layout included at in_right; its inner views are reached through this object.
   */
  @NonNull
  public final IncludeZhanshuGameDetailHeaderHisBinding inRight;

  @NonNull
  public final IncludeZhanshuGameDetailTopBinding includeRightTop;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final LinearLayout rightBottom;

  /**
   * Wraps the include at title_bar with IncludeShjiTitleHisBinding, the same type the history
   * screens use under title_right.
   */
  @NonNull
  public final IncludeShjiTitleHisBinding titleBar;

  @NonNull
  public final TextView tvShootCountAll;

  /**
   * Private, so only bind creates instances, after each lookup has passed.
   */
  private ActivityZhanshuGameDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPrint, @NonNull IncludeZhanshuGameDetailHeaderHisBinding inRight,
      @NonNull IncludeZhanshuGameDetailTopBinding includeRightTop,
      @NonNull RecyclerView mRecyclerView, @NonNull LinearLayout rightBottom,
      @NonNull IncludeShjiTitleHisBinding titleBar, @NonNull TextView tvShootCountAll) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.inRight = inRight;
    this.includeRightTop = includeRightTop;
    this.mRecyclerView = mRecyclerView;
    this.rightBottom = rightBottom;
    this.titleBar = titleBar;
    this.tvShootCountAll = tvShootCountAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZhanshuGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhanshuGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs; attaching is done
    // separately, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_zhanshu_game_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhanshuGameDetailBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Each id is set before its search, so after a break it names the earliest missing view in
    // this order.
    missingId: {
      id = R.id.btn_print;
      TextView btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.in_right;
      View inRight = ViewBindings.findChildViewById(rootView, id);
      if (inRight == null) {
        break missingId;
      }
      // Binding the include here means a missing view inside it throws from
      // IncludeZhanshuGameDetailHeaderHisBinding.bind before later ids are checked.
      IncludeZhanshuGameDetailHeaderHisBinding binding_inRight = IncludeZhanshuGameDetailHeaderHisBinding.bind(inRight);

      id = R.id.include_right_top;
      View includeRightTop = ViewBindings.findChildViewById(rootView, id);
      if (includeRightTop == null) {
        break missingId;
      }
      IncludeZhanshuGameDetailTopBinding binding_includeRightTop = IncludeZhanshuGameDetailTopBinding.bind(includeRightTop);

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

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      IncludeShjiTitleHisBinding binding_titleBar = IncludeShjiTitleHisBinding.bind(titleBar);

      id = R.id.tv_shoot_count_all;
      TextView tvShootCountAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShootCountAll == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityZhanshuGameDetailBinding((LinearLayout) rootView, btnPrint, binding_inRight,
          binding_includeRightTop, mRecyclerView, rightBottom, binding_titleBar, tvShootCountAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
