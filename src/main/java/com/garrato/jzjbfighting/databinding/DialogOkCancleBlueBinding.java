/*
 * Binds the dialog_ok_cancle_blue layout to typed fields. These are Buttons for cancel and
 * confirm, TextViews for content and title, a plain View for view_line and an inner LinearLayout
 * with id dialogRoot. inflate builds the tree and calls bind. bind looks up all six children in a
 * fixed order and throws on the first missing one. Unlike some sibling bindings, dialogRoot here
 * is a separate child found by id, not the root view.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class DialogOkCancleBlueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCancle;

  @NonNull
  public final Button dialogConfirm;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, passing the root and six children that are all non-null.
   */
  private DialogOkCancleBlueBinding(@NonNull LinearLayout rootView, @NonNull Button dialogCancle,
      @NonNull Button dialogConfirm, @NonNull TextView dialogContent,
      @NonNull LinearLayout dialogRoot, @NonNull TextView dialogTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.dialogCancle = dialogCancle;
    this.dialogConfirm = dialogConfirm;
    this.dialogContent = dialogContent;
    this.dialogRoot = dialogRoot;
    this.dialogTitle = dialogTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOkCancleBlueBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the new view tree is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOkCancleBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added only when attachToParent is true. parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.dialog_ok_cancle_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOkCancleBlueBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dialog_cancle;
      // The found view is typed as Button. Lookups go in field order, and the first null one
      // decides the reported id.
      Button dialogCancle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancle == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      Button dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialogRoot;
      // This id is searched under rootView like the other children, so the root and this
      // LinearLayout are two separate views.
      LinearLayout dialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is kept as a plain View. Only its presence is checked, not its type.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new DialogOkCancleBlueBinding((LinearLayout) rootView, dialogCancle, dialogConfirm,
          dialogContent, dialogRoot, dialogTitle, viewLine);
    }
    // id holds whichever lookup failed. For example, if view_line alone is missing, all five
    // earlier lookups pass and the message names id/view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
