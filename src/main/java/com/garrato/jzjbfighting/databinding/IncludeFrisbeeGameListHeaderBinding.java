/*
 * Binds the include_frisbee_game_list_header layout, a LinearLayout holding eight TextViews, to
 * typed final fields. The inflate overloads inflate that layout and pass the root to bind. bind
 * takes the root itself as lyTop, then finds the eight TextViews by id in a fixed order. The first
 * missing id ends the search and is named in a NullPointerException, so a returned object always
 * has every field set.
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

public final class IncludeFrisbeeGameListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final LinearLayout lyTop;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDoc;

  @NonNull
  public final TextView tvFrisbeeCount;

  @NonNull
  public final TextView tvGameIndex;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvUseTime;

  @NonNull
  public final TextView tvUsers;

  private IncludeFrisbeeGameListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyTop, @NonNull TextView tvDate, @NonNull TextView tvDoc,
      @NonNull TextView tvFrisbeeCount, @NonNull TextView tvGameIndex, @NonNull TextView tvIndex,
      @NonNull TextView tvScore, @NonNull TextView tvUseTime, @NonNull TextView tvUsers) {
    this.rootView = rootView;
    this.lyTop = lyTop;
    this.tvDate = tvDate;
    this.tvDoc = tvDoc;
    this.tvFrisbeeCount = tvFrisbeeCount;
    this.tvGameIndex = tvGameIndex;
    this.tvIndex = tvIndex;
    this.tvScore = tvScore;
    this.tvUseTime = tvUseTime;
    this.tvUsers = tvUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFrisbeeGameListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFrisbeeGameListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added by hand below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_frisbee_game_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFrisbeeGameListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id left at the
    // lookup that failed.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child could be reported.
      LinearLayout lyTop = (LinearLayout) rootView;
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_doc;
      TextView tvDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvDoc == null) {
        break missingId;
      }

      id = R.id.tv_frisbee_count;
      TextView tvFrisbeeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFrisbeeCount == null) {
        break missingId;
      }

      id = R.id.tv_game_index;
      TextView tvGameIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvGameIndex == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        // For example, when tv_index is missing, the four lookups before it have already succeeded
        // and the message names tv_index, never a later id.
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

      id = R.id.tv_users;
      TextView tvUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvUsers == null) {
        break missingId;
      }

      return new IncludeFrisbeeGameListHeaderBinding((LinearLayout) rootView, lyTop, tvDate, tvDoc,
          tvFrisbeeCount, tvGameIndex, tvIndex, tvScore, tvUseTime, tvUsers);
    }
    // Resolves id to a package:id/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
