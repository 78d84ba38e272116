/*
 * Binds the ceshi layout's start and end buttons, index text and target image under a LinearLayout
 * root. inflate builds the tree and bind looks up the four views in a fixed order. Either all four
 * are found and stored, or a NullPointerException names the first missing id.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class ActivityCeshiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnd;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final TextView index;

  @NonNull
  public final ImageView ivTarget;

  /**
   * The constructor is private, so every instance comes from bind with all four views non-null.
   */
  private ActivityCeshiBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnd,
      @NonNull Button btnStart, @NonNull TextView index, @NonNull ImageView ivTarget) {
    this.rootView = rootView;
    this.btnEnd = btnEnd;
    this.btnStart = btnStart;
    this.index = index;
    this.ivTarget = ivTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCeshiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCeshiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent give layout params without adding the
    // view. Adding is done below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ceshi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCeshiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of the block with id holding the id that failed. For example, if
    // btn_end is found but btn_start is not, id is R.id.btn_start and the message names it.
    missingId: {
      id = R.id.btn_end;
      // The generic lookup casts straight to Button, so a view of another class under this id
      // throws ClassCastException here.
      Button btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.iv_target;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityCeshiBinding((LinearLayout) rootView, btnEnd, btnStart, index, ivTarget);
    }
    // The message uses the full package:type/name form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
