/*
 * Binds community_layout_video_post, exposing its root ConstraintLayout plus five children: a
 * FrameLayout container, TextViews for title and release date, a thumbnail ImageView and the
 * vip_only ImageView. inflate builds the tree, optionally adds it to a parent and hands the root
 * to bind. bind resolves the five ids in a fixed order and constructs the binding only when all
 * are present. Otherwise it throws a NullPointerException with the first missing id's resource
 * name.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class CommunityLayoutVideoPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, so the view with this id must be a FrameLayout, or the generic lookup's
   * result fails with ClassCastException when assigned in bind.
   */
  @NonNull
  public final FrameLayout videoContainerFrameLayout;

  @NonNull
  public final TextView videoReleaseDateTextView;

  @NonNull
  public final ImageView videoThumbnailImageView;

  @NonNull
  public final TextView videoTitleTextView;

  @NonNull
  public final ImageView vipOnlyImageView;

  private CommunityLayoutVideoPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout videoContainerFrameLayout, @NonNull TextView videoReleaseDateTextView,
      @NonNull ImageView videoThumbnailImageView, @NonNull TextView videoTitleTextView,
      @NonNull ImageView vipOnlyImageView) {
    this.rootView = rootView;
    this.videoContainerFrameLayout = videoContainerFrameLayout;
    this.videoReleaseDateTextView = videoReleaseDateTextView;
    this.videoThumbnailImageView = videoThumbnailImageView;
    this.videoTitleTextView = videoTitleTextView;
    this.vipOnlyImageView = vipOnlyImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutVideoPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutVideoPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. attachToParent true adds the root below and requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.community_layout_video_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutVideoPostBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order: container, release date, thumbnail, title, vip_only. If the
    // thumbnail and title are both missing, the block breaks at the thumbnail and the exception
    // names only it.
    missingId: {
      FrameLayout videoContainerFrameLayout = ViewBindings.findChildViewById(rootView, R.id.video_container_frameLayout);
      if (videoContainerFrameLayout == null) {
        id = R.id.video_container_frameLayout;
        break missingId;
      }
      TextView videoReleaseDateTextView = ViewBindings.findChildViewById(rootView, R.id.video_release_date_textView);
      if (videoReleaseDateTextView == null) {
        id = R.id.video_release_date_textView;
        break missingId;
      }
      ImageView videoThumbnailImageView = ViewBindings.findChildViewById(rootView, R.id.video_thumbnail_imageView);
      if (videoThumbnailImageView == null) {
        id = R.id.video_thumbnail_imageView;
        break missingId;
      }
      TextView videoTitleTextView = ViewBindings.findChildViewById(rootView, R.id.video_title_textView);
      if (videoTitleTextView == null) {
        id = R.id.video_title_textView;
        break missingId;
      }
      ImageView vipOnlyImageView = ViewBindings.findChildViewById(rootView, R.id.vip_only_imageView);
      if (vipOnlyImageView == null) {
        id = R.id.vip_only_imageView;
        break missingId;
      }
      // Reached only when all five lookups returned non-null; the root is then cast to
      // ConstraintLayout.
      return new CommunityLayoutVideoPostBinding((ConstraintLayout) rootView,
          videoContainerFrameLayout, videoReleaseDateTextView, videoThumbnailImageView,
          videoTitleTextView, vipOnlyImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
