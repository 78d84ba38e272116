/*
 * View binding for the title bar of the history, detail and ranking screens. inflate inflates the
 * layout unattached, adds it to the parent when requested, and passes the root to bind. bind finds
 * the close icon, the ranking label and the title by id, in that order, then casts the root and
 * builds the object, or it throws a NullPointerException naming the first id it could not find.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

/**
 * Binding for include_shji_title_his, the title bar of the history, detail and ranking screens.
 */
public final class IncludeShjiTitleHisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvTitle;

  private IncludeShjiTitleHisBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvRanking, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvRanking = tvRanking;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShjiTitleHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShjiTitleHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; the optional addView below keeps the returned root as
    // the inflated view, not the parent.
    View root = inflater.inflate(R.layout.include_shji_title_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShjiTitleHisBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Only descendants of the root are searched, so an id placed on the root itself does not
      // satisfy this lookup.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three children were found, so none of the public fields is null.
      return new IncludeShjiTitleHisBinding((LinearLayout) rootView, ivClose, tvRanking, tvTitle);
    }
    // getResourceName turns the failing id into its "package:id/name" form for the message, e.g.
    // "…:id/tv_ranking".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
