/*
 * Binds a row layout whose root LinearLayout is also exposed as lyBlueDevice and which must
 * contain tv_address and tv_name text views. inflate builds the views and passes the root to bind.
 * bind casts the root, looks up the two children, and builds the holder, or throws naming the
 * first one missing.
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

public final class ItemBlueDeviceScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyBlueDevice;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, after both text views have been found.
   */
  private ItemBlueDeviceScanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyBlueDevice, @NonNull TextView tvAddress, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.lyBlueDevice = lyBlueDevice;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlueDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlueDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView only on request keeps the inflated root as the
    // bound view. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_blue_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlueDeviceScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a wrong root type throws ClassCastException first;
      // lyBlueDevice and getRoot are the same object.
      LinearLayout lyBlueDevice = (LinearLayout) rootView;

      // tv_address is checked before tv_name, so if both are missing the message names tv_address.
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemBlueDeviceScanBinding((LinearLayout) rootView, lyBlueDevice, tvAddress, tvName);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
