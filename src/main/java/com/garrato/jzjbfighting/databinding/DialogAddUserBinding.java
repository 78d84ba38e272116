/*
 * Builds typed access to the views of the dialog_add_user layout: a FrameLayout root, TextViews
 * for the dialog_cancle, dialog_confirm, dialog_title and tv_content ids, an EditText and a
 * DecoratedBarcodeView. Only the static methods create instances. inflate builds the view tree and
 * passes its root to bind. bind finds each child by id and hands them all to the private
 * constructor. The public fields are final and checked non-null, so each binding stays tied to the
 * one tree it was built from.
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
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class DialogAddUserBinding implements ViewBinding {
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

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  /**
   * The constructor is private, so bind is the only caller, and every view it receives has already
   * passed a null check.
   */
  private DialogAddUserBinding(@NonNull FrameLayout rootView, @NonNull TextView dialogCancle,
      @NonNull TextView dialogConfirm, @NonNull EditText dialogContent,
      @NonNull FrameLayout dialogRoot, @NonNull TextView dialogTitle, @NonNull TextView tvContent,
      @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.dialogCancle = dialogCancle;
    this.dialogConfirm = dialogConfirm;
    this.dialogContent = dialogContent;
    this.dialogRoot = dialogRoot;
    this.dialogTitle = dialogTitle;
    this.tvContent = tvContent;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  /**
   * Returns the same FrameLayout object that was passed to bind. It is the view a dialog or
   * container would host.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the inflated root stands alone until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added below only when asked. With
    // attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_add_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, and the first absent id ends the search. Only that id is
      // reported, even if later ones are missing too.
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

      // dialogRoot is the root itself, so no lookup is made for it. A root that is not a
      // FrameLayout fails here with ClassCastException instead of the missing-view error.
      FrameLayout dialogRoot = (FrameLayout) rootView;

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      return new DialogAddUserBinding((FrameLayout) rootView, dialogCancle, dialogConfirm,
          dialogContent, dialogRoot, dialogTitle, tvContent, zxingBarcodeScanner);
    }
    // id still holds the id that failed. For example, if dialog_confirm is absent, the message
    // ends with that id's name in package:type/entry form, finishing in id/dialog_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
