package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class ViewTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView timerTextView;

  private ViewTimerBinding(@NonNull RelativeLayout rootView, @NonNull TextView timerTextView) {
    this.rootView = rootView;
    this.timerTextView = timerTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a view that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the return value as the layout root; a non-null parent only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.view_timer, parent, false);
    // When true, parent must be non-null, since addView on null throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimerBinding bind(@NonNull View rootView) {
    // With only one required child, the failure check is inline and no labelled block is needed.
    int id = R.id.timerTextView;
    TextView timerTextView = ViewBindings.findChildViewById(rootView, id);
    if (timerTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a RelativeLayout throws ClassCastException here, after the child was
    // found.
    return new ViewTimerBinding((RelativeLayout) rootView, timerTextView);
  }
}
