/*
 * Gives typed, ready-made references to every view of the retweet item layout, so callers never
 * look views up by id themselves. inflate builds the view tree from that layout, optionally adds
 * it to a parent, and hands the tree's root to bind. bind finds each required child by id in a
 * fixed order. On the first miss it throws with that id's resource name, and only when all views
 * are found does it call the private constructor. The two included sub-layouts are wrapped in
 * their own binding objects, so their children are reached through imagePreviewInclude and
 * videoPreviewInclude.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;
import com.privovio.superdaytraderk.stuff.components.NonOverlapConstraintLayout;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * a binding never changes after it is built.
 */
public final class ItemRetweetBinding implements ViewBinding {
  /**
   * Private and typed as the custom root layout; getRoot returns it with that type, so callers
   * need no cast.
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
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier12;

  @NonNull
  public final ConstraintLayout bookmarkConstraintLayout;

  @NonNull
  public final TextView bookmarkCountTextView;

  @NonNull
  public final ImageView bookmarkImageView;

  /**
   * Holds the include's binding rather than its view; the included layout's children are reached
   * through that binding's fields.
   */
  @NonNull
  public final IncludeImagePreviewBinding imagePreviewInclude;

  @NonNull
  public final TextView levelTextView;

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
  public final ConstraintLayout retweetContainerConstraintLayout;

  @NonNull
  public final TextView retweetContentTextView;

  @NonNull
  public final TextView retweetSourceTextView;

  @NonNull
  public final FrameLayout tagContainerFrameLayout;

  @NonNull
  public final TextView textView165;

  @NonNull
  public final IncludeVideoPreviewBinding videoPreviewInclude;

  /**
   * Stores each argument as given and checks nothing, because bind calls it only after every
   * lookup has returned non-null.
   */
  private ItemRetweetBinding(@NonNull NonOverlapConstraintLayout rootView,
      @NonNull TextView articleContentTextView, @NonNull ImageView authorAvatarImageView,
      @NonNull TextView authorNameTextView, @NonNull Barrier barrier,
      @NonNull Barrier barrier12, @NonNull ConstraintLayout bookmarkConstraintLayout,
      @NonNull TextView bookmarkCountTextView, @NonNull ImageView bookmarkImageView,
      @NonNull IncludeImagePreviewBinding imagePreviewInclude, @NonNull TextView levelTextView,
      @NonNull ConstraintLayout likeConstraintLayout, @NonNull TextView likeCountTextView,
      @NonNull ImageView likeImageView, @NonNull ImageView moreImageView,
      @NonNull TextView postTimeTextView, @NonNull ConstraintLayout replyConstraintLayout,
      @NonNull TextView replyCountTextView, @NonNull ImageView replyImageView,
      @NonNull ConstraintLayout retweetContainerConstraintLayout,
      @NonNull TextView retweetContentTextView, @NonNull TextView retweetSourceTextView,
      @NonNull FrameLayout tagContainerFrameLayout, @NonNull TextView textView165,
      @NonNull IncludeVideoPreviewBinding videoPreviewInclude) {
    this.rootView = rootView;
    this.articleContentTextView = articleContentTextView;
    this.authorAvatarImageView = authorAvatarImageView;
    this.authorNameTextView = authorNameTextView;
    this.barrier = barrier;
    this.barrier12 = barrier12;
    this.bookmarkConstraintLayout = bookmarkConstraintLayout;
    this.bookmarkCountTextView = bookmarkCountTextView;
    this.bookmarkImageView = bookmarkImageView;
    this.imagePreviewInclude = imagePreviewInclude;
    this.levelTextView = levelTextView;
    this.likeConstraintLayout = likeConstraintLayout;
    this.likeCountTextView = likeCountTextView;
    this.likeImageView = likeImageView;
    this.moreImageView = moreImageView;
    this.postTimeTextView = postTimeTextView;
    this.replyConstraintLayout = replyConstraintLayout;
    this.replyCountTextView = replyCountTextView;
    this.replyImageView = replyImageView;
    this.retweetContainerConstraintLayout = retweetContainerConstraintLayout;
    this.retweetContentTextView = retweetContentTextView;
    this.retweetSourceTextView = retweetSourceTextView;
    this.tagContainerFrameLayout = tagContainerFrameLayout;
    this.textView165 = textView165;
    this.videoPreviewInclude = videoPreviewInclude;
  }

