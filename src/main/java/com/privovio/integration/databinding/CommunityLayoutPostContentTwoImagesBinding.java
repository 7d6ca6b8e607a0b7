/*
 * Binds a layout from R.layout.community_layout_post_content_two_images whose ConstraintLayout
 * root must contain two required ImageViews, exposed as non-null public fields. inflate builds the
 * tree and hands the root to bind, which looks up both children by id. bind returns an instance
 * only when both lookups succeed; otherwise it throws NullPointerException naming the first
 * missing id.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class CommunityLayoutPostContentTwoImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentLeftTwoImageView;

  @NonNull
  public final ImageView contentRightTwoImageView;

  private CommunityLayoutPostContentTwoImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentLeftTwoImageView, @NonNull ImageView contentRightTwoImageView) {
    this.rootView = rootView;
    this.contentLeftTwoImageView = contentLeftTwoImageView;
    this.contentRightTwoImageView = contentRightTwoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutPostContentTwoImagesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutPostContentTwoImagesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the new root; with true it would return
    // parent.
    View root = inflater.inflate(R.layout.community_layout_post_content_two_images, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutPostContentTwoImagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id holding whichever of the two ids was looked up last, which is the missing
    // one.
    missingId: {
      id = R.id.content_left_two_imageView;
      ImageView contentLeftTwoImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftTwoImageView == null) {
        break missingId;
      }

      id = R.id.content_right_two_imageView;
      // Checked only after the left view was found; if both are missing, only the left id is
      // reported.
      ImageView contentRightTwoImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentRightTwoImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CommunityLayoutPostContentTwoImagesBinding((ConstraintLayout) rootView,
          contentLeftTwoImageView, contentRightTwoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
