/*
 * Binds the activity_serial_port layout, exposing an EditText et_send_content, a LinearLayout
 * linearLayout and a TextView tv_result under a RelativeLayout root. Both inflate overloads hand
 * the inflated root to bind, which looks up the three ids in order inside a labeled block. A
 * failed lookup leaves id set to that view and jumps to a NullPointerException carrying its
 * resource name. The binding only holds references; it reads and writes no text.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class ActivitySerialPortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSendContent;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvResult;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivitySerialPortBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSendContent, @NonNull LinearLayout linearLayout,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.etSendContent = etSendContent;
    this.linearLayout = linearLayout;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySerialPortBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root keeps no container layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySerialPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the RelativeLayout that bind expects. Attaching
    // by hand afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_serial_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySerialPortBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    // For example, if linearLayout is missing, et_send_content is found first, id then holds
    // R.id.linearLayout, and tv_result is never searched.
    missingId: {
      id = R.id.et_send_content;
      EditText etSendContent = ViewBindings.findChildViewById(rootView, id);
      if (etSendContent == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; the three children are distinct views found below
      // it.
      return new ActivitySerialPortBinding((RelativeLayout) rootView, etSendContent, linearLayout,
          tvResult);
    }
    // Converts the int id into its resource name so the error names the layout id instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
