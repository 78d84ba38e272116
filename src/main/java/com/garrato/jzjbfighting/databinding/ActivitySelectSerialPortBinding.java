/*
 * Binds the activity_select_serial_port layout: a RelativeLayout root holding a ListView
 * lv_devices and a TextView tv_empty. Inflation routes through bind, which looks for both views
 * below the root. A missing view ends in a NullPointerException naming the first absent id;
 * otherwise bind builds the binding through the private constructor.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class ActivitySelectSerialPortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvDevices;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Only bind calls this, after both lookups succeed, so neither field is ever null.
   */
  private ActivitySelectSerialPortBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView lvDevices, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.lvDevices = lvDevices;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSerialPortBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the root's layout_ attributes have no
    // container to resolve against and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSerialPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the RelativeLayout itself; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_serial_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSerialPortBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.lv_devices;
      ListView lvDevices = ViewBindings.findChildViewById(rootView, id);
      if (lvDevices == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast ties this binding to a RelativeLayout root; any other top element type fails here
      // with ClassCastException.
      return new ActivitySelectSerialPortBinding((RelativeLayout) rootView, lvDevices, tvEmpty);
    }
    // For example, a missing tv_empty yields a message ending in id/tv_empty, because lv_devices
    // was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
