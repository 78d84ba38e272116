/*
 * Binds the dialog_toast layout, a LinearLayout root with one TextView, tv_dialog_content. inflate
 * builds the tree and passes the root to bind. bind checks the one child and returns a binding
 * holding both views.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class DialogToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogContent;

  private DialogToastBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDialogContent) {
    this.rootView = rootView;
    this.tvDialogContent = tvDialogContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToastBinding bind(@NonNull View rootView) {
    int id = R.id.tv_dialog_content;
    TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
    // With just one lookup there is no labelled block. A missing child throws here with the id's
    // resource name.
    if (tvDialogContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // The root is cast only after the lookup succeeds. A root that is not a LinearLayout throws
    // ClassCastException.
    return new DialogToastBinding((LinearLayout) rootView, tvDialogContent);
  }
}
