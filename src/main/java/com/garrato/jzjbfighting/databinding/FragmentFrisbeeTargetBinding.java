/*
 * Binds the views of the fragment_frisbee_target layout, whose root is a ConstraintLayout, to
 * typed fields. inflate builds the layout and passes its root to bind. bind finds four Buttons and
 * a start TextView, a FrameLayout area, an EditText, a LinearLayout holding the start control, a
 * MovingCloudView and a RecyclerView. No included layouts are involved, so each field is a plain
 * view found directly by id. Construction goes only through bind, which either returns a binding
 * with every field non-null or throws naming the first id not found.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.target.view.MovingCloudView;

public final class FragmentFrisbeeTargetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnShangdian;

  @NonNull
  public final Button btnShoot;

  /**
   * Typed as TextView, unlike the neighbouring Buttons, so only TextView members are reachable
   * here without a cast.
   */
  @NonNull
  public final TextView btnStart;

  @NonNull
  public final Button btnStop;

  /**
   * Despite the cl prefix, this is bound as a FrameLayout; the detail binding binds the same id as
   * a ConstraintLayout, so each layout must declare the matching type.
   */
  @NonNull
  public final FrameLayout clFrisbeePlace;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout lyStartBtn;

  @NonNull
  public final MovingCloudView mMovingCloudView;

  @NonNull
  public final RecyclerView mRecyclerView;

  private FragmentFrisbeeTargetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend,
      @NonNull Button btnShangdian, @NonNull Button btnShoot, @NonNull TextView btnStart,
      @NonNull Button btnStop, @NonNull FrameLayout clFrisbeePlace, @NonNull EditText etInput,
      @NonNull LinearLayout lyStartBtn, @NonNull MovingCloudView mMovingCloudView,
      @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnShangdian = btnShangdian;
    this.btnShoot = btnShoot;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.clFrisbeePlace = clFrisbeePlace;
    this.etInput = etInput;
    this.lyStartBtn = lyStartBtn;
    this.mMovingCloudView = mMovingCloudView;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrisbeeTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrisbeeTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater size the root from its
    // parent while bind runs before any attach. A true flag needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_frisbee_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrisbeeTargetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_shangdian;
      Button btnShangdian = ViewBindings.findChildViewById(rootView, id);
      if (btnShangdian == null) {
        break missingId;
      }

      id = R.id.btn_shoot;
      Button btnShoot = ViewBindings.findChildViewById(rootView, id);
      if (btnShoot == null) {
        break missingId;
      }

      // If the view under btn_start is not a TextView, the assignment fails with
      // ClassCastException rather than a missing-view error.
      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.cl_frisbee_place;
      FrameLayout clFrisbeePlace = ViewBindings.findChildViewById(rootView, id);
      if (clFrisbeePlace == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ly_start_btn;
      LinearLayout lyStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (lyStartBtn == null) {
        break missingId;
      }

      // MovingCloudView is a project view class, so the layout must declare this id with that
      // class or a subclass for the typed lookup to succeed.
      id = R.id.mMovingCloudView;
      MovingCloudView mMovingCloudView = ViewBindings.findChildViewById(rootView, id);
      if (mMovingCloudView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a root of another type
      // throws ClassCastException.
      return new FragmentFrisbeeTargetBinding((ConstraintLayout) rootView, btnSend, btnShangdian,
          btnShoot, btnStart, btnStop, clFrisbeePlace, etInput, lyStartBtn, mMovingCloudView,
          mRecyclerView);
    }
    // Only reachable by break, with id left at the failed lookup. For example, if et_input is
    // missing, the message names et_input and ly_start_btn, mMovingCloudView and mRecyclerView are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
