/*
 * Binds the item_frisbee_user layout. inflate creates the view tree and optionally adds it to a
 * parent, then bind looks up the seven child views by id and keeps them in final fields. bind
 * either builds a complete binding or throws, so every public view field is non-null on any
 * instance that exists.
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

/**
 * Holds the views of item_frisbee_user, one gun slot of the frisbee field. btnBind is typed
 * TextView, so the view with id btn_bind may be a Button or any other TextView subclass.
 */
public final class ItemFrisbeeUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBind;

  @NonNull
  public final LinearLayout lyUser;

  @NonNull
  public final TextView tvFrisbeeNum;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvUseName;

  @NonNull
  public final TextView tvUseNum;

  @NonNull
  public final TextView tvUsetime;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemFrisbeeUserBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBind,
      @NonNull LinearLayout lyUser, @NonNull TextView tvFrisbeeNum, @NonNull TextView tvIndex,
      @NonNull TextView tvUseName, @NonNull TextView tvUseNum, @NonNull TextView tvUsetime) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.lyUser = lyUser;
    this.tvFrisbeeNum = tvFrisbeeNum;
    this.tvIndex = tvIndex;
    this.tvUseName = tvUseName;
    this.tvUseNum = tvUseNum;
    this.tvUsetime = tvUsetime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrisbeeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrisbeeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, is what reaches bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_frisbee_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrisbeeUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Views are checked in field order, and the first null one stops the search, so later ids are
    // not examined. At the break, id always holds the id of the view that failed.
    missingId: {
      id = R.id.btn_bind;
      TextView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.ly_user;
      LinearLayout lyUser = ViewBindings.findChildViewById(rootView, id);
      if (lyUser == null) {
        break missingId;
      }

      id = R.id.tv_frisbee_num;
      TextView tvFrisbeeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFrisbeeNum == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_use_name;
      TextView tvUseName = ViewBindings.findChildViewById(rootView, id);
      if (tvUseName == null) {
        break missingId;
      }

      id = R.id.tv_use_num;
      TextView tvUseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUseNum == null) {
        break missingId;
      }

      id = R.id.tv_usetime;
      TextView tvUsetime = ViewBindings.findChildViewById(rootView, id);
      if (tvUsetime == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout. A layout with any other root type fails here with
      // a ClassCastException rather than with the missing-view message.
      return new ItemFrisbeeUserBinding((LinearLayout) rootView, btnBind, lyUser, tvFrisbeeNum,
          tvIndex, tvUseName, tvUseNum, tvUsetime);
    }
    // getResourceName gives the full package:type/name form. For example, with btn_bind found but
    // ly_user absent, the message ends in the app package followed by :id/ly_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
