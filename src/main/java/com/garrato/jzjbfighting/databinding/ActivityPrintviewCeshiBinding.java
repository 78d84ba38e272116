/*
 * Binds the activity_printview_ceshi layout, exposing an ImageView found by id iv_s and the root
 * LinearLayout. Inflation goes through bind, which looks for iv_s below the root. If it is absent,
 * bind throws a NullPointerException carrying the id's resource name; otherwise it returns a
 * binding whose two LinearLayout references point at the same root.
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

public final class ActivityPrintviewCeshiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivS;

  /**
   * Refers to the same LinearLayout object as rootView, so it gives public access to the root
   * rather than to a separate child.
   */
  @NonNull
  public final LinearLayout lyTop;

  private ActivityPrintviewCeshiBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivS,
      @NonNull LinearLayout lyTop) {
    this.rootView = rootView;
    this.ivS = ivS;
    this.lyTop = lyTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintviewCeshiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintviewCeshiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the LinearLayout that bind casts; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_printview_ceshi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintviewCeshiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view for the error below.
    int id;
    missingId: {
      id = R.id.iv_s;
      ImageView ivS = ViewBindings.findChildViewById(rootView, id);
      if (ivS == null) {
        break missingId;
      }

      // Assigned the root directly instead of being searched for, since findChildViewById only
      // looks below the root and would never return the root itself.
      LinearLayout lyTop = (LinearLayout) rootView;

      return new ActivityPrintviewCeshiBinding((LinearLayout) rootView, ivS, lyTop);
    }
    // Reached only when iv_s is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
