/*
 * Holds typed references to the seventeen child views of the item_main_article layout and to its
 * root, so callers reach them through final fields instead of repeated id lookups. Either inflate
 * overload builds the view tree and hands the root to bind. bind resolves each required id in a
 * fixed order and, once all are found, passes them with the root to the private constructor. The
 * two included sections are wrapped in their own binding objects by
 * IncludeImagePreviewBinding.bind and IncludeVideoPreviewBinding.bind rather than exposed as plain
 * views. A binding cannot change after construction, and a layout lacking any listed id makes bind
 * throw instead of returning a partial object.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;
import com.privovio.superdaytraderk.stuff.components.NonOverlapConstraintLayout;

/**
 * Each instance belongs to exactly one inflated item view; reusing it for another view means
 * calling bind again on that view.
 */
public final class ItemMainArticleBinding implements ViewBinding {
  /**
   * bind casts the root to NonOverlapConstraintLayout, and getRoot returns it with that type, so
   * callers need no cast of their own.
   */
  @NonNull
  private final NonOverlapConstraintLayout rootView;

  @NonNull
  public final TextView articleContentTextView;

  @NonNull
  public final ImageView authorAvatarImageView;

  @NonNull
  public final TextView authorNameTextView;

  @NonNull
  public final ImageView followAuthorImageView;

  /**
   * The views inside the included image preview are reached through this nested binding, not
   * through fields on this class.
   */
  @NonNull
  public final IncludeImagePreviewBinding imagePreviewInclude;

  @NonNull
  public final ConstraintLayout interactiveAreaConstraintLayout;

  @NonNull
  public final ConstraintLayout likeConstraintLayout;

  @NonNull
  public final TextView likeCountTextView;

  @NonNull
  public final ImageView likeImageView;

  @NonNull
  public final ImageView moreImageView;

  @NonNull
  public final TextView postTimeTextView;

  @NonNull
  public final ConstraintLayout replyConstraintLayout;

  @NonNull
  public final TextView replyCountTextView;

  @NonNull
  public final ImageView replyImageView;

  @NonNull
  public final ImageView shareArticleImageView;

  /**
   * Only the RecyclerView reference is held here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView stockTagRecyclerView;

  /**
   * Like imagePreviewInclude, this wraps the included video preview's root in its own binding
   * type.
   */
  @NonNull
  public final IncludeVideoPreviewBinding videoPreviewInclude;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found in the layout.
   */
  private ItemMainArticleBinding(@NonNull NonOverlapConstraintLayout rootView,
      @NonNull TextView articleContentTextView, @NonNull ImageView authorAvatarImageView,
      @NonNull TextView authorNameTextView, @NonNull ImageView followAuthorImageView,
      @NonNull IncludeImagePreviewBinding imagePreviewInclude,
      @NonNull ConstraintLayout interactiveAreaConstraintLayout,
      @NonNull ConstraintLayout likeConstraintLayout, @NonNull TextView likeCountTextView,
      @NonNull ImageView likeImageView, @NonNull ImageView moreImageView,
      @NonNull TextView postTimeTextView, @NonNull ConstraintLayout replyConstraintLayout,
      @NonNull TextView replyCountTextView, @NonNull ImageView replyImageView,
      @NonNull ImageView shareArticleImageView, @NonNull RecyclerView stockTagRecyclerView,
      @NonNull IncludeVideoPreviewBinding videoPreviewInclude) {
    this.rootView = rootView;
    this.articleContentTextView = articleContentTextView;
    this.authorAvatarImageView = authorAvatarImageView;
    this.authorNameTextView = authorNameTextView;
    this.followAuthorImageView = followAuthorImageView;
    this.imagePreviewInclude = imagePreviewInclude;
    this.interactiveAreaConstraintLayout = interactiveAreaConstraintLayout;
    this.likeConstraintLayout = likeConstraintLayout;
    this.likeCountTextView = likeCountTextView;
    this.likeImageView = likeImageView;
    this.moreImageView = moreImageView;
    this.postTimeTextView = postTimeTextView;
    this.replyConstraintLayout = replyConstraintLayout;
    this.replyCountTextView = replyCountTextView;
    this.replyImageView = replyImageView;
    this.shareArticleImageView = shareArticleImageView;
    this.stockTagRecyclerView = stockTagRecyclerView;
    this.videoPreviewInclude = videoPreviewInclude;
  }

