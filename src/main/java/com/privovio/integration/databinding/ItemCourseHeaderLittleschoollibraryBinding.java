/*
 * Binds the item_course_header_littleschoollibrary layout and gives typed access to its six text
 * views, a CircleProgressBar, two guidelines and a button under the root ConstraintLayout. inflate
 * builds the tree and passes it to bind. bind resolves all ten children in a fixed order, and
 * every one of them must exist. The first one that is missing stops the binding with an exception
 * naming its id, so the returned object always has every field set.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_littleschoollibrary.view.CircleProgressBar;
import com.privovio.integration.R;

public final class ItemCourseHeaderLittleschoollibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorTextView;

  @NonNull
  public final TextView bookTextView;

  @NonNull
  public final TextView completedUnitsTextView;

  /**
   * Typed as the CircleProgressBar view class. findChildViewById returns its result generically
   * and the assignment casts it, so a different view type under this id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final CircleProgressBar courseCircleProgressBar;

  /**
   * Guidelines only position other views in a ConstraintLayout, but bind still requires both of
   * them. Removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline courseGuideline1;

  @NonNull
  public final Guideline courseGuideline2;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView lastReadUnitTextView;

  @NonNull
  public final Button learnButton;

  @NonNull
  public final TextView titleTextView;

  private ItemCourseHeaderLittleschoollibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorTextView, @NonNull TextView bookTextView,
      @NonNull TextView completedUnitsTextView,
      @NonNull CircleProgressBar courseCircleProgressBar, @NonNull Guideline courseGuideline1,
      @NonNull Guideline courseGuideline2, @NonNull TextView descriptionTextView,
      @NonNull TextView lastReadUnitTextView, @NonNull Button learnButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.authorTextView = authorTextView;
    this.bookTextView = bookTextView;
    this.completedUnitsTextView = completedUnitsTextView;
    this.courseCircleProgressBar = courseCircleProgressBar;
    this.courseGuideline1 = courseGuideline1;
    this.courseGuideline2 = courseGuideline2;
    this.descriptionTextView = descriptionTextView;
    this.lastReadUnitTextView = lastReadUnitTextView;
    this.learnButton = learnButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseHeaderLittleschoollibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseHeaderLittleschoollibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and attaching happens in the
    // step below. Callers that pass true for attachToParent must also pass a non-null parent.
    View root = inflater.inflate(R.layout.item_course_header_littleschoollibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseHeaderLittleschoollibraryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each lookup first records its id, so a break carries the failing id out of the block and
    // leaves later views unsearched. For example, if the first three text views are found but
    // course_circleProgressBar is missing, id holds R.id.course_circleProgressBar and the six
    // later lookups never run.
    missingId: {
      id = R.id.author_textView;
      TextView authorTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorTextView == null) {
        break missingId;
      }

      id = R.id.book_textView;
      TextView bookTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookTextView == null) {
        break missingId;
      }

      id = R.id.completedUnits_textView;
      TextView completedUnitsTextView = ViewBindings.findChildViewById(rootView, id);
      if (completedUnitsTextView == null) {
        break missingId;
      }

      id = R.id.course_circleProgressBar;
      CircleProgressBar courseCircleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (courseCircleProgressBar == null) {
        break missingId;
      }

      id = R.id.course_guideline1;
      Guideline courseGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (courseGuideline1 == null) {
        break missingId;
      }

      id = R.id.course_guideline2;
      Guideline courseGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (courseGuideline2 == null) {
        break missingId;
      }

      id = R.id.description_textView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.lastReadUnit_textView;
      TextView lastReadUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastReadUnitTextView == null) {
        break missingId;
      }

      // The button is looked up like every other child. A layout where this id refers to a
      // non-Button view fails with a ClassCastException here, not with the missing-view message.
      id = R.id.learn_button;
      Button learnButton = ViewBindings.findChildViewById(rootView, id);
      if (learnButton == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ItemCourseHeaderLittleschoollibraryBinding((ConstraintLayout) rootView,
          authorTextView, bookTextView, completedUnitsTextView, courseCircleProgressBar,
          courseGuideline1, courseGuideline2, descriptionTextView, lastReadUnitTextView,
          learnButton, titleTextView);
    }
    // getResourceName gives the id's package:type/entry name, so a missing learn_button produces a
    // message ending in id/learn_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
