/*
 * Binds the community_layout_skeleton_forum_base layout. Its six looked-up views are all held as
 * plain View, so callers get only View-level operations on them, such as visibility or background.
 * inflate produces the tree from the layout and passes its root to bind. bind fetches each id in
 * order and throws, naming the first absent id, unless all six are found.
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

public final class CommunityLayoutSkeletonForumBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View even though the name ends in TextView, so TextView methods need a cast.
   */
  @NonNull
  public final View authorNameTextView;

  @NonNull
  public final View postCreateTimeTextView;

  @NonNull
  public final View skeletonFirstContentStripTextView;

  @NonNull
  public final View skeletonProfileImageView;

  @NonNull
  public final View skeletonSecondContentStripTextView;

  @NonNull
  public final View skeletonThirdContentStripTextView;

  /**
   * Called only by bind, once all six views are known to be non-null.
   */
  private CommunityLayoutSkeletonForumBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull View authorNameTextView, @NonNull View postCreateTimeTextView,
      @NonNull View skeletonFirstContentStripTextView, @NonNull View skeletonProfileImageView,
      @NonNull View skeletonSecondContentStripTextView,
      @NonNull View skeletonThirdContentStripTextView) {
    this.rootView = rootView;
    this.authorNameTextView = authorNameTextView;
    this.postCreateTimeTextView = postCreateTimeTextView;
    this.skeletonFirstContentStripTextView = skeletonFirstContentStripTextView;
    this.skeletonProfileImageView = skeletonProfileImageView;
    this.skeletonSecondContentStripTextView = skeletonSecondContentStripTextView;
    this.skeletonThirdContentStripTextView = skeletonThirdContentStripTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutSkeletonForumBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutSkeletonForumBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so that the layout root is returned. A non-null parent still lets the
    // inflater build the root's layout params.
    View root = inflater.inflate(R.layout.community_layout_skeleton_forum_base, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutSkeletonForumBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the missing id. The return
    // runs only when all six views are found.
    missingId: {
      id = R.id.author_name_textView;
      View authorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTextView == null) {
        break missingId;
      }

      id = R.id.post_createTime_textView;
      View postCreateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (postCreateTimeTextView == null) {
        break missingId;
      }

      id = R.id.skeleton_first_content_strip_textView;
      View skeletonFirstContentStripTextView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonFirstContentStripTextView == null) {
        break missingId;
      }

      id = R.id.skeleton_profile_imageView;
      View skeletonProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonProfileImageView == null) {
        break missingId;
      }

      id = R.id.skeleton_second_content_strip_textView;
      View skeletonSecondContentStripTextView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonSecondContentStripTextView == null) {
        break missingId;
      }

      // The sixth and last check. If only this view is absent, the five lookups above succeed and
      // id stays at R.id.skeleton_third_content_strip_textView for the message.
      id = R.id.skeleton_third_content_strip_textView;
      View skeletonThirdContentStripTextView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonThirdContentStripTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CommunityLayoutSkeletonForumBaseBinding((ConstraintLayout) rootView,
          authorNameTextView, postCreateTimeTextView, skeletonFirstContentStripTextView,
          skeletonProfileImageView, skeletonSecondContentStripTextView,
          skeletonThirdContentStripTextView);
    }
    // Reached only by a break. The resource name makes the message show which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
