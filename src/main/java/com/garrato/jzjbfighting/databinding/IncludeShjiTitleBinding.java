/*
 * View binding for the live screens' title bar. inflate inflates include_shji_title without
 * attaching, adds it to the parent if asked, and passes the root to bind. bind resolves eight
 * FrameLayouts, two ImageViews and two TextViews by id. Either every lookup succeeds and the root
 * is cast to LinearLayout, or it throws, naming the first missing id.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

/**
 * Holds the views of include_shji_title, the title bar of the live shooting screens. It is
 * normally reached as the nested binding of an include, whose id replaces the root id.
 */
public final class IncludeShjiTitleBinding implements ViewBinding {
  /**
   * The root carries no public field; callers reach it only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flBlue;

  @NonNull
  public final FrameLayout flHistory;

  @NonNull
  public final FrameLayout flOpen;

  @NonNull
  public final FrameLayout flScan;

  @NonNull
  public final FrameLayout flSerialport;

  @NonNull
  public final FrameLayout flSerialportScan;

  @NonNull
  public final FrameLayout flSet;

  @NonNull
  public final ImageView ivBlue;

  @NonNull
  public final ImageView ivSerialportUn;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvSystemTitle;

  private IncludeShjiTitleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBack,
      @NonNull FrameLayout flBlue, @NonNull FrameLayout flHistory, @NonNull FrameLayout flOpen,
      @NonNull FrameLayout flScan, @NonNull FrameLayout flSerialport,
      @NonNull FrameLayout flSerialportScan, @NonNull FrameLayout flSet, @NonNull ImageView ivBlue,
      @NonNull ImageView ivSerialportUn, @NonNull TextView tvBattery,
      @NonNull TextView tvSystemTitle) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.flBlue = flBlue;
    this.flHistory = flHistory;
    this.flOpen = flOpen;
    this.flScan = flScan;
    this.flSerialport = flSerialport;
    this.flSerialportScan = flSerialportScan;
    this.flSet = flSet;
    this.ivBlue = ivBlue;
    this.ivSerialportUn = ivSerialportUn;
    this.tvBattery = tvBattery;
    this.tvSystemTitle = tvSystemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShjiTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShjiTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached in every case, so the view passed to bind is the layout root and never
    // the parent.
    View root = inflater.inflate(R.layout.include_shji_title, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShjiTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Twelve children are required. The first null among them, in this order, ends the block.
      id = R.id.fl_back;
      // findChildViewById looks below the root only; an id set on the root itself is not found,
      // which is why a containing include's id can replace the root id without breaking these
      // lookups.
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_blue;
      FrameLayout flBlue = ViewBindings.findChildViewById(rootView, id);
      if (flBlue == null) {
        break missingId;
      }

      id = R.id.fl_history;
      FrameLayout flHistory = ViewBindings.findChildViewById(rootView, id);
      if (flHistory == null) {
        break missingId;
      }

      id = R.id.fl_open;
      FrameLayout flOpen = ViewBindings.findChildViewById(rootView, id);
      if (flOpen == null) {
        break missingId;
      }

      id = R.id.fl_scan;
      FrameLayout flScan = ViewBindings.findChildViewById(rootView, id);
      if (flScan == null) {
        break missingId;
      }

      id = R.id.fl_serialport;
      FrameLayout flSerialport = ViewBindings.findChildViewById(rootView, id);
      if (flSerialport == null) {
        break missingId;
      }

      id = R.id.fl_serialport_scan;
      FrameLayout flSerialportScan = ViewBindings.findChildViewById(rootView, id);
      if (flSerialportScan == null) {
        break missingId;
      }

      id = R.id.fl_set;
      FrameLayout flSet = ViewBindings.findChildViewById(rootView, id);
      if (flSet == null) {
        break missingId;
      }

      // The ImageViews and TextViews are checked only after all eight FrameLayouts were found, so
      // a missing FrameLayout hides any absence further down the list.
      id = R.id.iv_blue;
      ImageView ivBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue == null) {
        break missingId;
      }

      id = R.id.iv_serialport_un;
      ImageView ivSerialportUn = ViewBindings.findChildViewById(rootView, id);
      if (ivSerialportUn == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_system_title;
      TextView tvSystemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here; a root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new IncludeShjiTitleBinding((LinearLayout) rootView, flBack, flBlue, flHistory, flOpen,
          flScan, flSerialport, flSerialportScan, flSet, ivBlue, ivSerialportUn, tvBattery,
          tvSystemTitle);
    }
    // The id is the last one assigned before the break, so it names exactly the child that was
    // null; for example, a missing tv_battery gives "…:id/tv_battery".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
