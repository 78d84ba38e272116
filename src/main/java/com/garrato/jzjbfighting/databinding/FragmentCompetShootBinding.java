/*
 * Binds the views of the fragment_compet_shoot layout to typed fields for code that drives this
 * screen. inflate builds the view tree from the layout resource and passes its root to bind. bind
 * looks up one EditText, four CompetitionStatusView items and the included title block by id, and
 * wraps the title in its own IncludeShjiTitleBinding. A binding object is created only after every
 * lookup has succeeded, so all public fields are non-null and stay fixed for the binding's
 * lifetime.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.target.view.CompetitionStatusView;

public final class FragmentCompetShootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputQr;

  @NonNull
  public final CompetitionStatusView itemInclude1;

  @NonNull
  public final CompetitionStatusView itemInclude2;

  @NonNull
  public final CompetitionStatusView itemInclude3;

  @NonNull
  public final CompetitionStatusView itemInclude4;

  /**
   * Holds the included title's own binding rather than its bare root view, so the title's children
   * are reached through titleRight's fields.
   */
  @NonNull
  public final IncludeShjiTitleBinding titleRight;

  private FragmentCompetShootBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputQr,
      @NonNull CompetitionStatusView itemInclude1, @NonNull CompetitionStatusView itemInclude2,
      @NonNull CompetitionStatusView itemInclude3, @NonNull CompetitionStatusView itemInclude4,
      @NonNull IncludeShjiTitleBinding titleRight) {
    this.rootView = rootView;
    this.etInputQr = etInputQr;
    this.itemInclude1 = itemInclude1;
    this.itemInclude2 = itemInclude2;
    this.itemInclude3 = itemInclude3;
    this.itemInclude4 = itemInclude4;
    this.titleRight = titleRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompetShootBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot apply the layout params declared on the layout's root,
    // and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompetShootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root. Attaching
    // is done separately below, so passing true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_compet_shoot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompetShootBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_input_qr;
      EditText etInputQr = ViewBindings.findChildViewById(rootView, id);
      if (etInputQr == null) {
        break missingId;
      }

      id = R.id.item_include1;
      CompetitionStatusView itemInclude1 = ViewBindings.findChildViewById(rootView, id);
      if (itemInclude1 == null) {
        break missingId;
      }

      id = R.id.item_include2;
      CompetitionStatusView itemInclude2 = ViewBindings.findChildViewById(rootView, id);
      if (itemInclude2 == null) {
        break missingId;
      }

      id = R.id.item_include3;
      CompetitionStatusView itemInclude3 = ViewBindings.findChildViewById(rootView, id);
      if (itemInclude3 == null) {
        break missingId;
      }

      id = R.id.item_include4;
      CompetitionStatusView itemInclude4 = ViewBindings.findChildViewById(rootView, id);
      if (itemInclude4 == null) {
        break missingId;
      }

      id = R.id.title_right;
      View titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }
      // The included view is bound by its own bind method, which can fail on its own if one of its
      // children is absent.
      IncludeShjiTitleBinding binding_titleRight = IncludeShjiTitleBinding.bind(titleRight);

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCompetShootBinding((LinearLayout) rootView, etInputQr, itemInclude1,
          itemInclude2, itemInclude3, itemInclude4, binding_titleRight);
    }
    // This point is reached only through a break, when id still holds the first id whose lookup
    // returned null. For example, if item_include2 is absent, the message names item_include2 and
    // item_include3, item_include4 and title_right are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
