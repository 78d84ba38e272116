/*
 * Binds the dialog_logoff layout: a LinearLayout root and four TextViews for cancel, confirm,
 * content and title. Here dialog_content is a TextView, not an EditText. inflate turns the layout
 * into views and gives the root to bind. bind finds each child by id and builds a binding whose
 * final fields all refer to that one tree.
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

public final class DialogLogoffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancle;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private, so new instances come only from bind after every lookup has succeeded.
   */
  private DialogLogoffBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCancle,
      @NonNull TextView dialogConfirm, @NonNull TextView dialogContent,
      @NonNull LinearLayout dialogRoot, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogCancle = dialogCancle;
    this.dialogConfirm = dialogConfirm;
    this.dialogContent = dialogContent;
    this.dialogRoot = dialogRoot;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container, so nothing is attached and the root is returned through
    // getRoot for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is attached by hand only when attachToParent is true.
    // That requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoffBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup stores its id first, so a null result can break out with the id still known.
      id = R.id.dialog_cancle;
      TextView dialogCancle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancle == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      // No lookup is made here: dialogRoot is the root cast to LinearLayout. Any other root type
      // throws ClassCastException.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogLogoffBinding((LinearLayout) rootView, dialogCancle, dialogConfirm,
          dialogContent, dialogRoot, dialogTitle);
    }
    // Turns the failed id into its resource name, so the message reads, for example, Missing
    // required view with ID: followed by a name ending in id/dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
