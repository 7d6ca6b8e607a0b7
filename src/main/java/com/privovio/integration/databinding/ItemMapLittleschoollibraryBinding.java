/*
 * Binds the views of the item_map_littleschoollibrary layout to typed final fields. The layout
 * carries a title, a Group, two line views and two parallel sets of course views. Each set has a
 * container, progress bar, icon, title button and star. Both inflate overloads create the tree and
 * hand its root to bind. bind resolves fourteen children by ID in a fixed order and passes them to
 * the private constructor, so every field is non-null once an instance exists. The first missing
 * child aborts binding with a NullPointerException naming its resource, and the root must be a
 * ConstraintLayout because bind casts it.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_littleschoollibrary.view.CircleProgressBar;
import com.privovio.integration.R;

public final class ItemMapLittleschoollibraryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemLeftLineView1;

  @NonNull
  public final View itemRightLineView1;

  /**
   * Typed as CircleProgressBar, so the view with map_circleProgressBar must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final CircleProgressBar mapCircleProgressBar;

  /**
   * The fields ending in 2 match the unsuffixed progress bar, container, course icon, title button
   * and star image one for one. A change to one set of views in the layout needs the matching
   * field in the other set kept in step here.
   */
  @NonNull
  public final CircleProgressBar mapCircleProgressBar2;

  @NonNull
  public final ConstraintLayout mapConstraintLayout1;

  @NonNull
  public final ConstraintLayout mapConstraintLayout2;

  @NonNull
  public final ImageView mapCourseIconImageView;

  @NonNull
  public final ImageView mapCourseIconImageView2;

  @NonNull
  public final Button mapCourseTitleButton;

  @NonNull
  public final Button mapCourseTitleButton2;

  /**
   * A ConstraintLayout Group controls visibility of the views it references. Which views those are
   * is set in the layout, not here.
   */
  @NonNull
  public final Group mapGroup;

  @NonNull
  public final ImageView mapStarImageView;

  @NonNull
  public final ImageView mapStarImageView2;

  @NonNull
  public final TextView mapTitleTextView;

  /**
   * Private, so instances come only from bind after all fourteen references are checked for null.
   */
  private ItemMapLittleschoollibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemLeftLineView1, @NonNull View itemRightLineView1,
      @NonNull CircleProgressBar mapCircleProgressBar,
      @NonNull CircleProgressBar mapCircleProgressBar2,
      @NonNull ConstraintLayout mapConstraintLayout1, @NonNull ConstraintLayout mapConstraintLayout2,
      @NonNull ImageView mapCourseIconImageView, @NonNull ImageView mapCourseIconImageView2,
      @NonNull Button mapCourseTitleButton, @NonNull Button mapCourseTitleButton2,
      @NonNull Group mapGroup, @NonNull ImageView mapStarImageView,
      @NonNull ImageView mapStarImageView2, @NonNull TextView mapTitleTextView) {
    this.rootView = rootView;
    this.itemLeftLineView1 = itemLeftLineView1;
    this.itemRightLineView1 = itemRightLineView1;
    this.mapCircleProgressBar = mapCircleProgressBar;
    this.mapCircleProgressBar2 = mapCircleProgressBar2;
    this.mapConstraintLayout1 = mapConstraintLayout1;
    this.mapConstraintLayout2 = mapConstraintLayout2;
    this.mapCourseIconImageView = mapCourseIconImageView;
    this.mapCourseIconImageView2 = mapCourseIconImageView2;
    this.mapCourseTitleButton = mapCourseTitleButton;
    this.mapCourseTitleButton2 = mapCourseTitleButton2;
    this.mapGroup = mapGroup;
    this.mapStarImageView = mapStarImageView;
    this.mapStarImageView2 = mapStarImageView2;
    this.mapTitleTextView = mapTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapLittleschoollibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapLittleschoollibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root while a non-null
    // parent still supplies layout params. Attachment is done separately below.
    View root = inflater.inflate(R.layout.item_map_littleschoollibrary, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child fails only once the root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ItemMapLittleschoollibraryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its ID is reported below.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view just searched for. For
      // example, if both line views and map_circleProgressBar are found but map_circleProgressBar2
      // is not, the fourth check breaks with id equal to R.id.map_circleProgressBar2.
      id = R.id.item_leftLine_view1;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // when the ID is absent.
      View itemLeftLineView1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLeftLineView1 == null) {
        break missingId;
      }

      id = R.id.item_rightLine_view1;
      View itemRightLineView1 = ViewBindings.findChildViewById(rootView, id);
      if (itemRightLineView1 == null) {
        break missingId;
      }

      id = R.id.map_circleProgressBar;
      // The generic result is cast to the local's type at assignment. A view with this ID but a
      // different class throws ClassCastException instead of taking the break path.
      CircleProgressBar mapCircleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mapCircleProgressBar == null) {
        break missingId;
      }

      id = R.id.map_circleProgressBar2;
      CircleProgressBar mapCircleProgressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (mapCircleProgressBar2 == null) {
        break missingId;
      }

      id = R.id.map_constraintLayout1;
      ConstraintLayout mapConstraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (mapConstraintLayout1 == null) {
        break missingId;
      }

      id = R.id.map_constraintLayout2;
      ConstraintLayout mapConstraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (mapConstraintLayout2 == null) {
        break missingId;
      }

      id = R.id.map_courseIcon_imageView;
      ImageView mapCourseIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (mapCourseIconImageView == null) {
        break missingId;
      }

      id = R.id.map_courseIcon_imageView2;
      ImageView mapCourseIconImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (mapCourseIconImageView2 == null) {
        break missingId;
      }

      id = R.id.map_courseTitle_button;
      Button mapCourseTitleButton = ViewBindings.findChildViewById(rootView, id);
      if (mapCourseTitleButton == null) {
        break missingId;
      }

      id = R.id.map_courseTitle_button2;
      Button mapCourseTitleButton2 = ViewBindings.findChildViewById(rootView, id);
      if (mapCourseTitleButton2 == null) {
        break missingId;
      }

      id = R.id.map_group;
      // Group is itself a View in the hierarchy, so it is found by ID like any other child.
      Group mapGroup = ViewBindings.findChildViewById(rootView, id);
      if (mapGroup == null) {
        break missingId;
      }

      id = R.id.map_star_imageView;
      ImageView mapStarImageView = ViewBindings.findChildViewById(rootView, id);
      if (mapStarImageView == null) {
        break missingId;
      }

      id = R.id.map_star_imageView2;
      ImageView mapStarImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (mapStarImageView2 == null) {
        break missingId;
      }

      id = R.id.map_title_textView;
      TextView mapTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mapTitleTextView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemMapLittleschoollibraryBinding((ConstraintLayout) rootView, itemLeftLineView1,
          itemRightLineView1, mapCircleProgressBar, mapCircleProgressBar2, mapConstraintLayout1,
          mapConstraintLayout2, mapCourseIconImageView, mapCourseIconImageView2,
          mapCourseTitleButton, mapCourseTitleButton2, mapGroup, mapStarImageView, mapStarImageView2,
          mapTitleTextView);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
