/*
 * Binds the video preview layout, whose only required child is an image view found by ID under a
 * ConstraintLayout root. inflate creates the tree without attaching it, adds it to the parent if
 * asked, then calls bind. bind throws a NullPointerException naming the ID when the image is
 * absent.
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

public final class IncludeVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView videoPreviewImageView;

  private IncludeVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView videoPreviewImageView) {
    this.rootView = rootView;
    this.videoPreviewImageView = videoPreviewImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.include_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVideoPreviewBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view is missing.
    int id;
    missingId: {
      id = R.id.video_preview_imageView;
      ImageView videoPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewImageView == null) {
        break missingId;
      }

      // This line is reached only when the image was found. The cast assumes the root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new IncludeVideoPreviewBinding((ConstraintLayout) rootView, videoPreviewImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
