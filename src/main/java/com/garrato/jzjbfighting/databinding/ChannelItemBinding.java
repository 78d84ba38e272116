/*
 * Binds the channel_item layout, a RelativeLayout holding eight required views: two FrameLayouts,
 * two ImageViews, a LinearLayout, a ProgressBar and two TextViews. inflate builds the layout and
 * passes the root to bind, and bind can also be called on a view inflated elsewhere. bind resolves
 * each id once in a fixed order and throws at the first missing one, so a returned binding has all
 * eight views set. The three-argument inflate with attachToParent false leaves adding the view to
 * the container, as list containers require.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class ChannelItemBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts to RelativeLayout after all lookups succeed, so a root of
   * another type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final FrameLayout flItemTarget;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivTarget;

  @NonNull
  public final LinearLayout lyItem;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvUnconnect;

  /**
   * Private, so only bind builds instances and every argument is already non-null.
   */
  private ChannelItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flDelete,
      @NonNull FrameLayout flItemTarget, @NonNull ImageView ivDelete, @NonNull ImageView ivTarget,
      @NonNull LinearLayout lyItem, @NonNull ProgressBar pbLoading, @NonNull TextView tvIndex,
      @NonNull TextView tvUnconnect) {
    this.rootView = rootView;
    this.flDelete = flDelete;
    this.flItemTarget = flItemTarget;
    this.ivDelete = ivDelete;
    this.ivTarget = ivTarget;
    this.lyItem = lyItem;
    this.pbLoading = pbLoading;
    this.tvIndex = tvIndex;
    this.tvUnconnect = tvUnconnect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so its layout_ attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but never attached by the inflater, so bind gets the
    // item root. If attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is set before each lookup so the error message can name the first view that was not
      // found.
      id = R.id.fl_delete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.fl_item_target;
      FrameLayout flItemTarget = ViewBindings.findChildViewById(rootView, id);
      if (flItemTarget == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_target;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.ly_item;
      LinearLayout lyItem = ViewBindings.findChildViewById(rootView, id);
      if (lyItem == null) {
        break missingId;
      }

      // A layout without pb_loading fails here even though the five views before it were found.
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_unconnect;
      TextView tvUnconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvUnconnect == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned a view.
      return new ChannelItemBinding((RelativeLayout) rootView, flDelete, flItemTarget, ivDelete,
          ivTarget, lyItem, pbLoading, tvIndex, tvUnconnect);
    }
    // Example: if only tv_unconnect is absent, seven lookups succeed, id is left at
    // R.id.tv_unconnect, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
