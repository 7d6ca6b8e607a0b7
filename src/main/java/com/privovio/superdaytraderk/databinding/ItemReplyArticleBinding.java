package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;
import com.privovio.superdaytraderk.stuff.components.NonOverlapConstraintLayout;

/**
 * A ViewBinding class for the layout file R.layout.item_reply_article
 */
public final class ItemReplyArticleBinding implements ViewBinding {
  /**
   * The root view of the layout
   */
  @NonNull
  private final NonOverlapConstraintLayout rootView;

  /**
   * A TextView with id R.id.article_content_textView
   */
  @NonNull
  public final TextView articleContentTextView;

  /**
   * An ImageView with id R.id.author_avatar_imageView
   */
  @NonNull
  public final ImageView authorAvatarImageView;

  /**
   * A TextView with id R.id.author_name_textView
   */
  @NonNull
  public final TextView authorNameTextView;

  /**
   * A ConstraintLayout with id R.id.container_content_image_constraintLayout
   */
  @NonNull
  public final ConstraintLayout containerContentImageConstraintLayout;

  /**
   * An ImageView with id R.id.content_image1_imageView
   */
  @NonNull
  public final ImageView contentImage1ImageView;

  /**
   * An ImageView with id R.id.content_image2_imageView
   */
  @NonNull
  public final ImageView contentImage2ImageView;

  /**
   * An ImageView with id R.id.content_image3_imageView
   */
  @NonNull
  public final ImageView contentImage3ImageView;

  /**
   * A ConstraintLayout with id R.id.like_click_view_constraintLayout
   */
  @NonNull
  public final ConstraintLayout likeClickViewConstraintLayout;

  /**
   * A TextView with id R.id.like_count_textView
   */
  @NonNull
  public final TextView likeCountTextView;

  /**
   * An ImageView with id R.id.like_imageView
   */
  @NonNull
  public final ImageView likeImageView;

  /**
   * An ImageView with id R.id.more_imageView
   */
  @NonNull
  public final ImageView moreImageView;

  /**
   * A TextView with id R.id.post_time_textView
   */
  @NonNull
  public final TextView postTimeTextView;

  private ItemReplyArticleBinding(@NonNull NonOverlapConstraintLayout rootView,
      @NonNull TextView articleContentTextView, @NonNull ImageView authorAvatarImageView,
      @NonNull TextView authorNameTextView,
      @NonNull ConstraintLayout containerContentImageConstraintLayout,
      @NonNull ImageView contentImage1ImageView, @NonNull ImageView contentImage2ImageView,
      @NonNull ImageView contentImage3ImageView,
      @NonNull ConstraintLayout likeClickViewConstraintLayout, @NonNull TextView likeCountTextView,
      @NonNull ImageView likeImageView, @NonNull ImageView moreImageView,
      @NonNull TextView postTimeTextView) {
    // Fields are final and assigned once. Bind is the only caller, so a constructed binding never
    // holds a null view.
    this.rootView = rootView;
    this.articleContentTextView = articleContentTextView;
    this.authorAvatarImageView = authorAvatarImageView;
    this.authorNameTextView = authorNameTextView;
    this.containerContentImageConstraintLayout = containerContentImageConstraintLayout;
    this.contentImage1ImageView = contentImage1ImageView;
    this.contentImage2ImageView = contentImage2ImageView;
    this.contentImage3ImageView = contentImage3ImageView;
    this.likeClickViewConstraintLayout = likeClickViewConstraintLayout;
    this.likeCountTextView = likeCountTextView;
    this.likeImageView = likeImageView;
    this.moreImageView = moreImageView;
    this.postTimeTextView = postTimeTextView;
  }

  @Override
  @NonNull
  public NonOverlapConstraintLayout getRoot() {
    // This returns the concrete root type, so callers need no cast to use
    // NonOverlapConstraintLayout methods.
    return rootView;
  }

  /**
   * Inflate the layout file R.layout.item_reply_article
   *
   * @param inflater The LayoutInflater used to inflate the layout
   * @return The inflated ItemReplyArticleBinding
   */
  @NonNull
  public static ItemReplyArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the layout file R.layout.item_reply_article
   *
   * @param inflater The LayoutInflater used to inflate the layout
   * @param parent The parent ViewGroup to attach the inflated view to (if attachToParent is true)
   * @param attachToParent Whether the inflated view should be attached to the parent
   * @return The inflated ItemReplyArticleBinding
   */
  @NonNull
  public static ItemReplyArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is separated from inflation so that the returned root is the item view itself.
    // Parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_reply_article, parent, false);
    // Passing true with a null parent throws a NullPointerException from addView, even though the
    // annotation allows null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyArticleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // The first missing view in this order ends the block. Later views are not checked, so the
    // error names only that first ID.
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

      id = R.id.container_content_image_constraintLayout;
      ConstraintLayout containerContentImageConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerContentImageConstraintLayout == null) {
        break missingId;
      }

      id = R.id.content_image1_imageView;
      ImageView contentImage1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImage1ImageView == null) {
        break missingId;
      }

      id = R.id.content_image2_imageView;
      ImageView contentImage2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImage2ImageView == null) {
        break missingId;
      }

      id = R.id.content_image3_imageView;
      ImageView contentImage3ImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImage3ImageView == null) {
        break missingId;
      }

      id = R.id.like_click_view_constraintLayout;
      ConstraintLayout likeClickViewConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeClickViewConstraintLayout == null) {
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

      // This cast is unchecked, so a root of another type throws ClassCastException. All three
      // content image views must be present regardless of how many images a reply has.
      return new ItemReplyArticleBinding((NonOverlapConstraintLayout) rootView,
          articleContentTextView, authorAvatarImageView, authorNameTextView,
          containerContentImageConstraintLayout, contentImage1ImageView, contentImage2ImageView,
          contentImage3ImageView, likeClickViewConstraintLayout, likeCountTextView, likeImageView,
          moreImageView, postTimeTextView);
    }
    // Only a break leads here, so id is the ID whose lookup returned null, turned into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null keeps every field and the @NonNull return non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
