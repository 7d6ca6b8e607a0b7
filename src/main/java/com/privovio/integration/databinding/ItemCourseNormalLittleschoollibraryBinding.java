/*
 * Binds the views of the item_course_normal_littleschoollibrary layout to typed final fields so
 * callers can reach them without repeated lookups. Both inflate overloads create the view tree and
 * pass its root to bind. bind resolves eight child views by ID in a fixed order and builds the
 * instance through the private constructor, so every public field is non-null once an instance
 * exists. A missing child stops binding with a NullPointerException naming that resource, and the
 * root must be a ConstraintLayout because bind casts it.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class ItemCourseNormalLittleschoollibraryBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and exposed only through getRoot, which narrows the
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkCircleImageView;

  /**
   * A ConstraintLayout Barrier positions other views rather than drawing content, yet bind still
   * requires it, so a layout without it fails to bind.
   */
  @NonNull
  public final Barrier item1Barrier;

  @NonNull
  public final ImageView item1ChevronImageView;

  @NonNull
  public final ConstraintLayout item1ConstraintLayout;

  @NonNull
  public final TextView item1NameTextView;

  @NonNull
  public final TextView item1ViewCountTextView;

  @NonNull
  public final TextView learnTextView;

  @NonNull
  public final View lineView;

  /**
   * Private, so instances come only from bind, which passes references it has already checked for
   * null.
   */
  private ItemCourseNormalLittleschoollibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkCircleImageView, @NonNull Barrier item1Barrier,
      @NonNull ImageView item1ChevronImageView, @NonNull ConstraintLayout item1ConstraintLayout,
      @NonNull TextView item1NameTextView, @NonNull TextView item1ViewCountTextView,
      @NonNull TextView learnTextView, @NonNull View lineView) {
    this.rootView = rootView;
    this.checkCircleImageView = checkCircleImageView;
    this.item1Barrier = item1Barrier;
    this.item1ChevronImageView = item1ChevronImageView;
    this.item1ConstraintLayout = item1ConstraintLayout;
    this.item1NameTextView = item1NameTextView;
    this.item1ViewCountTextView = item1ViewCountTextView;
    this.learnTextView = learnTextView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseNormalLittleschoollibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseNormalLittleschoollibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params while still
    // returning the layout's own root. Attachment, if wanted, happens separately. attachToParent
    // true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_course_normal_littleschoollibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseNormalLittleschoollibraryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its ID is reported below.
    int id;
    missingId: {
      // Each lookup stores its ID in id first, so after a break, id holds the missing view. For
      // example, if checkCircle_imageView is found but item1_barrier is not, the second check
      // breaks with id equal to R.id.item1_barrier, and that name is reported.
      id = R.id.checkCircle_imageView;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has that ID.
      ImageView checkCircleImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkCircleImageView == null) {
        break missingId;
      }

      id = R.id.item1_barrier;
      Barrier item1Barrier = ViewBindings.findChildViewById(rootView, id);
      if (item1Barrier == null) {
        break missingId;
      }

      id = R.id.item1_chevron_imageView;
      ImageView item1ChevronImageView = ViewBindings.findChildViewById(rootView, id);
      if (item1ChevronImageView == null) {
        break missingId;
      }

      id = R.id.item1_constraintLayout;
      ConstraintLayout item1ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (item1ConstraintLayout == null) {
        break missingId;
      }

      id = R.id.item1_name_textView;
      TextView item1NameTextView = ViewBindings.findChildViewById(rootView, id);
      if (item1NameTextView == null) {
        break missingId;
      }

      id = R.id.item1_viewCount_textView;
      TextView item1ViewCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (item1ViewCountTextView == null) {
        break missingId;
      }

      id = R.id.learn_TextView;
      TextView learnTextView = ViewBindings.findChildViewById(rootView, id);
      if (learnTextView == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemCourseNormalLittleschoollibraryBinding((ConstraintLayout) rootView,
          checkCircleImageView, item1Barrier, item1ChevronImageView, item1ConstraintLayout,
          item1NameTextView, item1ViewCountTextView, learnTextView, lineView);
    }
    // Reached only through a break, since the success path returns inside the block.
    // getResourceName turns the numeric ID into package:type/entry form so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
