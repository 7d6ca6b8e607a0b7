/*
 * Binds a layout from R.layout.community_layout_post_content_three_or_more_images whose
 * ConstraintLayout root must hold three ImageViews, a plain View and a TextView, each exposed as a
 * non-null public field. inflate builds the tree and passes the root to bind. bind checks the five
 * children in declaration order and creates the instance only when all are present; otherwise it
 * throws, naming the first id it could not find.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class CommunityLayoutPostContentThreeOrMoreImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentLeftThreeMoreImageView;

  @NonNull
  public final ImageView contentRightBottomThreeMoreImageView;

  @NonNull
  public final ImageView contentRightTopThreeMoreImageView;

  /**
   * Typed only as View, so bind accepts a view of any class that carries this id.
   */
  @NonNull
  public final View moreImagesFilterView;

  /**
   * A TextView is required here; a view of another type under this id causes ClassCastException in
   * bind rather than the missing-id exception.
   */
  @NonNull
  public final TextView moreImagesTextView;

  private CommunityLayoutPostContentThreeOrMoreImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentLeftThreeMoreImageView,
      @NonNull ImageView contentRightBottomThreeMoreImageView,
      @NonNull ImageView contentRightTopThreeMoreImageView, @NonNull View moreImagesFilterView,
      @NonNull TextView moreImagesTextView) {
    this.rootView = rootView;
    this.contentLeftThreeMoreImageView = contentLeftThreeMoreImageView;
    this.contentRightBottomThreeMoreImageView = contentRightBottomThreeMoreImageView;
    this.contentRightTopThreeMoreImageView = contentRightTopThreeMoreImageView;
    this.moreImagesFilterView = moreImagesFilterView;
    this.moreImagesTextView = moreImagesTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutPostContentThreeOrMoreImagesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutPostContentThreeOrMoreImagesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, because with true it would return parent instead of the root
    // that bind needs.
    View root = inflater.inflate(R.layout.community_layout_post_content_three_or_more_images, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutPostContentThreeOrMoreImagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before the lookup, so a break leaves id naming the first missing
    // child and skips the rest.
    missingId: {
      id = R.id.content_left_threeMore_imageView;
      ImageView contentLeftThreeMoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftThreeMoreImageView == null) {
        break missingId;
      }

      id = R.id.content_right_bottom_threeMore_imageView;
      ImageView contentRightBottomThreeMoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentRightBottomThreeMoreImageView == null) {
        break missingId;
      }

      id = R.id.content_right_top_threeMore_imageView;
      ImageView contentRightTopThreeMoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentRightTopThreeMoreImageView == null) {
        break missingId;
      }

      id = R.id.more_images_filter_view;
      View moreImagesFilterView = ViewBindings.findChildViewById(rootView, id);
      if (moreImagesFilterView == null) {
        break missingId;
      }

      id = R.id.more_images_textView;
      TextView moreImagesTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreImagesTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new CommunityLayoutPostContentThreeOrMoreImagesBinding((ConstraintLayout) rootView,
          contentLeftThreeMoreImageView, contentRightBottomThreeMoreImageView,
          contentRightTopThreeMoreImageView, moreImagesFilterView, moreImagesTextView);
    }
    // For example, if content_right_top_threeMore_imageView is absent, the left and right-bottom
    // lookups succeed, id is left as R.id.content_right_top_threeMore_imageView, and the filter
    // and text lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
