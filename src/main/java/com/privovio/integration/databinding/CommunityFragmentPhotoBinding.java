/*
 * Binds community_fragment_photo to an object exposing its photo list, scroll view, swipe-refresh
 * layout, two images, share container and share hint. Both inflate methods end in bind, which
 * fetches each child by id and builds the instance only when all are present.
 * photoMainConstrainLayout is not looked up: bind fills it with the root itself, so it and getRoot
 * refer to the same ConstraintLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class CommunityFragmentPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoIconImageView;

  @NonNull
  public final ConstraintLayout photoMainConstrainLayout;

  @NonNull
  public final NestedScrollView photosNestedScrollView;

  @NonNull
  public final RecyclerView photosRecyclerView;

  @NonNull
  public final SwipeRefreshLayout photosSwipeRefreshLayout;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final ConstraintLayout shareContainerConstrainLayout;

  @NonNull
  public final TextView shareImageHintTextView;

  private CommunityFragmentPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView photoIconImageView,
      @NonNull ConstraintLayout photoMainConstrainLayout,
      @NonNull NestedScrollView photosNestedScrollView,
      @NonNull RecyclerView photosRecyclerView,
      @NonNull SwipeRefreshLayout photosSwipeRefreshLayout, @NonNull ImageView profileImageView,
      @NonNull ConstraintLayout shareContainerConstrainLayout,
      @NonNull TextView shareImageHintTextView) {
    this.rootView = rootView;
    this.photoIconImageView = photoIconImageView;
    this.photoMainConstrainLayout = photoMainConstrainLayout;
    this.photosNestedScrollView = photosNestedScrollView;
    this.photosRecyclerView = photosRecyclerView;
    this.photosSwipeRefreshLayout = photosSwipeRefreshLayout;
    this.profileImageView = profileImageView;
    this.shareContainerConstrainLayout = shareContainerConstrainLayout;
    this.shareImageHintTextView = shareImageHintTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root, still given layout params
    // from parent, and that root is what bind needs as its argument.
    View root = inflater.inflate(R.layout.community_fragment_photo, parent, false);
    // A true flag needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentPhotoBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.photo_icon_imageView;
      ImageView photoIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoIconImageView == null) {
        break missingId;
      }

      // Taken from the root rather than through findChildViewById, which searches the root's
      // children and their subtrees but never matches the root itself. This cast runs after the
      // photo icon check, so a missing photo_icon_imageView is reported even when the root is not
      // a ConstraintLayout.
      ConstraintLayout photoMainConstrainLayout = (ConstraintLayout) rootView;

      id = R.id.photos_nestedScrollView;
      NestedScrollView photosNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (photosNestedScrollView == null) {
        break missingId;
      }

      id = R.id.photos_recyclerView;
      RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      id = R.id.photos_swipeRefreshLayout;
      SwipeRefreshLayout photosSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (photosSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.profile_imageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.share_container_constrainLayout;
      ConstraintLayout shareContainerConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareContainerConstrainLayout == null) {
        break missingId;
      }

      id = R.id.share_image_hint_textView;
      TextView shareImageHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageHintTextView == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same object.
      return new CommunityFragmentPhotoBinding((ConstraintLayout) rootView, photoIconImageView,
          photoMainConstrainLayout, photosNestedScrollView, photosRecyclerView,
          photosSwipeRefreshLayout, profileImageView, shareContainerConstrainLayout,
          shareImageHintTextView);
    }
    // Reached only through a break, with id holding the last id tried, for example
    // R.id.profile_imageView when the profile image is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
