/*
 * Holds direct references to the views of the include_arrow_game_header_his layout, whose root
 * must be a FrameLayout. The inflate overloads create the layout and pass its root to bind. bind
 * also serves a layout included elsewhere: it finds each required child by ID and constructs the
 * object only after all of them are present. Otherwise it throws, naming the first missing ID.
 */
package com.garrato.jzjbfighting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrato.jzjbfighting.R;

public final class IncludeArrowGameHeaderHisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A descendant found by fl_item, not the root: the lookup skips the root itself, so this differs
   * from getRoot() even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout flItem;

  /**
   * Declared as TableLayout, so the view under tl_body must be a TableLayout or a subclass for the
   * lookup to succeed.
   */
  @NonNull
  public final TableLayout tlBody;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDoc;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvJu;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRing;

  @NonNull
  public final TextView tvStudentCode;

  @NonNull
  public final TextView tvTime;

  private IncludeArrowGameHeaderHisBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flItem, @NonNull TableLayout tlBody, @NonNull TextView tvDate,
      @NonNull TextView tvDoc, @NonNull TextView tvIndex, @NonNull TextView tvJu,
      @NonNull TextView tvName, @NonNull TextView tvRing, @NonNull TextView tvStudentCode,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flItem = flItem;
    this.tlBody = tlBody;
    this.tvDate = tvDate;
    this.tvDoc = tvDoc;
    this.tvIndex = tvIndex;
    this.tvJu = tvJu;
    this.tvName = tvName;
    this.tvRing = tvRing;
    this.tvStudentCode = tvStudentCode;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeArrowGameHeaderHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeArrowGameHeaderHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout root rather than the parent; a
    // true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.include_arrow_game_header_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeArrowGameHeaderHisBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in field order; the first null leaves the block with id set to that child's ID.
    missingId: {
      id = R.id.fl_item;
      FrameLayout flItem = ViewBindings.findChildViewById(rootView, id);
      if (flItem == null) {
        break missingId;
      }

      id = R.id.tl_body;
      TableLayout tlBody = ViewBindings.findChildViewById(rootView, id);
      if (tlBody == null) {
        break missingId;
      }

      id = R.id.tv_date;
      // A view of another class under this ID fails the assignment with ClassCastException rather
      // than being treated as missing.
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_doc;
      TextView tvDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvDoc == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_ju;
      TextView tvJu = ViewBindings.findChildViewById(rootView, id);
      if (tvJu == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ring;
      TextView tvRing = ViewBindings.findChildViewById(rootView, id);
      if (tvRing == null) {
        break missingId;
      }

      id = R.id.tv_student_code;
      TextView tvStudentCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentCode == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when every child was found; the root is cast here, after all lookups, so a
      // wrong root type surfaces only once the children are present.
      return new IncludeArrowGameHeaderHisBinding((FrameLayout) rootView, flItem, tlBody, tvDate,
          tvDoc, tvIndex, tvJu, tvName, tvRing, tvStudentCode, tvTime);
    }
    // For example, if tv_ring and tv_time are both absent, id holds R.id.tv_ring at the break, so
    // getResourceName yields that full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
