/*
 * Binds the dialog_privace layout: a LinearLayout root with Buttons for the dialog_cancel and
 * dialog_confirm ids, two LinearLayouts with ids dialogRoot and ly_btn, and TextViews for content
 * and title. inflate inflates the resource and passes the root to bind. bind finds the six
 * children by id and builds the binding, or throws naming the first missing id. The cancel id here
 * is dialog_cancel, not the dialog_cancle used by several sibling layouts.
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

public final class DialogPrivaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCancel;

  @NonNull
  public final Button dialogConfirm;

  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final LinearLayout lyBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, and its final fields keep pointing at one inflated
   * tree.
   */
  private DialogPrivaceBinding(@NonNull LinearLayout rootView, @NonNull Button dialogCancel,
      @NonNull Button dialogConfirm, @NonNull LinearLayout dialogRoot,
      @NonNull LinearLayout lyBtn, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogRoot = dialogRoot;
    this.lyBtn = lyBtn;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and addView below runs only on request. A null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_privace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivaceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step sets id before the lookup, so a null result can break out and still report the
      // right id.
      id = R.id.dialog_cancel;
      Button dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      Button dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialogRoot;
      // dialogRoot is a child found by id, so it is a different view from rootView.
      LinearLayout dialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
        break missingId;
      }

      id = R.id.ly_btn;
      // ly_btn must exist as a LinearLayout child. Its absence stops the binding just like any
      // other missing view.
      LinearLayout lyBtn = ViewBindings.findChildViewById(rootView, id);
      if (lyBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPrivaceBinding((LinearLayout) rootView, dialogCancel, dialogConfirm,
          dialogRoot, lyBtn, tvContent, tvTitle);
    }
    // id holds the failed lookup's id. For example, a layout lacking tv_title passes the first
    // five checks and throws with a name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
