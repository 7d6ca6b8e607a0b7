/*
 * Binds the views of the item_regular_article layout to typed, final, non-null fields, so callers
 * reach each child without looking it up again. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each required child by ID in a fixed order, hands the two
 * included subtrees to their own binding classes, and only then calls the private constructor. The
 * first ID with no matching view stops the search and is reported by resource name in a
 * NullPointerException, so no binding is ever built with a field missing.
 */
package com.privovio.superdaytraderk.databinding;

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

import com.privovio.superdaytraderk.R;
import com.privovio.superdaytraderk.stuff.components.NonOverlapConstraintLayout;

/**
 * A view binding class for the layout file `R.layout.item_regular_article`.
 */
public final class ItemRegularArticleBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final NonOverlapConstraintLayout rootView;

  /**
   * A text view with the R.id.article_content_textView ID.
   */
  @NonNull
  public final TextView articleContentTextView;

  /**
   * An image view with the R.id.author_avatar_imageView ID.
   */
  @NonNull
  public final ImageView authorAvatarImageView;

  /**
   * A text view with the R.id.author_name_textView ID.
   */
  @NonNull
  public final TextView authorNameTextView;

  /**
   * An image view with the R.id.follow_author_imageView ID.
   */
  @NonNull
  public final ImageView followAuthorImageView;

  /**
   * A view binding object with the R.id.image_preview_include ID.
   */
  @NonNull
  public final IncludeImagePreviewBinding imagePreviewInclude;

  /**
   * A constraint layout with the R.id.interactive_area_constraintLayout ID.
   */
  @NonNull
  public final ConstraintLayout interactiveAreaConstraintLayout;

  /**
   * A constraint layout with the R.id.like_constraintLayout ID.
   */
  @NonNull
  public final ConstraintLayout likeConstraintLayout;

  /**
   * A text view with the R.id.like_count_textView ID.
   */
  @NonNull
  public final TextView likeCountTextView;

  /**
   * An image view with the R.id.like_imageView ID.
   */
  @NonNull
  public final ImageView likeImageView;

  /**
   * An image view with the R.id.more_imageView ID.
   */
  @NonNull
  public final ImageView moreImageView;

  /**
   * A text view with the R.id.post_time_textView ID.
   */
  @NonNull
  public final TextView postTimeTextView;

  /**
   * A constraint layout with the R.id.reply_constraintLayout ID.
   */
  @NonNull
  public final ConstraintLayout replyConstraintLayout;

  /**
   * A text view with the R.id.reply_count_textView ID.
   */
  @NonNull
  public final TextView replyCountTextView;

  /**
   * An image view with the R.id.reply_imageView ID.
   */
  @NonNull
  public final ImageView replyImageView;

  /**
   * An image view with the R.id.share_article_imageView ID.
   */
  @NonNull
  public final ImageView shareArticleImageView;

  /**
   * A framelayout with the R.id.tag_container_frameLayout ID.
   */
  @NonNull
  public final FrameLayout tagContainerFrameLayout;

  /**
   * A view binding object with the R.id.video_preview_include ID.
   */
  @NonNull
  public final IncludeVideoPreviewBinding videoPreviewInclude;

  /**
   * Private, so the only way in is bind, which passes a view for every parameter only after each
   * lookup has succeeded; the argument order must match the field order bind uses.
   */
  private ItemRegularArticleBinding(@NonNull NonOverlapConstraintLayout rootView,
      @NonNull TextView articleContentTextView, @NonNull ImageView authorAvatarImageView,
      @NonNull TextView authorNameTextView, @NonNull ImageView followAuthorImageView,
      @NonNull IncludeImagePreviewBinding imagePreviewInclude,
      @NonNull ConstraintLayout interactiveAreaConstraintLayout,
      @NonNull ConstraintLayout likeConstraintLayout, @NonNull TextView likeCountTextView,
      @NonNull ImageView likeImageView, @NonNull ImageView moreImageView,
      @NonNull TextView postTimeTextView, @NonNull ConstraintLayout replyConstraintLayout,
      @NonNull TextView replyCountTextView, @NonNull ImageView replyImageView,
      @NonNull ImageView shareArticleImageView, @NonNull FrameLayout tagContainerFrameLayout,
      @NonNull IncludeVideoPreviewBinding videoPreviewInclude) {
    // The root is kept as the layout's own root type, so getRoot can return it without a cast.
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
    this.tagContainerFrameLayout = tagContainerFrameLayout;
    this.videoPreviewInclude = videoPreviewInclude;
  }

  /**
   * Narrows the ViewBinding return type to NonOverlapConstraintLayout, so callers can use that
   * class's members without casting.
   */
  @Override
  @NonNull
  public NonOverlapConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root gets no layout params from a parent and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ItemRegularArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static ItemRegularArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without attaching it, so attaching stays under the explicit check below.
    View root = inflater.inflate(R.layout.item_regular_article, parent, false);
    // The view is added with the layout params the inflater gave it; with false, the caller owns
    // attaching, as in list adapters that attach item views themselves.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs whether or not the view was attached, so a layout without a required child
    // fails here, after any addView has already happened.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, because it is cast to NonOverlapConstraintLayout
   * when the binding is built; any other root type throws ClassCastException.
   */
  @NonNull
  public static ItemRegularArticleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and the return
    // inside is reached only when all sixteen lookups succeed. Example: if every view up to
    // like_imageView is found but like_count_textView is not, id still holds
    // R.id.like_count_textView at the break, and that is the name reported.
    missingId: {
      // findChildViewById searches the descendants of rootView, and its result is cast to the
      // variable's type, so a view with this ID of another class throws ClassCastException instead
      // of being treated as missing.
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

      // An include tag's ID names the root of the included layout, so the lookup returns a plain
      // View rather than a typed widget.
      id = R.id.image_preview_include;
      View imagePreviewInclude = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewInclude == null) {
        break missingId;
      }
      // The included subtree is wrapped by its own binding, so the field exposes that binding's
      // fields rather than a raw view.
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

      id = R.id.tag_container_frameLayout;
      FrameLayout tagContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.video_preview_include;
      View videoPreviewInclude = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewInclude == null) {
        break missingId;
      }
      // Handled the same way as the image preview include: the found view is wrapped by the
      // include's own binding before construction.
      IncludeVideoPreviewBinding binding_videoPreviewInclude = IncludeVideoPreviewBinding.bind(videoPreviewInclude);

      // Reached only if every variable above is non-null, which is what lets the constructor's
      // non-null fields hold.
      return new ItemRegularArticleBinding((NonOverlapConstraintLayout) rootView,
          articleContentTextView, authorAvatarImageView, authorNameTextView, followAuthorImageView,
          binding_imagePreviewInclude, interactiveAreaConstraintLayout, likeConstraintLayout,
          likeCountTextView, likeImageView, moreImageView, postTimeTextView, replyConstraintLayout,
          replyCountTextView, replyImageView, shareArticleImageView, tagContainerFrameLayout,
          binding_videoPreviewInclude);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // reads as a layout ID instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching that type also catches a layout that
    // does not match this binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
