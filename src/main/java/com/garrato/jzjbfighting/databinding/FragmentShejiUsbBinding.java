/*
 * Holds direct references to the views of the fragment_sheji_usb layout, whose root must be a
 * LinearLayout. The inflate overloads create the layout and hand its root to bind. bind checks the
 * required children one by one and builds the object only when none is missing; otherwise it
 * throws, naming the first absent ID.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentShejiUsbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a looked-up child: it is the root itself, so lyMain and getRoot() refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout lyMain;

  @NonNull
  public final LinearLayout lyTarget;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBaMian;

  @NonNull
  public final TextView tvConnectBreak;

  @NonNull
  public final TextView tvConnectStart;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScan;

  private FragmentShejiUsbBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyMain,
      @NonNull LinearLayout lyTarget, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout swipeLayout, @NonNull TextView tvAddress,
      @NonNull TextView tvBaMian, @NonNull TextView tvConnectBreak, @NonNull TextView tvConnectStart,
      @NonNull TextView tvName, @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.lyMain = lyMain;
    this.lyTarget = lyTarget;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.tvAddress = tvAddress;
    this.tvBaMian = tvBaMian;
    this.tvConnectBreak = tvConnectBreak;
    this.tvConnectStart = tvConnectStart;
    this.tvName = tvName;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShejiUsbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShejiUsbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below so that bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_sheji_usb, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShejiUsbBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong class fails with
      // ClassCastException before any missing child could be reported.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.ly_target;
      // Searches the root's descendants, not the root itself; a view of another class under this
      // ID fails the assignment with ClassCastException.
      LinearLayout lyTarget = ViewBindings.findChildViewById(rootView, id);
      if (lyTarget == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      // The declared type is the refresh layout class from the scwang library, so a plain view
      // under this ID is rejected.
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_ba_mian;
      TextView tvBaMian = ViewBindings.findChildViewById(rootView, id);
      if (tvBaMian == null) {
        break missingId;
      }

      id = R.id.tv_connect_break;
      TextView tvConnectBreak = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectBreak == null) {
        break missingId;
      }

      id = R.id.tv_connect_start;
      TextView tvConnectStart = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStart == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as the public lyMain.
      return new FragmentShejiUsbBinding((LinearLayout) rootView, rootView2, lyTarget, recyclerView,
          swipeLayout, tvAddress, tvBaMian, tvConnectBreak, tvConnectStart, tvName, tvScan);
    }
    // For example, if tv_name and tv_scan are both absent, id holds R.id.tv_name at the break, so
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
