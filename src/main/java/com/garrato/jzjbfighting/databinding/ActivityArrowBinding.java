/*
 * Holds typed references to the views of the arrow activity layout: a title include and left,
 * middle and right panel includes, each wrapped in its own nested binding. inflate builds the view
 * tree and passes its root to bind. bind looks up every required child by id and then either
 * builds the binding or throws, naming the first id it could not find. Once an instance exists,
 * every public field is therefore non-null.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class ActivityArrowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeArrowTitleBinding mTitleView;

  @NonNull
  public final ArrowMainLeftBinding mainLeft;

  @NonNull
  public final ArrowMainMiddleBinding mainMiddle;

  @NonNull
  public final ArrowMainRightBinding mainRight;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private ActivityArrowBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeArrowTitleBinding mTitleView, @NonNull ArrowMainLeftBinding mainLeft,
      @NonNull ArrowMainMiddleBinding mainMiddle, @NonNull ArrowMainRightBinding mainRight) {
    this.rootView = rootView;
    this.mTitleView = mTitleView;
    this.mainLeft = mainLeft;
    this.mainMiddle = mainMiddle;
    this.mainRight = mainRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply only layout params, and the view is attached just below
    // instead. If attachToParent is true, parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArrowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, so the
    // code after the block can report it. For example, if main_middle is absent, the title and
    // left lookups succeed, id becomes R.id.main_middle, and the exception names that id.
    missingId: {
      id = R.id.mTitleView;
      View mTitleView = ViewBindings.findChildViewById(rootView, id);
      if (mTitleView == null) {
        break missingId;
      }
      // The included view gets its own binding, whose bind checks the include's children in the
      // same way and may throw for them.
      IncludeArrowTitleBinding binding_mTitleView = IncludeArrowTitleBinding.bind(mTitleView);

      id = R.id.main_left;
      View mainLeft = ViewBindings.findChildViewById(rootView, id);
      if (mainLeft == null) {
        break missingId;
      }
      ArrowMainLeftBinding binding_mainLeft = ArrowMainLeftBinding.bind(mainLeft);

      id = R.id.main_middle;
      View mainMiddle = ViewBindings.findChildViewById(rootView, id);
      if (mainMiddle == null) {
        break missingId;
      }
      ArrowMainMiddleBinding binding_mainMiddle = ArrowMainMiddleBinding.bind(mainMiddle);

      id = R.id.main_right;
      View mainRight = ViewBindings.findChildViewById(rootView, id);
      if (mainRight == null) {
        break missingId;
      }
      ArrowMainRightBinding binding_mainRight = ArrowMainRightBinding.bind(mainRight);

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityArrowBinding((LinearLayout) rootView, binding_mTitleView,
          binding_mainLeft, binding_mainMiddle, binding_mainRight);
    }
    // getResourceName returns the full package:type/name form of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