  @Override
  @NonNull
  public NonOverlapConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from one and is returned detached; the caller
   * adds it to a view group later.
   */
  @NonNull
  public static ItemRetweetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies the root's layout params during inflation; attaching is a
   * separate step done only when attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static ItemRetweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent, and
    // that root is the view bind must start from.
    View root = inflater.inflate(R.layout.item_retweet, parent, false);
    if (attachToParent) {
      // The view is added before binding, so it stays in the parent even if bind then throws for a
      // missing child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere; rootView must be this layout's root, because it is
   * cast to the custom layout class at the end, and every id below must be found among its
   * descendants.
   */
  @NonNull
  public static ItemRetweetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // A failed lookup jumps out of this block with id still holding the id that was not found, so
    // only a complete set of views reaches the constructor.
    missingId: {
      id = R.id.article_content_textView;
      // Lookups run in this fixed order and stop at the first miss: if both this view and
      // like_count_textView were absent, only article_content_textView would be reported.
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

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier12;
      Barrier barrier12 = ViewBindings.findChildViewById(rootView, id);
      if (barrier12 == null) {
        break missingId;
      }

      id = R.id.bookmark_constraintLayout;
      ConstraintLayout bookmarkConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkConstraintLayout == null) {
        break missingId;
      }

      id = R.id.bookmark_count_textView;
      TextView bookmarkCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkCountTextView == null) {
        break missingId;
      }

      id = R.id.bookmark_imageView;
      ImageView bookmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkImageView == null) {
        break missingId;
      }

      id = R.id.image_preview_include;
      // Found as a plain View because only the include binding needs its concrete type; that
      // binding is built from it on the next line.
      View imagePreviewInclude = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewInclude == null) {
        break missingId;
      }
      // Built only after the include view has been found, so a missing include is reported by its
      // own id before any binding is made for it.
      IncludeImagePreviewBinding binding_imagePreviewInclude = IncludeImagePreviewBinding.bind(imagePreviewInclude);

      id = R.id.level_textView;
      TextView levelTextView = ViewBindings.findChildViewById(rootView, id);
      if (levelTextView == null) {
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

      id = R.id.retweet_container_constraintLayout;
      ConstraintLayout retweetContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (retweetContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.retweet_content_textView;
      TextView retweetContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (retweetContentTextView == null) {
        break missingId;
      }

      id = R.id.retweet_source_textView;
      TextView retweetSourceTextView = ViewBindings.findChildViewById(rootView, id);
      if (retweetSourceTextView == null) {
        break missingId;
      }

      id = R.id.tag_container_frameLayout;
      FrameLayout tagContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.textView165;
      TextView textView165 = ViewBindings.findChildViewById(rootView, id);
      if (textView165 == null) {
        break missingId;
      }

      id = R.id.video_preview_include;
      View videoPreviewInclude = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewInclude == null) {
        break missingId;
      }
      // The video include follows the same steps: find the view, then wrap it in its binding
      // before the item binding is built.
      IncludeVideoPreviewBinding binding_videoPreviewInclude = IncludeVideoPreviewBinding.bind(videoPreviewInclude);

      // Reached only when all lookups succeed; a root that is not the custom layout class fails
      // this cast with a ClassCastException instead of the missing-view error.
      return new ItemRetweetBinding((NonOverlapConstraintLayout) rootView, articleContentTextView,
          authorAvatarImageView, authorNameTextView, barrier, barrier12, bookmarkConstraintLayout,
          bookmarkCountTextView, bookmarkImageView, binding_imagePreviewInclude, levelTextView,
          likeConstraintLayout, likeCountTextView, likeImageView, moreImageView, postTimeTextView,
          replyConstraintLayout, replyCountTextView, replyImageView, retweetContainerConstraintLayout,
          retweetContentTextView, retweetSourceTextView, tagContainerFrameLayout, textView165,
          binding_videoPreviewInclude);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so a missing
    // reply_imageView is reported by a name ending in id/reply_imageView rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
