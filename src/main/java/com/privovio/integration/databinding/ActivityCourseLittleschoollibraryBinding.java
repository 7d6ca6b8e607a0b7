/*
 * Inflates or binds the activity_course_littleschoollibrary layout and hands back its toolbar,
 * title text view and RecyclerView as final fields. The no-parent inflate overload calls the
 * three-argument one, which calls bind. bind looks up each child by id in a fixed order and throws
 * a NullPointerException, naming the first id not found, if any lookup returns null. A
 * RecyclerView obtained here has no adapter or layout manager set by this code.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class ActivityCourseLittleschoollibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar courseToolbar;

  @NonNull
  public final TextView mineBarTitleTextView;

  @NonNull
  public final RecyclerView unitRecyclerView;

  /**
   * Private; bind is the only caller and supplies only non-null views.
   */
  private ActivityCourseLittleschoollibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar courseToolbar, @NonNull TextView mineBarTitleTextView,
      @NonNull RecyclerView unitRecyclerView) {
    this.rootView = rootView;
    this.courseToolbar = courseToolbar;
    this.mineBarTitleTextView = mineBarTitleTextView;
    this.unitRecyclerView = unitRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseLittleschoollibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseLittleschoollibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the same bind path runs whether or not the
    // caller asked to attach.
    View root = inflater.inflate(R.layout.activity_course_littleschoollibrary, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseLittleschoollibraryBinding bind(@NonNull View rootView) {
    // Left holding the id of the failed lookup when the labeled block is exited early.
    int id;
    missingId: {
      // Order matters for the error report: if the toolbar and the RecyclerView are both absent,
      // the message names course_toolbar only.
      id = R.id.course_toolbar;
      Toolbar courseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (courseToolbar == null) {
        break missingId;
      }

      id = R.id.mine_barTitle_textView;
      TextView mineBarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mineBarTitleTextView == null) {
        break missingId;
      }

      id = R.id.unit_recyclerView;
      RecyclerView unitRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (unitRecyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all lookups; a root of another type
      // throws ClassCastException.
      return new ActivityCourseLittleschoollibraryBinding((ConstraintLayout) rootView, courseToolbar,
          mineBarTitleTextView, unitRecyclerView);
    }
    // Converts the numeric id into its resource name, for example one ending in
    // "id/unit_recyclerView" when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
