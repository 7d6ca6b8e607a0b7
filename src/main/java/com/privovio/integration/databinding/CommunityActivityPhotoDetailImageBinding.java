/*
 * Binds the photo detail layout's back button, download button and image view to typed fields.
 * Either inflate overload builds the view tree and calls bind. bind looks up the three children in
 * a fixed order and stops at the first missing one with a NullPointerException naming its
 * resource. No public field repeats the root, which is reachable only through getRoot.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class CommunityActivityPhotoDetailImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under back_imageButton must be an AppCompatImageButton or a subclass, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton backImageButton;

  @NonNull
  public final Button downloadImageButton;

  @NonNull
  public final ImageView photoDetailImageView;

  private CommunityActivityPhotoDetailImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backImageButton, @NonNull Button downloadImageButton,
      @NonNull ImageView photoDetailImageView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.downloadImageButton = downloadImageButton;
    this.photoDetailImageView = photoDetailImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityActivityPhotoDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityActivityPhotoDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so the return value is this layout's root.
    // A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.community_activity_photo_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityActivityPhotoDetailImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_imageButton;
      AppCompatImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.download_image_button;
      Button downloadImageButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadImageButton == null) {
        break missingId;
      }

      id = R.id.photo_detail_imageView;
      ImageView photoDetailImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoDetailImageView == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups have succeeded. So a missing child is
      // reported first, and a root that is not a ConstraintLayout throws a ClassCastException only
      // when every child was found.
      return new CommunityActivityPhotoDetailImageBinding((ConstraintLayout) rootView,
          backImageButton, downloadImageButton, photoDetailImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
