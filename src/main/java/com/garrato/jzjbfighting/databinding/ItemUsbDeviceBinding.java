/*
 * Gives typed access to the views of the item_usb_device layout. Both inflate overloads build the
 * view tree and then pass its root to bind. bind casts the root to LinearLayout and looks up the
 * two TextView children by ID. It either returns a binding holding all three views or throws an
 * exception that names the first ID it could not find.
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

public final class ItemUsbDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns it from the cast root instead of looking it up
   * by ID.
   */
  @NonNull
  public final LinearLayout lyBlueDevice;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  private ItemUsbDeviceBinding(@NonNull LinearLayout rootView,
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
  public static ItemUsbDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsbDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so inflate returns the layout's own root and
    // not parent. When a parent is given, it only supplies layout parameters; attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.item_usb_device, parent, false);
    // A true flag needs a non-null parent, since addView on a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsbDeviceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report the ID that was not found.
    int id;
    missingId: {
      // If the root is not a LinearLayout, a ClassCastException is thrown here, before any child
      // lookup runs.
      LinearLayout lyBlueDevice = (LinearLayout) rootView;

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

      return new ItemUsbDeviceBinding((LinearLayout) rootView, lyBlueDevice, tvAddress, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
