/*
 * Binds the dialog_setting layout: a ConstraintLayout root, two FrameLayouts with ids
 * fl_dialog_set and iv_close, a TabLayout and a title TextView. inflate builds the tree and hands
 * the root to bind. bind finds each child by id and builds the binding, or throws on the first
 * absent id. clParent and rootView are the same root object.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;
import com.google.android.material.tabs.TabLayout;

public final class DialogSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flDialogSet;

  @NonNull
  public final FrameLayout ivClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, which passes the root cast twice, once as rootView and once as
   * clParent.
   */
  private DialogSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flDialogSet,
      @NonNull FrameLayout ivClose, @NonNull TabLayout tabLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flDialogSet = flDialogSet;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is attached by hand only if asked. That requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException first.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.fl_dialog_set;
      FrameLayout flDialogSet = ViewBindings.findChildViewById(rootView, id);
      if (flDialogSet == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // iv_close must be a FrameLayout child. The cast is typed by the field, not by the id's
      // name.
      FrameLayout ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSettingBinding((ConstraintLayout) rootView, clParent, flDialogSet, ivClose,
          tabLayout, tvTitle);
    }
    // id holds the first id whose lookup returned null. For example, a missing tabLayout gives a
    // message ending in id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
