/*
 * Binds the dialog_wechat_mini_program layout, a LinearLayout root holding one ImageView, iv_qr.
 * inflate builds the tree and passes the root to bind. bind checks that child and returns the
 * binding, or throws naming the missing id.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class DialogWechatMiniProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQr;

  private DialogWechatMiniProgramBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQr) {
    this.rootView = rootView;
    this.ivQr = ivQr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatMiniProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWechatMiniProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wechat_mini_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatMiniProgramBinding bind(@NonNull View rootView) {
    int id = R.id.iv_qr;
    ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, its absence throws at once. The message ends with the name
    // id/iv_qr.
    if (ivQr == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // The root cast comes last, so a missing child is reported before a wrong root type.
    return new DialogWechatMiniProgramBinding((LinearLayout) rootView, ivQr);
  }
}
