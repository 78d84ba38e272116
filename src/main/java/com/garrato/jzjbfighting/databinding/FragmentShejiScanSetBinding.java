/*
 * Turns the fragment_sheji_scan_set layout into typed references. The layout has a
 * ConstraintLayout root exposed as clMain, two CheckBoxes, an EditText, two FrameLayouts, three
 * LinearLayouts and a TextView. Both inflate overloads create the tree and pass its root to bind.
 * bind looks up each child in field order and returns the binding, or throws a
 * NullPointerException naming the first id it cannot find. Unlike a LinearLayout-rooted binding,
 * this one types its root, and the getRoot result, as ConstraintLayout.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class FragmentShejiScanSetBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return that type through a covariant override of the
   * ViewBinding method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPlatform;

  @NonNull
  public final CheckBox cbScan;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText etShootNumUpdate;

  @NonNull
  public final FrameLayout flPlatform;

  @NonNull
  public final FrameLayout flScan;

  @NonNull
  public final LinearLayout lyPlatform;

  @NonNull
  public final LinearLayout lyScan;

  @NonNull
  public final LinearLayout lyTongxunType;

  @NonNull
  public final TextView tvScanDevices;

  /**
   * Only bind calls this, after every child lookup returned non-null, so all eleven references are
   * set.
   */
  private FragmentShejiScanSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbPlatform, @NonNull CheckBox cbScan, @NonNull ConstraintLayout clMain,
      @NonNull EditText etShootNumUpdate, @NonNull FrameLayout flPlatform,
      @NonNull FrameLayout flScan, @NonNull LinearLayout lyPlatform, @NonNull LinearLayout lyScan,
      @NonNull LinearLayout lyTongxunType, @NonNull TextView tvScanDevices) {
    this.rootView = rootView;
    this.cbPlatform = cbPlatform;
    this.cbScan = cbScan;
    this.clMain = clMain;
    this.etShootNumUpdate = etShootNumUpdate;
    this.flPlatform = flPlatform;
    this.flScan = flScan;
    this.lyPlatform = lyPlatform;
    this.lyScan = lyScan;
    this.lyTongxunType = lyTongxunType;
    this.tvScanDevices = tvScanDevices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShejiScanSetBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so the layout params declared on it in XML are not
    // applied and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShejiScanSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that the returned view is the layout root, not the parent. The
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_sheji_scan_set, parent, false);
    // True requires a non-null parent, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShejiScanSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing child breaks to the throw below with id holding the failed id. Since lookups stop
    // at the first gap, a layout without both cb_scan and tv_scan_devices reports only cb_scan.
    missingId: {
      id = R.id.cb_platform;
      CheckBox cbPlatform = ViewBindings.findChildViewById(rootView, id);
      if (cbPlatform == null) {
        break missingId;
      }

      id = R.id.cb_scan;
      CheckBox cbScan = ViewBindings.findChildViewById(rootView, id);
      if (cbScan == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only
      // descendants. If the layout root is not a ConstraintLayout, this throws ClassCastException
      // after the two CheckBox lookups have passed.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.et_shoot_num_update;
      EditText etShootNumUpdate = ViewBindings.findChildViewById(rootView, id);
      if (etShootNumUpdate == null) {
        break missingId;
      }

      id = R.id.fl_platform;
      FrameLayout flPlatform = ViewBindings.findChildViewById(rootView, id);
      if (flPlatform == null) {
        break missingId;
      }

      id = R.id.fl_scan;
      FrameLayout flScan = ViewBindings.findChildViewById(rootView, id);
      if (flScan == null) {
        break missingId;
      }

      id = R.id.ly_platform;
      LinearLayout lyPlatform = ViewBindings.findChildViewById(rootView, id);
      if (lyPlatform == null) {
        break missingId;
      }

      id = R.id.ly_scan;
      LinearLayout lyScan = ViewBindings.findChildViewById(rootView, id);
      if (lyScan == null) {
        break missingId;
      }

      id = R.id.ly_tongxun_type;
      LinearLayout lyTongxunType = ViewBindings.findChildViewById(rootView, id);
      if (lyTongxunType == null) {
        break missingId;
      }

      id = R.id.tv_scan_devices;
      TextView tvScanDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDevices == null) {
        break missingId;
      }

      // The same root object is passed as rootView and as clMain.
      return new FragmentShejiScanSetBinding((ConstraintLayout) rootView, cbPlatform, cbScan,
          clMain, etShootNumUpdate, flPlatform, flScan, lyPlatform, lyScan, lyTongxunType,
          tvScanDevices);
    }
    // getResourceName yields package:type/entry, so the message ends in a form such as
    // "<package>:id/ly_tongxun_type".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
