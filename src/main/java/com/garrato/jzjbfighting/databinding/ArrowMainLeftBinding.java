/*
 * Caches references to the eleven required children of the arrow_main_left layout: one FrameLayout
 * and ten TextViews, eight of which pair up as tvTop and plain variants of Fa, Huan, HuanAll and
 * Index. inflate builds the layout and passes its root to bind. bind looks each id up once, stops
 * at the first one that is absent, and otherwise hands all views to the private constructor. No
 * field is a nested binding, so every reference points straight at a view inside this layout.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class ArrowMainLeftBinding implements ViewBinding {
  /**
   * Must be a LinearLayout; bind casts the given root to that type after all lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only container among the fields; its own children are not bound here and must be found
   * through it.
   */
  @NonNull
  public final FrameLayout flName;

  @NonNull
  public final TextView tvFa;

  @NonNull
  public final TextView tvHuan;

  @NonNull
  public final TextView tvHuanAll;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * First of the four tvTop fields; each has a matching field without Top, set from a separate id.
   */
  @NonNull
  public final TextView tvTopFa;

  @NonNull
  public final TextView tvTopHuan;

  @NonNull
  public final TextView tvTopHuanAll;

  @NonNull
  public final TextView tvTopIndex;

  /**
   * Private, so instances come only from bind, which passes nothing until every lookup has
   * returned a view.
   */
  private ArrowMainLeftBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flName,
      @NonNull TextView tvFa, @NonNull TextView tvHuan, @NonNull TextView tvHuanAll,
      @NonNull TextView tvIndex, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull TextView tvTopFa, @NonNull TextView tvTopHuan, @NonNull TextView tvTopHuanAll,
      @NonNull TextView tvTopIndex) {
    this.rootView = rootView;
    this.flName = flName;
    this.tvFa = tvFa;
    this.tvHuan = tvHuan;
    this.tvHuanAll = tvHuanAll;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvTopFa = tvTopFa;
    this.tvTopHuan = tvTopHuan;
    this.tvTopHuanAll = tvTopHuanAll;
    this.tvTopIndex = tvTopIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArrowMainLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArrowMainLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always receives the layout root; the optional add to
    // parent happens next and needs parent to be non-null.
    View root = inflater.inflate(R.layout.arrow_main_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArrowMainLeftBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id is set before each one, so the reported id is the
      // earliest missing view in this list.
      id = R.id.fl_name;
      FrameLayout flName = ViewBindings.findChildViewById(rootView, id);
      if (flName == null) {
        break missingId;
      }

      id = R.id.tv_fa;
      TextView tvFa = ViewBindings.findChildViewById(rootView, id);
      if (tvFa == null) {
        break missingId;
      }

      id = R.id.tv_huan;
      TextView tvHuan = ViewBindings.findChildViewById(rootView, id);
      if (tvHuan == null) {
        break missingId;
      }

      id = R.id.tv_huan_all;
      TextView tvHuanAll = ViewBindings.findChildViewById(rootView, id);
      if (tvHuanAll == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_fa;
      TextView tvTopFa = ViewBindings.findChildViewById(rootView, id);
      if (tvTopFa == null) {
        break missingId;
      }

      id = R.id.tv_top_huan;
      TextView tvTopHuan = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHuan == null) {
        break missingId;
      }

      id = R.id.tv_top_huan_all;
      TextView tvTopHuanAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHuanAll == null) {
        break missingId;
      }

      // Last lookup; a layout that has all ids except tv_top_index still fails here, after ten
      // successful finds.
      id = R.id.tv_top_index;
      TextView tvTopIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvTopIndex == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new ArrowMainLeftBinding((LinearLayout) rootView, flName, tvFa, tvHuan, tvHuanAll,
          tvIndex, tvName, tvTitle, tvTopFa, tvTopHuan, tvTopHuanAll, tvTopIndex);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the exception
    // message names the view, for example one ending in id/tv_huan when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
