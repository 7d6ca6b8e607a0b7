/*
 * Wraps a layout whose root is a ConstraintLayout, exposing one plain View and two ImageViews as
 * non-null public fields. inflate builds the tree from R.layout.community_layout_new_post_image
 * and passes its root to bind. bind finds the three children by id and creates the instance only
 * when all three are present; otherwise it throws NullPointerException naming the first missing
 * id.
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

public final class CommunityLayoutNewPostImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cancelUploadImageTouchView;

  @NonNull
  public final ImageView cancelUploadImageView;

  @NonNull
  public final ImageView newPostSendImageImageView;

  private CommunityLayoutNewPostImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cancelUploadImageTouchView, @NonNull ImageView cancelUploadImageView,
      @NonNull ImageView newPostSendImageImageView) {
    this.rootView = rootView;
    this.cancelUploadImageTouchView = cancelUploadImageTouchView;
    this.cancelUploadImageView = cancelUploadImageView;
    this.newPostSendImageImageView = newPostSendImageImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutNewPostImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutNewPostImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, because inflating with true would return parent instead of
    // the new root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.community_layout_new_post_image, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutNewPostImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out with id still set to that child's id.
    missingId: {
      id = R.id.cancel_upload_image_touch_view;
      // Typed only as View, so a view of any class with this id satisfies the check.
      View cancelUploadImageTouchView = ViewBindings.findChildViewById(rootView, id);
      if (cancelUploadImageTouchView == null) {
        break missingId;
      }

      id = R.id.cancel_upload_imageView;
      ImageView cancelUploadImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelUploadImageView == null) {
        break missingId;
      }

      id = R.id.newPost_send_image_imageView;
      ImageView newPostSendImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (newPostSendImageImageView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast, after the child checks have
      // passed.
      return new CommunityLayoutNewPostImageBinding((ConstraintLayout) rootView,
          cancelUploadImageTouchView, cancelUploadImageView, newPostSendImageImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
