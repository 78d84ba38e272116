/*
 * Binds the include_jz_history_right layout, a LinearLayout root holding two LinearLayouts and
 * five TextViews, to typed final fields. The inflate overloads inflate that layout and pass the
 * root to bind. bind looks up the seven children by id in a fixed order and builds the object only
 * when all of them are found. Otherwise it throws, naming the first missing id. The root is cast
 * only when the object is built, so its type is checked after every child lookup.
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

public final class IncludeJzHistoryRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyJu;

  @NonNull
  public final LinearLayout lyName;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvCurIndex;

  @NonNull
  public final TextView tvJuId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTotalTime;

  private IncludeJzHistoryRightBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyJu,
      @NonNull LinearLayout lyName, @NonNull TextView tvAllCount, @NonNull TextView tvCurIndex,
      @NonNull TextView tvJuId, @NonNull TextView tvName, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.lyJu = lyJu;
    this.lyName = lyName;
    this.tvAllCount = tvAllCount;
    this.tvCurIndex = tvCurIndex;
    this.tvJuId = tvJuId;
    this.tvName = tvName;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeJzHistoryRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeJzHistoryRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching is done below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_jz_history_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeJzHistoryRightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw after this block, and id still holds the id that was not
    // found.
    missingId: {
      id = R.id.ly_ju;
      LinearLayout lyJu = ViewBindings.findChildViewById(rootView, id);
      if (lyJu == null) {
        break missingId;
      }

      id = R.id.ly_name;
      LinearLayout lyName = ViewBindings.findChildViewById(rootView, id);
      if (lyName == null) {
        // For example, if ly_ju is found but ly_name is not, id is R.id.ly_name here and the
        // message names ly_name.
        break missingId;
      }

      id = R.id.tv_all_count;
      TextView tvAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = R.id.tv_cur_index;
      TextView tvCurIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvCurIndex == null) {
        break missingId;
      }

      id = R.id.tv_ju_id;
      TextView tvJuId = ViewBindings.findChildViewById(rootView, id);
      if (tvJuId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException at this cast instead of the missing-view error.
      return new IncludeJzHistoryRightBinding((LinearLayout) rootView, lyJu, lyName, tvAllCount,
          tvCurIndex, tvJuId, tvName, tvTotalTime);
    }
    // Turns the failing id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