  /**
   * The return type narrows ViewBinding's View to the concrete root class.
   */
  @Override
  @NonNull
  public NonOverlapConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_* attributes get no parent-specific layout params; use
   * the three-argument overload when the view will sit in a known container.
   */
  @NonNull
  public static ItemMainArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than parent, which
    // bind needs. Passing parent still lets the root receive layout params for that parent type.
    View root = inflater.inflate(R.layout.item_main_article, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from item_main_article, not only on views produced by inflate.
   * Lookups run in field order, so if both article_content_textView and author_avatar_imageView
   * are missing, the error names article_content_textView.
   */
  @NonNull
  public static ItemMainArticleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.article_content_textView;
      TextView articleContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (articleContentTextView == null) {
        break missingId;
      }

      id = R.id.author_avatar_imageView;
      ImageView authorAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatarImageView == null) {
        break missingId;
      }

      id = R.id.author_name_textView;
      TextView authorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTextView == null) {
        break missingId;
      }

      id = R.id.follow_author_imageView;
      ImageView followAuthorImageView = ViewBindings.findChildViewById(rootView, id);
      if (followAuthorImageView == null) {
        break missingId;
      }

      id = R.id.image_preview_include;
      View imagePreviewInclude = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewInclude == null) {
        break missingId;
      }
      // The nested bind runs only after the include itself is found, so a missing include is
      // reported as image_preview_include by this method.
      IncludeImagePreviewBinding binding_imagePreviewInclude = IncludeImagePreviewBinding.bind(imagePreviewInclude);

      id = R.id.interactive_area_constraintLayout;
      ConstraintLayout interactiveAreaConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (interactiveAreaConstraintLayout == null) {
        break missingId;
      }

      id = R.id.like_constraintLayout;
      ConstraintLayout likeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.like_count_textView;
      TextView likeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTextView == null) {
        break missingId;
      }

      id = R.id.like_imageView;
      ImageView likeImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeImageView == null) {
        break missingId;
      }

      id = R.id.more_imageView;
      ImageView moreImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      id = R.id.post_time_textView;
      TextView postTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (postTimeTextView == null) {
        break missingId;
      }

      id = R.id.reply_constraintLayout;
      ConstraintLayout replyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyConstraintLayout == null) {
        break missingId;
      }

      id = R.id.reply_count_textView;
      TextView replyCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyCountTextView == null) {
        break missingId;
      }

      id = R.id.reply_imageView;
      ImageView replyImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyImageView == null) {
        break missingId;
      }

      id = R.id.share_article_imageView;
      ImageView shareArticleImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareArticleImageView == null) {
        break missingId;
      }

      id = R.id.stock_tag_recyclerView;
      RecyclerView stockTagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stockTagRecyclerView == null) {
        break missingId;
      }

      id = R.id.video_preview_include;
      View videoPreviewInclude = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewInclude == null) {
        break missingId;
      }
      // This is the last lookup, so any earlier missing id is reported before the video include is
      // examined.
      IncludeVideoPreviewBinding binding_videoPreviewInclude = IncludeVideoPreviewBinding.bind(videoPreviewInclude);

      // The cast runs only after every lookup succeeds; a root that is not a
      // NonOverlapConstraintLayout throws ClassCastException here instead of the missing-view
      // error.
      return new ItemMainArticleBinding((NonOverlapConstraintLayout) rootView,
          articleContentTextView, authorAvatarImageView, authorNameTextView,
          followAuthorImageView, binding_imagePreviewInclude, interactiveAreaConstraintLayout,
          likeConstraintLayout, likeCountTextView, likeImageView, moreImageView, postTimeTextView,
          replyConstraintLayout, replyCountTextView, replyImageView, shareArticleImageView,
          stockTagRecyclerView, binding_videoPreviewInclude);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into a package:type/entry string, so a missing like_count_textView gives a message ending
    // in id/like_count_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
