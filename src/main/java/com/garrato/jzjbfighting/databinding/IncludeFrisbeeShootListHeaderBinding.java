/*
 * Binds the include_frisbee_shoot_list_header layout, a LinearLayout with seven TextViews, to
 * typed final fields. The inflate overloads inflate that layout and hand the root to bind. bind
 * takes lyTop from the root itself and then looks up the seven TextViews in a fixed order. A
 * returned object has every field set; otherwise bind throws, naming the first id that was not
 * found.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class IncludeFrisbeeShootListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as the root, not a child found by id.
   */
  @NonNull
  public final LinearLayout lyTop;

  @NonNull
  public final TextView tvBattry;

  @NonNull
  public final TextView tvFrisbeeNum;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvUseTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNum;

  private IncludeFrisbeeShootListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyTop, @NonNull TextView tvBattry, @NonNull TextView tvFrisbeeNum,
      @NonNull TextView tvIndex, @NonNull TextView tvScore, @NonNull TextView tvUseTime,
      @NonNull TextView tvUserName, @NonNull TextView tvUserNum) {
    this.rootView = rootView;
    this.lyTop = lyTop;
    this.tvBattry = tvBattry;
    this.tvFrisbeeNum = tvFrisbeeNum;
    this.tvIndex = tvIndex;
    this.tvScore = tvScore;
    this.tvUseTime = tvUseTime;
    this.tvUserName = tvUserName;
    this.tvUserNum = tvUserNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFrisbeeShootListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFrisbeeShootListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent fails
    // at addView below.
    View root = inflater.inflate(R.layout.include_frisbee_shoot_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFrisbeeShootListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break leaves this block with id set to the id that failed, and control reaches the
    // throw after it.
    missingId: {
      // Casting first means a non-LinearLayout root throws ClassCastException before any child is
      // searched.
      LinearLayout lyTop = (LinearLayout) rootView;
      id = R.id.tv_battry;
      TextView tvBattry = ViewBindings.findChildViewById(rootView, id);
      if (tvBattry == null) {
        break missingId;
      }

      id = R.id.tv_frisbee_num;
      TextView tvFrisbeeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFrisbeeNum == null) {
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

      id = R.id.tv_use_time;
      TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_num;
      TextView tvUserNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNum == null) {
        // If only tv_user_num is missing, the six earlier lookups pass and id is R.id.tv_user_num
        // at this break.
        break missingId;
      }

      return new IncludeFrisbeeShootListHeaderBinding((LinearLayout) rootView, lyTop, tvBattry,
          tvFrisbeeNum, tvIndex, tvScore, tvUseTime, tvUserName, tvUserNum);
    }
    // getResourceName gives the package:id/entry form of id, which the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
