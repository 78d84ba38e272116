/*
 * Wraps a layout whose root is a single TextView with no bound children, so bind only checks the
 * view for null and casts it. inflate builds the layout and passes it to bind; getRoot returns
 * that TextView.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrato.jzjbfighting.R;

public final class CustomSpinnerItemArrowBinding implements ViewBinding {
  /**
   * The whole layout; the binding has no other fields.
   */
  @NonNull
  private final TextView rootView;

  private CustomSpinnerItemArrowBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerItemArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the TextView gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerItemArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The add to parent happens by hand below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_spinner_item_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerItemArrowBinding bind(@NonNull View rootView) {
    // With no ids to look up, a null root would otherwise pass unnoticed, so it is rejected here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with a ClassCastException if the given root is not a TextView.
    return new CustomSpinnerItemArrowBinding((TextView) rootView);
  }
}
