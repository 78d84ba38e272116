/*
 * Binds the include_arrow_title_history layout, a ConstraintLayout root with one FrameLayout child
 * held in ivClose. With a single child there is no labeled block: bind checks that one lookup
 * inline and throws with the id's resource name if it is missing.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class IncludeArrowTitleHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ivClose;

  private IncludeArrowTitleHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout ivClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeArrowTitleHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeArrowTitleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_arrow_title_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeArrowTitleHistoryBinding bind(@NonNull View rootView) {
    int id = R.id.iv_close;
    FrameLayout ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to ConstraintLayout comes after the lookup, so a missing iv_close is reported
    // before a wrong root type would be.
    return new IncludeArrowTitleHistoryBinding((ConstraintLayout) rootView, ivClose);
  }
}
