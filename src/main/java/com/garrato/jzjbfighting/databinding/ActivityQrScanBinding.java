/*
 * Binds the activity_qr_scan layout: a ConstraintLayout root with a FrameLayout fl_back, an
 * included title layout wrapped as IncludeShjiTitleHisBinding, and a DecoratedBarcodeView from the
 * journeyapps ZXing scanner library. Both inflate overloads delegate to bind, which resolves the
 * three ids in order and binds the include through its own class. It constructs the object only
 * when all three are present; otherwise it throws a NullPointerException naming the first id not
 * found.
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
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityQrScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  /**
   * A binding for the included title layout, not a View; its root is reached with
   * titleBar.getRoot().
   */
  @NonNull
  public final IncludeShjiTitleHisBinding titleBar;

  /**
   * This class only finds the scanner view and makes no calls on it.
   */
  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private ActivityQrScanBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBack,
      @NonNull IncludeShjiTitleHisBinding titleBar,
      @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.titleBar = titleBar;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated ConstraintLayout, not the parent, must reach bind, so attaching is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrScanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      // For example, if fl_back is missing, the block breaks at once and the title include is
      // never bound.
      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Binding the include here can throw for views missing inside the included layout, before
      // zxing_barcode_scanner is checked.
      IncludeShjiTitleHisBinding binding_titleBar = IncludeShjiTitleHisBinding.bind(titleBar);

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityQrScanBinding((ConstraintLayout) rootView, flBack, binding_titleBar,
          zxingBarcodeScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
