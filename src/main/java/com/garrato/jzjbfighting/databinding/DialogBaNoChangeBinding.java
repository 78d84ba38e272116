/*
 * Binds the dialog_ba_no_change layout to typed fields: a FrameLayout root, two TextViews for the
 * dialog_cancle and dialog_confirm ids, an EditText for dialog_content and a title TextView.
 * inflate builds the tree from the layout resource and passes the root to bind. bind checks each
 * required child by id and builds the instance, or throws naming the first id it could not find.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class DialogBaNoChangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogCancle;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final EditText dialogContent;

  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Only bind reaches this private constructor. It passes the root twice, once as rootView and
   * once as dialogRoot.
   */
  private DialogBaNoChangeBinding(@NonNull FrameLayout rootView, @NonNull TextView dialogCancle,
      @NonNull TextView dialogConfirm, @NonNull EditText dialogContent,
      @NonNull FrameLayout dialogRoot, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogCancle = dialogCancle;
    this.dialogConfirm = dialogConfirm;
    this.dialogContent = dialogContent;
    this.dialogRoot = dialogRoot;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaNoChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaNoChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView call below, never the inflater. A true value with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_ba_no_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaNoChangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Children are searched under rootView in this order, so the error names the earliest
      // missing one.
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
      EditText dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      // The root is reused as dialogRoot without a lookup. The cast throws ClassCastException if
      // the layout's root is not a FrameLayout.
      FrameLayout dialogRoot = (FrameLayout) rootView;

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogBaNoChangeBinding((FrameLayout) rootView, dialogCancle, dialogConfirm,
          dialogContent, dialogRoot, dialogTitle);
    }
    // The label block is left only through a break, so id here is always the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
