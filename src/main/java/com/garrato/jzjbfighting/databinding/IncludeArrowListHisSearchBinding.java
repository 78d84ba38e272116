/*
 * Binds the views of the include_arrow_list_his_search layout to typed final fields: a
 * LinearLayout root, two EditText inputs, four FrameLayout containers, three TextViews and two
 * Buttons. Both inflate overloads inflate that layout and hand the root to bind. bind looks up
 * each required child by id in a fixed order and stops at the first one it cannot find. A returned
 * object therefore has every field set, and it only holds references, so callers read the public
 * fields and getRoot after construction.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class IncludeArrowListHisSearchBinding implements ViewBinding {
  /**
   * Same object as lyTop, because bind takes both from the root view itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etJu;

  @NonNull
  public final EditText etName;

  @NonNull
  public final FrameLayout flDateFrom;

  @NonNull
  public final FrameLayout flDateTo;

  @NonNull
  public final FrameLayout flJu;

  @NonNull
  public final FrameLayout flName;

  @NonNull
  public final LinearLayout lyTop;

  @NonNull
  public final TextView tvDateFrom;

  @NonNull
  public final TextView tvDateTo;

  @NonNull
  public final Button tvReset;

  @NonNull
  public final Button tvSearch;

  @NonNull
  public final TextView tvTitle;

  private IncludeArrowListHisSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etJu,
      @NonNull EditText etName, @NonNull FrameLayout flDateFrom, @NonNull FrameLayout flDateTo,
      @NonNull FrameLayout flJu, @NonNull FrameLayout flName, @NonNull LinearLayout lyTop,
      @NonNull TextView tvDateFrom, @NonNull TextView tvDateTo, @NonNull Button tvReset,
      @NonNull Button tvSearch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etJu = etJu;
    this.etName = etName;
    this.flDateFrom = flDateFrom;
    this.flDateTo = flDateTo;
    this.flJu = flJu;
    this.flName = flName;
    this.lyTop = lyTop;
    this.tvDateFrom = tvDateFrom;
    this.tvDateTo = tvDateTo;
    this.tvReset = tvReset;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeArrowListHisSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeArrowListHisSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here and is done by hand below.
    View root = inflater.inflate(R.layout.include_arrow_list_his_search, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeArrowListHisSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared throw after it, and id
    // still holds the id that was being looked up.
    missingId: {
      id = R.id.et_ju;
      EditText etJu = ViewBindings.findChildViewById(rootView, id);
      if (etJu == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        // For example, if et_ju is found but et_name is not, id is R.id.et_name at this break and
        // the error names et_name.
        break missingId;
      }

      id = R.id.fl_date_from;
      FrameLayout flDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (flDateFrom == null) {
        break missingId;
      }

      id = R.id.fl_date_to;
      FrameLayout flDateTo = ViewBindings.findChildViewById(rootView, id);
      if (flDateTo == null) {
        break missingId;
      }

      id = R.id.fl_ju;
      FrameLayout flJu = ViewBindings.findChildViewById(rootView, id);
      if (flJu == null) {
        break missingId;
      }

      id = R.id.fl_name;
      FrameLayout flName = ViewBindings.findChildViewById(rootView, id);
      if (flName == null) {
        break missingId;
      }

      // ly_top is the root itself rather than a searched child, so lyTop and getRoot return the
      // same view; the cast throws ClassCastException for a non-LinearLayout root, but only after
      // the six lookups above succeed.
      LinearLayout lyTop = (LinearLayout) rootView;

      id = R.id.tv_date_from;
      TextView tvDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFrom == null) {
        break missingId;
      }

      id = R.id.tv_date_to;
      TextView tvDateTo = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTo == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      Button tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_search;
      Button tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new IncludeArrowListHisSearchBinding((LinearLayout) rootView, etJu, etName,
          flDateFrom, flDateTo, flJu, flName, lyTop, tvDateFrom, tvDateTo, tvReset, tvSearch,
          tvTitle);
    }
    // getResourceName turns the integer id into a name of the form package:id/entry, so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
