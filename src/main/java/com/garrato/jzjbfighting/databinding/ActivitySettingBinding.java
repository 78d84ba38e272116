/*
 * Binds the activity_setting layout: three LinearLayout rows ly_privace, ly_user_pro and ly_ver, a
 * TitleBarView and a TextView tv_ver, all below a LinearLayout root. Both inflate overloads
 * delegate to bind, which resolves the five ids in declaration order. The private constructor runs
 * only when all five are found, so every public field is non-null. Any miss ends in a
 * NullPointerException naming the first id not found. The class holds view references only and
 * sets no listeners or text.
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
import com.garrato.jzjbfighting.view.TitleBarView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyPrivace;

  @NonNull
  public final LinearLayout lyUserPro;

  @NonNull
  public final LinearLayout lyVer;

  /**
   * Declared as the app's TitleBarView, so a view of another class under mTitleBarView fails in
   * bind with ClassCastException.
   */
  @NonNull
  public final TitleBarView mTitleBarView;

  @NonNull
  public final TextView tvVer;

  /**
   * Reached only from bind after all five lookups succeed.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyPrivace,
      @NonNull LinearLayout lyUserPro, @NonNull LinearLayout lyVer,
      @NonNull TitleBarView mTitleBarView, @NonNull TextView tvVer) {
    this.rootView = rootView;
    this.lyPrivace = lyPrivace;
    this.lyUserPro = lyUserPro;
    this.lyVer = lyVer;
    this.mTitleBarView = mTitleBarView;
    this.tvVer = tvVer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: no container is given, so the root comes back unattached and its
    // layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the LinearLayout as the returned view for bind; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    // For example, when ly_ver is the only missing view, ly_privace and ly_user_pro are found, id
    // holds R.id.ly_ver at the break, and the last two lookups are skipped.
    missingId: {
      id = R.id.ly_privace;
      LinearLayout lyPrivace = ViewBindings.findChildViewById(rootView, id);
      if (lyPrivace == null) {
        break missingId;
      }

      id = R.id.ly_user_pro;
      LinearLayout lyUserPro = ViewBindings.findChildViewById(rootView, id);
      if (lyUserPro == null) {
        break missingId;
      }

      id = R.id.ly_ver;
      LinearLayout lyVer = ViewBindings.findChildViewById(rootView, id);
      if (lyVer == null) {
        break missingId;
      }

      id = R.id.mTitleBarView;
      TitleBarView mTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBarView == null) {
        break missingId;
      }

      id = R.id.tv_ver;
      TextView tvVer = ViewBindings.findChildViewById(rootView, id);
      if (tvVer == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, lyPrivace, lyUserPro, lyVer,
          mTitleBarView, tvVer);
    }
    // Resolves the failing id to its resource name, such as one ending in id/tv_ver, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
