/*
 * Binds the arrow history layout: a game header include, a search include, a RecyclerView, a
 * SmartRefreshLayout, a title include, a bottom LinearLayout and a total shot count text. inflate
 * creates the tree and bind resolves all seven children in a fixed order. The first one missing
 * aborts with a NullPointerException that names its id, so every field of a built instance is
 * non-null.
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

public final class ActivityArrowHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeArrowGameHeaderHisBinding inHeader;

  @NonNull
  public final IncludeArrowListHisSearchBinding includeSearch;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final IncludeArrowTitleBinding mTitleView;

  @NonNull
  public final LinearLayout rightBottom;

  @NonNull
  public final TextView tvShootCountAll;

  /**
   * The constructor is private and is called only from bind, after all seven lookups have
   * succeeded.
   */
  private ActivityArrowHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeArrowGameHeaderHisBinding inHeader,
      @NonNull IncludeArrowListHisSearchBinding includeSearch,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull IncludeArrowTitleBinding mTitleView, @NonNull LinearLayout rightBottom,
      @NonNull TextView tvShootCountAll) {
    this.rootView = rootView;
    this.inHeader = inHeader;
    this.includeSearch = includeSearch;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.mTitleView = mTitleView;
    this.rightBottom = rightBottom;
    this.tvShootCountAll = tvShootCountAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArrowHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArrowHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching it, so the parent only supplies layout params. A true
    // attachToParent then needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_arrow_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArrowHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out of this labeled block with id set to the view that was not found.
    // For example, if include_search is absent, in_header binds first, then id holds
    // R.id.include_search and the message names it.
    missingId: {
      id = R.id.in_header;
      View inHeader = ViewBindings.findChildViewById(rootView, id);
      if (inHeader == null) {
        break missingId;
      }
      // The header include is wrapped in its own binding, whose bind checks the header's children
      // and may throw for one of them before this method continues.
      IncludeArrowGameHeaderHisBinding binding_inHeader = IncludeArrowGameHeaderHisBinding.bind(inHeader);

      id = R.id.include_search;
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      IncludeArrowListHisSearchBinding binding_includeSearch = IncludeArrowListHisSearchBinding.bind(includeSearch);

      id = R.id.mRecyclerView;
      // findChildViewById is generic, so its result is cast to RecyclerView at this assignment. A
      // view with this id of another class throws ClassCastException rather than being reported as
      // missing.
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mTitleView;
      View mTitleView = ViewBindings.findChildViewById(rootView, id);
      if (mTitleView == null) {
        break missingId;
      }
      // The title include is bound after the list views, so a fault inside the title surfaces only
      // once the four earlier lookups have passed.
      IncludeArrowTitleBinding binding_mTitleView = IncludeArrowTitleBinding.bind(mTitleView);

      id = R.id.right_bottom;
      LinearLayout rightBottom = ViewBindings.findChildViewById(rootView, id);
      if (rightBottom == null) {
        break missingId;
      }

      id = R.id.tv_shoot_count_all;
      TextView tvShootCountAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShootCountAll == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root element to be a LinearLayout.
      return new ActivityArrowHistoryBinding((LinearLayout) rootView, binding_inHeader,
          binding_includeSearch, mRecyclerView, mSmartRefreshLayout, binding_mTitleView,
          rightBottom, tvShootCountAll);
    }
    // getResourceName gives the package:type/name form of the id held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
