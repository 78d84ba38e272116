/*
 * View binding for the history search bar. inflate inflates the layout unattached, optionally adds
 * it to the parent, and passes the root to bind. bind fetches the two text inputs, two date labels
 * and two buttons by id in order, and stops at the first one missing with a NullPointerException
 * naming it. Otherwise it casts the root to LinearLayout and returns the filled binding.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

/**
 * Holds the views of include_sheji_list_his_search, the search bar above the history lists. Only
 * bind constructs it, and every field is a view that was found.
 */
public final class IncludeShejiListHisSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etJu;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvDateFrom;

  @NonNull
  public final TextView tvDateTo;

  @NonNull
  public final Button tvReset;

  @NonNull
  public final Button tvSearch;

  private IncludeShejiListHisSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etJu,
      @NonNull EditText etName, @NonNull TextView tvDateFrom, @NonNull TextView tvDateTo,
      @NonNull Button tvReset, @NonNull Button tvSearch) {
    this.rootView = rootView;
    this.etJu = etJu;
    this.etName = etName;
    this.tvDateFrom = tvDateFrom;
    this.tvDateTo = tvDateTo;
    this.tvReset = tvReset;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShejiListHisSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShejiListHisSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned binding's root is the inflated view even when
    // it is then added to the parent.
    View root = inflater.inflate(R.layout.include_sheji_list_his_search, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShejiListHisSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookups run in field order, so when several views are missing, only the earliest in
      // this sequence is reported.
      id = R.id.et_ju;
      EditText etJu = ViewBindings.findChildViewById(rootView, id);
      if (etJu == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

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

      // The root cast comes last, so a missing child is reported before a wrong root type would
      // be.
      return new IncludeShejiListHisSearchBinding((LinearLayout) rootView, etJu, etName, tvDateFrom,
          tvDateTo, tvReset, tvSearch);
    }
    // The id still holds the lookup that failed; its resource name, such as
    // "com.garrato.jzjbfighting:id/tv_date_to", completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
