/*
 * Turns the fragment_sheji_bluetooth layout into public final view references. The references are
 * a LinearLayout root exposed as lyMain, an inner LinearLayout, a RecyclerView, a
 * SmartRefreshLayout and six TextViews. The inflate overloads only create the view tree; bind does
 * all the lookups. bind checks each child in field order and throws a NullPointerException naming
 * the first id it cannot find. The private constructor means every instance comes from a fully
 * successful bind.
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

public final class FragmentShejiBluetoothBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; the root is available both as getRoot() and under this field name.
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

  /**
   * Called only from bind once every child lookup has returned non-null, so all eleven references
   * are set.
   */
  private FragmentShejiBluetoothBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyMain, @NonNull LinearLayout lyTarget,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout swipeLayout,
      @NonNull TextView tvAddress, @NonNull TextView tvBaMian, @NonNull TextView tvConnectBreak,
      @NonNull TextView tvConnectStart, @NonNull TextView tvName, @NonNull TextView tvScan) {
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
  public static FragmentShejiBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root's own layout params from the XML are dropped, and the
    // caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShejiBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false makes inflate return the layout root itself rather than the parent. The
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_sheji_bluetooth, parent, false);
    // Needs a non-null parent when true, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShejiBluetoothBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw below with id holding the failed id. Lookups stop at the
    // first gap, so only one missing view is ever reported per call.
    missingId: {
      // The root cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing child could be reported. No id is needed because
      // this step never breaks out.
      LinearLayout lyMain = (LinearLayout) rootView;

      id = R.id.ly_target;
      LinearLayout lyTarget = ViewBindings.findChildViewById(rootView, id);
      if (lyTarget == null) {
        break missingId;
      }

      // These two ids are camel case, so the constants are R.id.recyclerView and R.id.swipeLayout.
      // Renaming them in the layout renames these constants too.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      // findChildViewById returns whatever type the assignment asks for. If a view with this id is
      // not a SmartRefreshLayout, this line throws ClassCastException rather than breaking out
      // with a missing-id message.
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

      // rootView and lyMain are passed the same instance.
      return new FragmentShejiBluetoothBinding((LinearLayout) rootView, lyMain, lyTarget,
          recyclerView, swipeLayout, tvAddress, tvBaMian, tvConnectBreak, tvConnectStart, tvName,
          tvScan);
    }
    // For example, a layout lacking tv_scan yields "Missing required view with ID:
    // <package>:id/tv_scan", because tv_scan's lookup is the last one and id still holds it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
