/*
 * Holds direct references to the views of the fragment_sheji_system layout, so callers don't have
 * to look them up again. Both inflate overloads create the layout and pass its root to bind. bind
 * finds each required child by ID, stops at the first one that is absent, and only calls the
 * private constructor once all were found. Every public field of a returned object is therefore
 * non-null and fixed for the object's lifetime. bind also accepts a view inflated elsewhere,
 * provided its root is a RelativeLayout containing all the required IDs.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class FragmentShejiSystemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot(); bind stores the very view it was
   * given, not a copy or a child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbAudio;

  @NonNull
  public final CheckBox cbShootEnd;

  /**
   * Not looked up like the other fields: bind casts the root itself, so clMain and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout clMain;

  @NonNull
  public final FrameLayout flAudio;

  @NonNull
  public final FrameLayout flShootEnd;

  @NonNull
  public final LinearLayout lyBaobaType;

  @NonNull
  public final LinearLayout lyShootAudio;

  @NonNull
  public final LinearLayout lyShootEnd;

  @NonNull
  public final LinearLayout lyTongxunType;

  @NonNull
  public final AppCompatSpinner spinnerBaobaType;

  @NonNull
  public final AppCompatSpinner spinnerTongxun;

  @NonNull
  public final TextView tvQiangSheng;

  @NonNull
  public final TextView tvShootEnd;

  @NonNull
  public final TextView tvTongxunType;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private so that instances come only from bind, after each view has been checked non-null.
   */
  private FragmentShejiSystemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbAudio,
      @NonNull CheckBox cbShootEnd, @NonNull RelativeLayout clMain, @NonNull FrameLayout flAudio,
      @NonNull FrameLayout flShootEnd, @NonNull LinearLayout lyBaobaType,
      @NonNull LinearLayout lyShootAudio, @NonNull LinearLayout lyShootEnd,
      @NonNull LinearLayout lyTongxunType, @NonNull AppCompatSpinner spinnerBaobaType,
      @NonNull AppCompatSpinner spinnerTongxun, @NonNull TextView tvQiangSheng,
      @NonNull TextView tvShootEnd, @NonNull TextView tvTongxunType, @NonNull TextView tvType,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.cbAudio = cbAudio;
    this.cbShootEnd = cbShootEnd;
    this.clMain = clMain;
    this.flAudio = flAudio;
    this.flShootEnd = flShootEnd;
    this.lyBaobaType = lyBaobaType;
    this.lyShootAudio = lyShootAudio;
    this.lyShootEnd = lyShootEnd;
    this.lyTongxunType = lyTongxunType;
    this.spinnerBaobaType = spinnerBaobaType;
    this.spinnerTongxun = spinnerTongxun;
    this.tvQiangSheng = tvQiangSheng;
    this.tvShootEnd = tvShootEnd;
    this.tvTongxunType = tvTongxunType;
    this.tvType = tvType;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShejiSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes have no container to build parameters from
    // and nothing is attached; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShejiSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root;
    // attaching is always false here so the inflater returns the layout's own root instead of the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_sheji_system, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShejiSystemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.cb_audio;
      // findChildViewById searches below the root, skipping the root itself; the result is cast to
      // the declared type, so a view with this ID but of another class fails with
      // ClassCastException rather than yielding null.
      CheckBox cbAudio = ViewBindings.findChildViewById(rootView, id);
      if (cbAudio == null) {
        break missingId;
      }

      id = R.id.cb_shoot_end;
      CheckBox cbShootEnd = ViewBindings.findChildViewById(rootView, id);
      if (cbShootEnd == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout, even when all
      // children are present.
      RelativeLayout clMain = (RelativeLayout) rootView;

      id = R.id.fl_audio;
      FrameLayout flAudio = ViewBindings.findChildViewById(rootView, id);
      if (flAudio == null) {
        break missingId;
      }

      id = R.id.fl_shoot_end;
      FrameLayout flShootEnd = ViewBindings.findChildViewById(rootView, id);
      if (flShootEnd == null) {
        break missingId;
      }

      id = R.id.ly_baoba_type;
      LinearLayout lyBaobaType = ViewBindings.findChildViewById(rootView, id);
      if (lyBaobaType == null) {
        break missingId;
      }

      id = R.id.ly_shoot_audio;
      LinearLayout lyShootAudio = ViewBindings.findChildViewById(rootView, id);
      if (lyShootAudio == null) {
        break missingId;
      }

      id = R.id.ly_shoot_end;
      LinearLayout lyShootEnd = ViewBindings.findChildViewById(rootView, id);
      if (lyShootEnd == null) {
        break missingId;
      }

      id = R.id.ly_tongxun_type;
      LinearLayout lyTongxunType = ViewBindings.findChildViewById(rootView, id);
      if (lyTongxunType == null) {
        break missingId;
      }

      id = R.id.spinner_baoba_type;
      AppCompatSpinner spinnerBaobaType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBaobaType == null) {
        break missingId;
      }

      id = R.id.spinner_tongxun;
      AppCompatSpinner spinnerTongxun = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTongxun == null) {
        break missingId;
      }

      id = R.id.tv_qiang_sheng;
      TextView tvQiangSheng = ViewBindings.findChildViewById(rootView, id);
      if (tvQiangSheng == null) {
        break missingId;
      }

      id = R.id.tv_shoot_end;
      TextView tvShootEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvShootEnd == null) {
        break missingId;
      }

      id = R.id.tv_tongxun_type;
      TextView tvTongxunType = ViewBindings.findChildViewById(rootView, id);
      if (tvTongxunType == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView
      // parameter, and clMain is the same object.
      return new FragmentShejiSystemBinding((RelativeLayout) rootView, cbAudio, cbShootEnd, clMain,
          flAudio, flShootEnd, lyBaobaType, lyShootAudio, lyShootEnd, lyTongxunType,
          spinnerBaobaType, spinnerTongxun, tvQiangSheng, tvShootEnd, tvTongxunType, tvType,
          tvVersion);
    }
    // getResourceName turns the numeric ID into its full resource name so the message names the
    // view. For example, if tv_type and tv_version are both absent, id still holds R.id.tv_type at
    // the break, so only tv_type is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
