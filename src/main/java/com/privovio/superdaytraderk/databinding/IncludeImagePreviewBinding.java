/*
 * Gives typed access to three ImageViews under a ConstraintLayout root. Both inflate overloads end
 * in bind, which looks up the three views in order and throws on the first missing one, so a built
 * binding always holds all three image views.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

public final class IncludeImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePreview1ImageView;

  @NonNull
  public final ImageView imagePreview2ImageView;

  @NonNull
  public final ImageView imagePreview3ImageView;

  private IncludeImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePreview1ImageView, @NonNull ImageView imagePreview2ImageView,
      @NonNull ImageView imagePreview3ImageView) {
    this.rootView = rootView;
    this.imagePreview1ImageView = imagePreview1ImageView;
    this.imagePreview2ImageView = imagePreview2ImageView;
    this.imagePreview3ImageView = imagePreview3ImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so a non-null parent only provides layout params. The
    // following addView attaches on request and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.include_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id first. If image_preview2_imageView is absent, the block exits at
    // the second check and the error names that ID, never the third.
    missingId: {
      id = R.id.image_preview1_imageView;
      ImageView imagePreview1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview1ImageView == null) {
        break missingId;
      }

      id = R.id.image_preview2_imageView;
      ImageView imagePreview2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview2ImageView == null) {
        break missingId;
      }

      id = R.id.image_preview3_imageView;
      ImageView imagePreview3ImageView = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview3ImageView == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null; the root must be a ConstraintLayout
      // for the cast to succeed.
      return new IncludeImagePreviewBinding((ConstraintLayout) rootView, imagePreview1ImageView,
          imagePreview2ImageView, imagePreview3ImageView);
    }
    // Builds the message from the resource name of the missing ID, so the failure points at the
    // exact view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
