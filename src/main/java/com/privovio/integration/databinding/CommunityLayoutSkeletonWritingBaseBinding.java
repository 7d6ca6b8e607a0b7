/*
 * Gives typed access to the root ConstraintLayout of community_layout_skeleton_writing_base and to
 * its three placeholder Views. A caller either inflates the layout, optionally attaching it to a
 * parent, or binds an existing tree. Both routes end in bind, which resolves every child by id
 * before the private constructor stores them in final fields. If any child is absent, bind throws
 * instead of returning a partial binding.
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

public final class CommunityLayoutSkeletonWritingBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View skeletonSecondContentStripTextView;

  @NonNull
  public final View skeletonThirdContentStripTextView;

  @NonNull
  public final View skeletonTopImageView;

  private CommunityLayoutSkeletonWritingBaseBinding(@NonNull ConstraintLayout rootView,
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
  public static CommunityLayoutSkeletonWritingBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutSkeletonWritingBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation rather than by the inflater, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.community_layout_skeleton_writing_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutSkeletonWritingBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if only skeleton_top_image_view is missing, the first two lookups succeed. The
      // third sets id to that view's id and breaks to the throw, and the message ends with that
      // id's resource name.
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
      // Casting throws ClassCastException when the given root is not a ConstraintLayout.
      return new CommunityLayoutSkeletonWritingBaseBinding((ConstraintLayout) rootView,
          skeletonSecondContentStripTextView, skeletonThirdContentStripTextView,
          skeletonTopImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
