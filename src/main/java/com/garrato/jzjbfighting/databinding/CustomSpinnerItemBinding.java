/*
 * Binds a layout whose root is itself the TextView exposed as tvContent, so no child lookup is
 * needed. inflate builds the layout and passes it to bind, which checks the root for null and
 * casts it; getRoot and tvContent then refer to the same object.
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

public final class CustomSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; setting text through tvContent changes the view that getRoot returns.
   */
  @NonNull
  public final TextView tvContent;

  private CustomSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root TextView gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The add to parent is done by hand next; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerItemBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, since no lookup below would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast once for tvContent and again for rootView; both casts apply to the same
    // view, so a non-TextView root fails here.
    TextView tvContent = (TextView) rootView;

    return new CustomSpinnerItemBinding((TextView) rootView, tvContent);
  }
}
