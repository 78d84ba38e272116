/*
 * Turns the fragment_sheji_print layout into public final references: a LinearLayout root exposed
 * as lyMain, a CheckBox, three EditText fields, a FrameLayout and two TextViews. The two inflate
 * overloads create the tree and delegate to bind. bind resolves each child in field order and
 * either returns a complete binding or throws with the first missing id. The private constructor
 * guarantees that every instance went through that check.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class FragmentShejiPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPrint;

  @NonNull
  public final EditText etCompany;

  @NonNull
  public final EditText etIp;

  @NonNull
  public final EditText etShootNumUpdate;

  @NonNull
  public final FrameLayout flPrint;

  @NonNull
  public final LinearLayout lyMain;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvQiangSheng;

  /**
   * Reached only from bind after all seven lookups succeeded, so no field is ever null.
   */
  private FragmentShejiPrintBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPrint,
      @NonNull EditText etCompany, @NonNull EditText etIp, @NonNull EditText etShootNumUpdate,
      @NonNull FrameLayout flPrint, @NonNull LinearLayout lyMain, @NonNull TextView tvPrint,
      @NonNull TextView tvQiangSheng) {
    this.rootView = rootView;
    this.cbPrint = cbPrint;
    this.etCompany = etCompany;
    this.etIp = etIp;
    this.etShootNumUpdate = etShootNumUpdate;
    this.flPrint = flPrint;
    this.lyMain = lyMain;
    this.tvPrint = tvPrint;
    this.tvQiangSheng = tvQiangSheng;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShejiPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps no container layout params and is not attached; adding
    // getRoot() to the screen is the caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShejiPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attach false returns the layout root, which bind requires. Passing the parent
    // still lets the root's layout params match it.
    View root = inflater.inflate(R.layout.fragment_sheji_print, parent, false);
    // This path requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShejiPrintBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the throw below with id naming the view that was missing.
    // Checks run in field order: if cb_print and et_company exist but et_ip does not, the message
    // names et_ip and the remaining lookups are skipped.
    missingId: {
      id = R.id.cb_print;
      CheckBox cbPrint = ViewBindings.findChildViewById(rootView, id);
      if (cbPrint == null) {
        break missingId;
      }

      id = R.id.et_company;
      EditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_ip;
      EditText etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.et_shoot_num_update;
      EditText etShootNumUpdate = ViewBindings.findChildViewById(rootView, id);
      if (etShootNumUpdate == null) {
        break missingId;
      }

      id = R.id.fl_print;
      FrameLayout flPrint = ViewBindings.findChildViewById(rootView, id);
      if (flPrint == null) {
        break missingId;
      }

      // The root supplies lyMain by cast, because the child search does not include rootView
      // itself. id still holds fl_print, but no break can happen before the next assignment
      // replaces it.
      LinearLayout lyMain = (LinearLayout) rootView;

      id = R.id.tv_print;
      TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_qiang_sheng;
      TextView tvQiangSheng = ViewBindings.findChildViewById(rootView, id);
      if (tvQiangSheng == null) {
        break missingId;
      }

      // lyMain and rootView are passed the same instance.
      return new FragmentShejiPrintBinding((LinearLayout) rootView, cbPrint, etCompany, etIp,
          etShootNumUpdate, flPrint, lyMain, tvPrint, tvQiangSheng);
    }
    // For a layout without tv_qiang_sheng the message ends in "<package>:id/tv_qiang_sheng", the
    // last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
