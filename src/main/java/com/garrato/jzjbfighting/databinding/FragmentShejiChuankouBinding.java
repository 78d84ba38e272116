/*
 * Turns the fragment_sheji_chuankou layout into typed references: a LinearLayout root exposed as
 * lyMain, a TextView and five AppCompatSpinner controls. Either inflate overload builds the view
 * tree and passes its root to bind. bind checks each child in field order and either constructs
 * the binding or throws with the first missing id. The spinner fields hold the widgets themselves;
 * this file sets no adapters or selections.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class FragmentShejiChuankouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogOpen;

  @NonNull
  public final LinearLayout lyMain;

  @NonNull
  public final AppCompatSpinner spinnerBotelv;

  @NonNull
  public final AppCompatSpinner spinnerChuankou;

  @NonNull
  public final AppCompatSpinner spinnerJiaoyanwei;

  @NonNull
  public final AppCompatSpinner spinnerShuju;

  @NonNull
  public final AppCompatSpinner spinnerTingzhiwei;

  /**
   * Only bind constructs instances, and only after all six child lookups returned non-null.
   */
  private FragmentShejiChuankouBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogOpen, @NonNull LinearLayout lyMain,
      @NonNull AppCompatSpinner spinnerBotelv, @NonNull AppCompatSpinner spinnerChuankou,
      @NonNull AppCompatSpinner spinnerJiaoyanwei, @NonNull AppCompatSpinner spinnerShuju,
      @NonNull AppCompatSpinner spinnerTingzhiwei) {
    this.rootView = rootView;
    this.dialogOpen = dialogOpen;
    this.lyMain = lyMain;
    this.spinnerBotelv = spinnerBotelv;
    this.spinnerChuankou = spinnerChuankou;
    this.spinnerJiaoyanwei = spinnerJiaoyanwei;
    this.spinnerShuju = spinnerShuju;
    this.spinnerTingzhiwei = spinnerTingzhiwei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShejiChuankouBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached, with no parent-derived layout params; the caller must add
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShejiChuankouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate hands back the layout root instead of the parent. The parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_sheji_chuankou, parent, false);
    // True with a null parent fails here, because addView is called on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShejiChuankouBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw below, carrying the id that failed. Because dialog_open is
    // checked first, a layout missing both dialog_open and spinner_shuju reports only dialog_open.
    missingId: {
      id = R.id.dialog_open;
      TextView dialogOpen = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpen == null) {
        break missingId;
      }

      // findChildViewById skips the view it is given, so the root itself is taken by cast for
      // lyMain. No id is set, because this step either succeeds or throws ClassCastException.
      LinearLayout lyMain = (LinearLayout) rootView;

      // The lookup result is cast to AppCompatSpinner on assignment. A view with this id of
      // another class therefore throws ClassCastException here instead of producing the missing-id
      // message.
      id = R.id.spinner_botelv;
      AppCompatSpinner spinnerBotelv = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBotelv == null) {
        break missingId;
      }

      id = R.id.spinner_chuankou;
      AppCompatSpinner spinnerChuankou = ViewBindings.findChildViewById(rootView, id);
      if (spinnerChuankou == null) {
        break missingId;
      }

      id = R.id.spinner_jiaoyanwei;
      AppCompatSpinner spinnerJiaoyanwei = ViewBindings.findChildViewById(rootView, id);
      if (spinnerJiaoyanwei == null) {
        break missingId;
      }

      id = R.id.spinner_shuju;
      AppCompatSpinner spinnerShuju = ViewBindings.findChildViewById(rootView, id);
      if (spinnerShuju == null) {
        break missingId;
      }

      id = R.id.spinner_tingzhiwei;
      AppCompatSpinner spinnerTingzhiwei = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTingzhiwei == null) {
        break missingId;
      }

      // rootView and lyMain are the same object.
      return new FragmentShejiChuankouBinding((LinearLayout) rootView, dialogOpen, lyMain,
          spinnerBotelv, spinnerChuankou, spinnerJiaoyanwei, spinnerShuju, spinnerTingzhiwei);
    }
    // getResourceName returns the package:type/entry form, so a missing last spinner reads
    // "Missing required view with ID: <package>:id/spinner_tingzhiwei".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
