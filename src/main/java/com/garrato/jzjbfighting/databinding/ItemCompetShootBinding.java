/*
 * View binding for one lane of the competitive screen. inflate inflates item_compet_shoot without
 * attaching, adds it to the parent when asked, and passes the root to bind. bind looks up one
 * FrameLayout and six TextViews by id in a fixed order. It throws a NullPointerException naming
 * the first missing id, and otherwise casts the root to BlinkView and returns the filled binding.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.target.view.BlinkView;

/**
 * Binding for item_compet_shoot, one lane of the competitive screen. The root is a BlinkView, so
 * getRoot() gives callers startBlink() and stopBlink() without a cast.
 */
public final class ItemCompetShootBinding implements ViewBinding {
  /**
   * Typed as BlinkView, so a layout whose root is another view type fails at bind's cast with
   * ClassCastException.
   */
  @NonNull
  private final BlinkView rootView;

  @NonNull
  public final FrameLayout flSetting;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreFina;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUseTime;

  @NonNull
  public final TextView tvUserNumber;

  private ItemCompetShootBinding(@NonNull BlinkView rootView, @NonNull FrameLayout flSetting,
      @NonNull TextView tvIndex, @NonNull TextView tvScore, @NonNull TextView tvScoreFina,
      @NonNull TextView tvStatus, @NonNull TextView tvUseTime, @NonNull TextView tvUserNumber) {
    this.rootView = rootView;
    this.flSetting = flSetting;
    this.tvIndex = tvIndex;
    this.tvScore = tvScore;
    this.tvScoreFina = tvScoreFina;
    this.tvStatus = tvStatus;
    this.tvUseTime = tvUseTime;
    this.tvUserNumber = tvUserNumber;
  }

  @Override
  @NonNull
  public BlinkView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompetShootBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompetShootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // CompetitionStatusView passes itself as parent with attachToParent true.
    View root = inflater.inflate(R.layout.item_compet_shoot, parent, false);
    // When attaching, the parent must be non-null; a null parent throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompetShootBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast only after every child is found, so a missing child is reported first.
      id = R.id.fl_setting;
      // The search covers the root's descendants only; a root that is not a ViewGroup yields null
      // here, and the method throws naming fl_setting.
      FrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_fina;
      TextView tvScoreFina = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreFina == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_use_time;
      TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTime == null) {
        break missingId;
      }

      id = R.id.tv_user_number;
      TextView tvUserNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNumber == null) {
        break missingId;
      }

      // Only reached when all seven children exist, so every public field holds a found view.
      return new ItemCompetShootBinding((BlinkView) rootView, flSetting, tvIndex, tvScore,
          tvScoreFina, tvStatus, tvUseTime, tvUserNumber);
    }
    // The id names the lookup that broke out of the block; for example, a missing tv_use_time
    // gives "…:id/tv_use_time" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
