/*
 * Wraps the community_layout_skeleton_video_base layout, giving typed access to its root
 * ConstraintLayout and three plain View children. Instances come only from inflate or bind.
 * inflate builds the tree from the layout resource, adds it to a parent on request, then passes
 * the root to bind. bind looks up each child in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first missing id. All fields are final and set once in
 * the private constructor.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class CommunityLayoutSkeletonVideoBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View skeletonSecondContentStripTextView;

  @NonNull
  public final View skeletonThirdContentStripTextView;

  @NonNull
  public final View skeletonTopImageView;

  private CommunityLayoutSkeletonVideoBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull View skeletonSecondContentStripTextView,
      @NonNull View skeletonThirdContentStripTextView, @NonNull View skeletonTopImageView) {
    this.rootView = rootView;
    this.skeletonSecondContentStripTextView = skeletonSecondContentStripTextView;
    this.skeletonThirdContentStripTextView = skeletonThirdContentStripTextView;
    this.skeletonTopImageView = skeletonTopImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutSkeletonVideoBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root has no layout params
    // from a container until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutSkeletonVideoBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true the root is added just
    // below, which needs a non-null parent. A non-null parent still lets the inflater build layout
    // params for the root.
    View root = inflater.inflate(R.layout.community_layout_skeleton_video_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutSkeletonVideoBaseBinding bind(@NonNull View rootView) {
    int id;
    // Checks run top to bottom. The first null breaks out of this labelled block and skips the
    // return, so only one id is ever reported.
    missingId: {
      View skeletonSecondContentStripTextView = ViewBindings.findChildViewById(rootView, R.id.skeleton_second_content_strip_textView);
      if (skeletonSecondContentStripTextView == null) {
        id = R.id.skeleton_second_content_strip_textView;
        break missingId;
      }
      View skeletonThirdContentStripTextView = ViewBindings.findChildViewById(rootView, R.id.skeleton_third_content_strip_textView);
      if (skeletonThirdContentStripTextView == null) {
        id = R.id.skeleton_third_content_strip_textView;
        break missingId;
      }
      View skeletonTopImageView = ViewBindings.findChildViewById(rootView, R.id.skeleton_top_image_view);
      if (skeletonTopImageView == null) {
        id = R.id.skeleton_top_image_view;
        break missingId;
      }
      return new CommunityLayoutSkeletonVideoBaseBinding((ConstraintLayout) rootView,
          skeletonSecondContentStripTextView, skeletonThirdContentStripTextView,
          skeletonTopImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
