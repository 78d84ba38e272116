/*
 * Holds direct references to the views of the shoot ranking screen layout, so callers read them
 * without repeated lookups. A caller gets an instance from inflate, which builds the layout and
 * passes its root to bind, or calls bind on a root that already exists. bind resolves each
 * required child once and hands them to the private constructor, so every public field is final
 * and non-null afterwards. Two fields are bindings of included layouts rather than plain views,
 * and getRoot returns the LinearLayout at the top of the layout.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityZhanshuShootRankingBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the passed root to LinearLayout, so a root of another type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of an included layout, built by that class's own bind, so the header's children are
   * reached through inRight's fields and are checked there.
   */
  @NonNull
  public final IncludeZhanshuRankingListHeaderBinding inRight;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final LinearLayout rightBottom;

  /**
   * Also a nested binding of an included layout, resolved the same way as inRight.
   */
  @NonNull
  public final IncludeShjiTitleHisBinding titleRight;

  @NonNull
  public final TextView tvShootCountAll;

  private ActivityZhanshuShootRankingBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeZhanshuRankingListHeaderBinding inRight,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull LinearLayout rightBottom, @NonNull IncludeShjiTitleHisBinding titleRight,
      @NonNull TextView tvShootCountAll) {
    this.rootView = rootView;
    this.inRight = inRight;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.rightBottom = rightBottom;
    this.titleRight = titleRight;
    this.tvShootCountAll = tvShootCountAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZhanshuShootRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout params for the root, so its layout_
    // attributes are dropped; use the three-argument form when the view will live in a known
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhanshuShootRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still gives the root layout params that fit parent, while
    // the add is done below so the call returns the layout root and not the parent. attachToParent
    // true needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_zhanshu_shoot_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhanshuShootRankingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so when a break leaves the block, id names the
      // first view not found in the order listed here.
      id = R.id.in_right;
      View inRight = ViewBindings.findChildViewById(rootView, id);
      if (inRight == null) {
        break missingId;
      }
      IncludeZhanshuRankingListHeaderBinding binding_inRight = IncludeZhanshuRankingListHeaderBinding.bind(inRight);

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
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
      IncludeShjiTitleHisBinding binding_titleRight = IncludeShjiTitleHisBinding.bind(titleRight);

      id = R.id.tv_shoot_count_all;
      TextView tvShootCountAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShootCountAll == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ActivityZhanshuShootRankingBinding((LinearLayout) rootView, binding_inRight,
          mRecyclerView, mSmartRefreshLayout, rightBottom, binding_titleRight, tvShootCountAll);
    }
    // Example: if in_right and mRecyclerView are found but mSmartRefreshLayout is not, id still
    // holds R.id.mSmartRefreshLayout and the message ends with its full resource name in the
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
