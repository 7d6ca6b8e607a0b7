/*
 * Binds a layout from R.layout.community_layout_post_content_single_image whose ConstraintLayout
 * root must contain one required ImageView, exposed as a non-null public field. inflate builds the
 * tree and hands the root to bind, and bind either returns the finished instance or throws
 * NullPointerException carrying the missing id's resource name.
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

public final class CommunityLayoutPostContentSingleImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentSingleImageView;

  private CommunityLayoutPostContentSingleImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentSingleImageView) {
    this.rootView = rootView;
    this.contentSingleImageView = contentSingleImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutPostContentSingleImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutPostContentSingleImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the new root, while a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.community_layout_post_content_single_image, parent, false);
    // parent is dereferenced here, so it must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutPostContentSingleImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The single lookup means a break can only leave id as R.id.content_single_imageView.
    missingId: {
      id = R.id.content_single_imageView;
      ImageView contentSingleImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentSingleImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails with ClassCastException.
      return new CommunityLayoutPostContentSingleImageBinding((ConstraintLayout) rootView,
          contentSingleImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
