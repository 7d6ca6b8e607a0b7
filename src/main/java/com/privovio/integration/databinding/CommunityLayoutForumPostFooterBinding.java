/*
 * Wraps an inflated forum-post footer layout and exposes its nine views as typed fields, so
 * callers can use them without doing their own lookups. Both inflate overloads inflate the layout
 * and pass its root to bind. bind resolves each view by id in a fixed order and builds the
 * instance through the private constructor only after all of them are found. A missing view stops
 * binding with a NullPointerException that names the first absent id, and a root that is not a
 * ConstraintLayout fails at the cast in the constructor call.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

/**
 * Holds references only: each field is final and set once, so binding a different view tree needs
 * a new call to bind and gives a new instance.
 */
public final class CommunityLayoutForumPostFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookmarkImageView;

  @NonNull
  public final Button discussButton;

  @NonNull
  public final Button likeButton;

  @NonNull
  public final TextView likeCountTextView;

  @NonNull
  public final ImageView likeIconImageView;

  @NonNull
  public final TextView replyCountTextView;

  @NonNull
  public final ImageView replyIconImageView;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final Button thirdOptionButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null before calling here.
   */
  private CommunityLayoutForumPostFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookmarkImageView, @NonNull Button discussButton,
      @NonNull Button likeButton, @NonNull TextView likeCountTextView,
      @NonNull ImageView likeIconImageView, @NonNull TextView replyCountTextView,
      @NonNull ImageView replyIconImageView, @NonNull ImageView shareImageView,
      @NonNull Button thirdOptionButton) {
    this.rootView = rootView;
    this.bookmarkImageView = bookmarkImageView;
    this.discussButton = discussButton;
    this.likeButton = likeButton;
    this.likeCountTextView = likeCountTextView;
    this.likeIconImageView = likeIconImageView;
    this.replyCountTextView = replyCountTextView;
    this.replyIconImageView = replyIconImageView;
    this.shareImageView = shareImageView;
    this.thirdOptionButton = thirdOptionButton;
  }

  /**
   * Returns the same ConstraintLayout object that bind received, which is the view a caller adds
   * to a container or sets as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters written on the root element are not resolved
   * against any container; use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static CommunityLayoutForumPostFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because parent.addView is called on it
   * directly when attaching.
   */
  @NonNull
  public static CommunityLayoutForumPostFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root rather than the
    // parent, and attaching happens through the explicit addView below; passing parent still lets
    // its layout parameters apply.
    View root = inflater.inflate(R.layout.community_layout_forum_post_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before each lookup, so after a break it still holds the id of the view that was
   * not found. For example, if the bookmark and discuss views are present but like_button is
   * absent, the error names like_button and the six later views are never searched.
   */
  @NonNull
  public static CommunityLayoutForumPostFooterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bookmark_imageView;
      ImageView bookmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkImageView == null) {
        break missingId;
      }

      id = R.id.discuss_button;
      Button discussButton = ViewBindings.findChildViewById(rootView, id);
      if (discussButton == null) {
        break missingId;
      }

      id = R.id.like_button;
      Button likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.like_count_textView;
      TextView likeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTextView == null) {
        break missingId;
      }

      id = R.id.like_icon_imageView;
      ImageView likeIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeIconImageView == null) {
        break missingId;
      }

      id = R.id.reply_count_textView;
      TextView replyCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyCountTextView == null) {
        break missingId;
      }

      id = R.id.reply_icon_imageView;
      ImageView replyIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyIconImageView == null) {
        break missingId;
      }

      id = R.id.share_imageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.third_option_button;
      Button thirdOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionButton == null) {
        break missingId;
      }

      return new CommunityLayoutForumPostFooterBinding((ConstraintLayout) rootView, bookmarkImageView,
          discussButton, likeButton, likeCountTextView, likeIconImageView, replyCountTextView,
          replyIconImageView, shareImageView, thirdOptionButton);
    }
    // getResourceName turns the integer id into a readable name of the form package:id/entry,
    // which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
