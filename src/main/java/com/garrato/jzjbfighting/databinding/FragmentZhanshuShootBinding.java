/*
 * Holds direct references to the views of the fragment_zhanshu_shoot layout, whose root must be a
 * LinearLayout. Three children are included layouts, and each is wrapped in its own binding class.
 * The inflate overloads create the layout and pass its root to bind. bind looks up every child in
 * a fixed order, builds nested bindings as it goes, and constructs the object only when everything
 * was found. The nested bindings are exposed as public fields, so callers reach their views
 * through them.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.view.TimerView;

public final class FragmentZhanshuShootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  /**
   * Typed TextView despite the button-style name, so the layout may use any TextView subclass
   * under btn_print.
   */
  @NonNull
  public final TextView btnPrint;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flZhanshu;

  /**
   * A nested binding rather than a view; its own fields give access to the included layout's
   * children, and its root is the view found under in_right.
   */
  @NonNull
  public final IncludeZhanshuShejiListHeaderBinding inRight;

  @NonNull
  public final IncludeZhanshuShejiRightBinding includeRightTop;

  @NonNull
  public final LinearLayout lyZhanshuLeft;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Custom view from the app's view package; the lookup only succeeds when the view under
   * mTimerView is a TimerView.
   */
  @NonNull
  public final TimerView mTimerView;

  @NonNull
  public final LinearLayout rightBottom;

  @NonNull
  public final IncludeShjiTitleBinding titleRight;

  @NonNull
  public final TextView tvBaNo;

  @NonNull
  public final TextView tvTime;

  private FragmentZhanshuShootBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull TextView btnPrint, @NonNull Button btnReset, @NonNull Button btnStart,
      @NonNull FrameLayout flLeft, @NonNull FrameLayout flZhanshu,
      @NonNull IncludeZhanshuShejiListHeaderBinding inRight,
      @NonNull IncludeZhanshuShejiRightBinding includeRightTop,
      @NonNull LinearLayout lyZhanshuLeft, @NonNull RecyclerView mRecyclerView,
      @NonNull TimerView mTimerView, @NonNull LinearLayout rightBottom,
      @NonNull IncludeShjiTitleBinding titleRight, @NonNull TextView tvBaNo,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnPrint = btnPrint;
    this.btnReset = btnReset;
    this.btnStart = btnStart;
    this.flLeft = flLeft;
    this.flZhanshu = flZhanshu;
    this.inRight = inRight;
    this.includeRightTop = includeRightTop;
    this.lyZhanshuLeft = lyZhanshuLeft;
    this.mRecyclerView = mRecyclerView;
    this.mTimerView = mTimerView;
    this.rightBottom = rightBottom;
    this.titleRight = titleRight;
    this.tvBaNo = tvBaNo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZhanshuShootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZhanshuShootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_zhanshu_shoot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZhanshuShootBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // On a break, id still holds the ID of the first absent child, and the exception after the
    // block reports it.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_print;
      TextView btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.fl_left;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.fl_zhanshu;
      FrameLayout flZhanshu = ViewBindings.findChildViewById(rootView, id);
      if (flZhanshu == null) {
        break missingId;
      }

      id = R.id.in_right;
      // Looked up as a plain View because it is handed straight to the included layout's own bind
      // rather than stored.
      View inRight = ViewBindings.findChildViewById(rootView, id);
      if (inRight == null) {
        break missingId;
      }
      // The nested bind checks the included layout's children and may throw its own
      // NullPointerException naming an ID inside the include. Because that happens here, it takes
      // precedence over any later miss such as tv_time.
      IncludeZhanshuShejiListHeaderBinding binding_inRight = IncludeZhanshuShejiListHeaderBinding.bind(inRight);

      id = R.id.include_right_top;
      View includeRightTop = ViewBindings.findChildViewById(rootView, id);
      if (includeRightTop == null) {
        break missingId;
      }
      IncludeZhanshuShejiRightBinding binding_includeRightTop = IncludeZhanshuShejiRightBinding.bind(includeRightTop);

      id = R.id.ly_zhanshu_left;
      LinearLayout lyZhanshuLeft = ViewBindings.findChildViewById(rootView, id);
      if (lyZhanshuLeft == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTimerView;
      TimerView mTimerView = ViewBindings.findChildViewById(rootView, id);
      if (mTimerView == null) {
        break missingId;
      }

      id = R.id.right_bottom;
      LinearLayout rightBottom = ViewBindings.findChildViewById(rootView, id);
      if (rightBottom == null) {
        break missingId;
      }

      id = R.id.title_right;
      View titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }
      // Same pattern as the two includes above: a failure inside the title layout is reported
      // before the remaining lookups run.
      IncludeShjiTitleBinding binding_titleRight = IncludeShjiTitleBinding.bind(titleRight);

      id = R.id.tv_ba_no;
      TextView tvBaNo = ViewBindings.findChildViewById(rootView, id);
      if (tvBaNo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a missing child is reported before
      // a wrong root type would cause ClassCastException.
      return new FragmentZhanshuShootBinding((LinearLayout) rootView, btnAdd, btnPrint, btnReset,
          btnStart, flLeft, flZhanshu, binding_inRight, binding_includeRightTop, lyZhanshuLeft,
          mRecyclerView, mTimerView, rightBottom, binding_titleRight, tvBaNo, tvTime);
    }
    // For example, if right_bottom and tv_time are both absent, the break happens at right_bottom,
    // so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
