/*
 * Turns the fragment_sheji_ba_mian layout into typed references: a LinearLayout root holding two
 * EditText fields, an inner LinearLayout, a spinner and a TextView. Both inflate overloads create
 * the tree and pass its root to bind. bind looks each child up in field order and either returns a
 * full binding or throws with the first missing id. lyMain and the private rootView hold the same
 * object: one is returned by getRoot and the other is exposed under its own field name.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class FragmentShejiBaMianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTrajectorySaveTime;

  @NonNull
  public final EditText etTrajectoryTime;

  @NonNull
  public final LinearLayout lyBaMian;

  @NonNull
  public final LinearLayout lyMain;

  @NonNull
  public final AppCompatSpinner spinnerType;

  @NonNull
  public final TextView tvBaMian;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private FragmentShejiBaMianBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etTrajectorySaveTime, @NonNull EditText etTrajectoryTime,
      @NonNull LinearLayout lyBaMian, @NonNull LinearLayout lyMain,
      @NonNull AppCompatSpinner spinnerType, @NonNull TextView tvBaMian) {
    this.rootView = rootView;
    this.etTrajectorySaveTime = etTrajectorySaveTime;
    this.etTrajectoryTime = etTrajectoryTime;
    this.lyBaMian = lyBaMian;
    this.lyMain = lyMain;
    this.spinnerType = spinnerType;
    this.tvBaMian = tvBaMian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShejiBaMianBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: no container-specific layout params are applied, and the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShejiBaMianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflated root, not the parent, comes back for bind.
    // The real attach happens next, by hand.
    View root = inflater.inflate(R.layout.fragment_sheji_ba_mian, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShejiBaMianBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result jumps past the return to the throw below, with id naming the view that was
    // missing. Order matters for the message: if et_trajectory_save_time exists but
    // et_trajectory_time does not, the error names et_trajectory_time and the later lookups are
    // skipped.
    missingId: {
      id = R.id.et_trajectory_save_time;
      EditText etTrajectorySaveTime = ViewBindings.findChildViewById(rootView, id);
      if (etTrajectorySaveTime == null) {
        break missingId;
      }

      id = R.id.et_trajectory_time;
      EditText etTrajectoryTime = ViewBindings.findChildViewById(rootView, id);
      if (etTrajectoryTime == null) {
        break missingId;
      }

      id = R.id.ly_ba_mian;
      LinearLayout lyBaMian = ViewBindings.findChildViewById(rootView, id);
      if (lyBaMian == null) {
        break missingId;
      }

      // The root fills lyMain by a cast, not a lookup, because findChildViewById searches only
      // below rootView. No id is set because this step cannot break out; it can only throw
      // ClassCastException.
      LinearLayout lyMain = (LinearLayout) rootView;

      id = R.id.spinner_type;
      AppCompatSpinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.tv_ba_mian;
      TextView tvBaMian = ViewBindings.findChildViewById(rootView, id);
      if (tvBaMian == null) {
        break missingId;
      }

      // rootView and lyMain receive the same instance here.
      return new FragmentShejiBaMianBinding((LinearLayout) rootView, etTrajectorySaveTime,
          etTrajectoryTime, lyBaMian, lyMain, spinnerType, tvBaMian);
    }
    // The message carries the full resource name in package:id/entry form, for example ending in
    // id/spinner_type when the spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
