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

public final class LayoutPermissionRequestOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns it by casting the root.
   */
  @NonNull
  public final LinearLayout permissionOverlayLayout;

  @NonNull
  public final TextView tvPermissionMessage;

  @NonNull
  public final TextView tvPermissionTitle;

  private LayoutPermissionRequestOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout permissionOverlayLayout, @NonNull TextView tvPermissionMessage,
      @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.permissionOverlayLayout = permissionOverlayLayout;
    this.tvPermissionMessage = tvPermissionMessage;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermissionRequestOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a view with no parent, so the caller has to place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionRequestOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means the returned view is always the layout root that bind
    // needs; the parent, if given, only lends layout parameters.
    View root = inflater.inflate(R.layout.layout_permission_request_overlay, parent, false);
    // parent must be non-null when this is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermissionRequestOverlayBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report the ID that was not found.
    int id;
    // id is set before each lookup, so after a break it identifies the view that was absent.
    // tv_permission_message is checked before tv_permission_title, so if both are missing,
    // tv_permission_message is reported.
    missingId: {
      // A root of any type other than LinearLayout fails here with ClassCastException.
      LinearLayout permissionOverlayLayout = (LinearLayout) rootView;

      id = R.id.tv_permission_message;
      TextView tvPermissionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionMessage == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      return new LayoutPermissionRequestOverlayBinding((LinearLayout) rootView,
          permissionOverlayLayout, tvPermissionMessage, tvPermissionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
