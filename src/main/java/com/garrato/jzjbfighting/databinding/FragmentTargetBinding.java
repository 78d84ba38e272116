/*
 * Holds direct references to the views of the fragment_target layout: two buttons, an edit
 * container and a list. The inflate overloads create the layout and pass its root to bind. bind
 * builds the object only after all four children are found, and otherwise throws, naming the first
 * missing ID.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class FragmentTargetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnEditCancel;

  @NonNull
  public final LinearLayout lyEdit;

  @NonNull
  public final RecyclerView mRecyclerView;

  private FragmentTargetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnEditCancel, @NonNull LinearLayout lyEdit,
      @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnEditCancel = btnEditCancel;
    this.lyEdit = lyEdit;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root; the parent, if any,
    // only supplies layout parameters, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in field order; the first null leaves the block with id still set to that view's
    // ID.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_edit_cancel;
      Button btnEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCancel == null) {
        break missingId;
      }

      id = R.id.ly_edit;
      LinearLayout lyEdit = ViewBindings.findChildViewById(rootView, id);
      if (lyEdit == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new FragmentTargetBinding((ConstraintLayout) rootView, btnClear, btnEditCancel, lyEdit,
          mRecyclerView);
    }
    // For example, if ly_edit and mRecyclerView are both absent, only ly_edit is named, because
    // its ID was set when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
