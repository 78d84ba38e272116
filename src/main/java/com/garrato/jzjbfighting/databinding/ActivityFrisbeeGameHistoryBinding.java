/*
 * Binds the frisbee game history layout: a list header include, a search include, a RecyclerView,
 * a SmartRefreshLayout, a bottom LinearLayout, a title include and a total shot count text.
 * inflate creates the tree and hands its root to bind. bind resolves the seven children in a fixed
 * order and throws, naming the id, at the first one not found. A built instance therefore never
 * holds a null field.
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

public final class ActivityFrisbeeGameHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeFrisbeeGameListHeaderBinding inRight;

  @NonNull
  public final IncludeShejiListHisSearchBinding includeSearch;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final LinearLayout rightBottom;

  @NonNull
  public final IncludeShjiTitleHisBinding titleRight;

  @NonNull
  public final TextView tvShootCountAll;

  /**
   * The constructor is private and is reached only from bind, once every lookup has returned a
   * view.
   */
  private ActivityFrisbeeGameHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeFrisbeeGameListHeaderBinding inRight,
      @NonNull IncludeShejiListHisSearchBinding includeSearch,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull LinearLayout rightBottom, @NonNull IncludeShjiTitleHisBinding titleRight,
      @NonNull TextView tvShootCountAll) {
    this.rootView = rootView;
    this.inRight = inRight;
    this.includeSearch = includeSearch;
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
  public static ActivityFrisbeeGameHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrisbeeGameHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the parent only contributes layout params.
    // Attaching happens below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_frisbee_game_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrisbeeGameHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the view being
    // sought. For example, if right_bottom is absent, the first four lookups pass, id is
    // R.id.right_bottom, and the error names it.
    missingId: {
      id = R.id.in_right;
      View inRight = ViewBindings.findChildViewById(rootView, id);
      if (inRight == null) {
        break missingId;
      }
      // The header include gets its own binding, whose bind checks that header's children and can
      // throw before the lookups below run.
      IncludeFrisbeeGameListHeaderBinding binding_inRight = IncludeFrisbeeGameListHeaderBinding.bind(inRight);

      id = R.id.include_search;
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      IncludeShejiListHisSearchBinding binding_includeSearch = IncludeShejiListHisSearchBinding.bind(includeSearch);

      id = R.id.mRecyclerView;
      // The generic lookup casts to RecyclerView on assignment, so a view of a different class
      // under this id throws ClassCastException instead of being reported missing.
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
      // The title include is bound through its own binding class, which checks its own children.
      IncludeShjiTitleHisBinding binding_titleRight = IncludeShjiTitleHisBinding.bind(titleRight);

      id = R.id.tv_shoot_count_all;
      TextView tvShootCountAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShootCountAll == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a LinearLayout.
      return new ActivityFrisbeeGameHistoryBinding((LinearLayout) rootView, binding_inRight,
          binding_includeSearch, mRecyclerView, mSmartRefreshLayout, rightBottom, binding_titleRight,
          tvShootCountAll);
    }
    // getResourceName returns the id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
