/*
 * Turns the fragment_set_frisbee layout into a LinearLayout root plus five EditText references, so
 * callers read the text fields through public final fields. Either inflate overload builds the
 * view tree and hands its root to bind. bind resolves every child in field order and either
 * returns a complete binding or throws. The constructor is private, so bind is the only way to get
 * an instance, and every field is non-null once an instance exists.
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

public final class FragmentSetFrisbeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etGun1;

  @NonNull
  public final EditText etGun2;

  @NonNull
  public final EditText etGun3;

  @NonNull
  public final EditText etGun4;

  @NonNull
  public final EditText etGun5;

  private FragmentSetFrisbeeBinding(@NonNull LinearLayout rootView, @NonNull EditText etGun1,
      @NonNull EditText etGun2, @NonNull EditText etGun3, @NonNull EditText etGun4,
      @NonNull EditText etGun5) {
    this.rootView = rootView;
    this.etGun1 = etGun1;
    this.etGun2 = etGun2;
    this.etGun3 = etGun3;
    this.etGun4 = etGun4;
    this.etGun5 = etGun5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetFrisbeeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params from the XML are not applied, and the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetFrisbeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs. The parent is still passed so the root gets layout params suited to it. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_set_frisbee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetFrisbeeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed, which
    // skips the constructor. Lookups stop at the first gap: if et_gun1 is found but et_gun2 is
    // not, the message names et_gun2, and et_gun3 to et_gun5 are never searched.
    missingId: {
      id = R.id.et_gun1;
      EditText etGun1 = ViewBindings.findChildViewById(rootView, id);
      if (etGun1 == null) {
        break missingId;
      }

      id = R.id.et_gun2;
      EditText etGun2 = ViewBindings.findChildViewById(rootView, id);
      if (etGun2 == null) {
        break missingId;
      }

      id = R.id.et_gun3;
      EditText etGun3 = ViewBindings.findChildViewById(rootView, id);
      if (etGun3 == null) {
        break missingId;
      }

      id = R.id.et_gun4;
      EditText etGun4 = ViewBindings.findChildViewById(rootView, id);
      if (etGun4 == null) {
        break missingId;
      }

      id = R.id.et_gun5;
      EditText etGun5 = ViewBindings.findChildViewById(rootView, id);
      if (etGun5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSetFrisbeeBinding((LinearLayout) rootView, etGun1, etGun2, etGun3, etGun4,
          etGun5);
    }
    // getResourceName gives the full package:type/entry name, so a missing fourth field reads
    // "Missing required view with ID: <package>:id/et_gun4".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
