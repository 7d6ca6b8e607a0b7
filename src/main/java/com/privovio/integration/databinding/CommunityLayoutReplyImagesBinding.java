/*
 * Holds typed references to the views of the community_layout_reply_images layout, so callers can
 * reach them without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks up twenty-one views by id in a fixed order. It builds an instance through the private
 * constructor only when every one of them is found, and otherwise throws with the first absent id.
 * Every field is final and set once, so a binding always points into the tree it was built from.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

/**
 * Only bind creates instances, because the constructor is private. Each public field refers to a
 * view inside the tree whose root getRoot returns.
 */
public final class CommunityLayoutReplyImagesBinding implements ViewBinding {
  /**
   * The root of the inflated tree. It is kept private and exposed through getRoot to meet the
   * ViewBinding contract. Its type comes from the cast in bind, which fails if the layout root is
   * not a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorNameTextView;

  @NonNull
  public final ImageView authorRankingIconImageView;

  @NonNull
  public final TextView authorRankingTextView;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the Group references.
   * Switch that set through the Group rather than one view at a time, or a later Group update can
   * override the single-view change.
   */
  @NonNull
  public final Group communityThreeMoreImagesGroup;

  /**
   * Like the other Group fields, this one drives the visibility of the views it references as one
   * unit.
   */
  @NonNull
  public final Group communityTwoImagesGroup;

  @NonNull
  public final ImageView contentLeftThreeMoreImageView;

  @NonNull
  public final ImageView contentLeftTwoImageView;

  @NonNull
  public final ImageView contentRightBottomThreeMoreImageView;

  @NonNull
  public final ImageView contentRightTopThreeMoreImageView;

  @NonNull
  public final ImageView contentRightTwoImageView;

  @NonNull
  public final ImageView contentSingleImageView;

  @NonNull
  public final View imagesWidthHeightRefView;

  @NonNull
  public final TextView likeReplyCountTextView;

  @NonNull
  public final ImageView likeReplyIconImageView;

  @NonNull
  public final View likeReplyTouchView;

  @NonNull
  public final ImageView profileImageView;

  /**
   * A Group as well, so hiding it hides every view it references in one call.
   */
  @NonNull
  public final Group rankingGroup;

  @NonNull
  public final TextView replyContentTextView;

  @NonNull
  public final TextView replyCreateTimeTextView;

  @NonNull
  public final View threeMoreImagesFilterView;

  @NonNull
  public final TextView threeMoreImagesTextView;

  private CommunityLayoutReplyImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorNameTextView, @NonNull ImageView authorRankingIconImageView,
      @NonNull TextView authorRankingTextView, @NonNull Group communityThreeMoreImagesGroup,
      @NonNull Group communityTwoImagesGroup, @NonNull ImageView contentLeftThreeMoreImageView,
      @NonNull ImageView contentLeftTwoImageView,
      @NonNull ImageView contentRightBottomThreeMoreImageView,
      @NonNull ImageView contentRightTopThreeMoreImageView,
      @NonNull ImageView contentRightTwoImageView, @NonNull ImageView contentSingleImageView,
      @NonNull View imagesWidthHeightRefView, @NonNull TextView likeReplyCountTextView,
      @NonNull ImageView likeReplyIconImageView, @NonNull View likeReplyTouchView,
      @NonNull ImageView profileImageView, @NonNull Group rankingGroup,
      @NonNull TextView replyContentTextView, @NonNull TextView replyCreateTimeTextView,
      @NonNull View threeMoreImagesFilterView, @NonNull TextView threeMoreImagesTextView) {
    this.rootView = rootView;
    this.authorNameTextView = authorNameTextView;
    this.authorRankingIconImageView = authorRankingIconImageView;
    this.authorRankingTextView = authorRankingTextView;
    this.communityThreeMoreImagesGroup = communityThreeMoreImagesGroup;
    this.communityTwoImagesGroup = communityTwoImagesGroup;
    this.contentLeftThreeMoreImageView = contentLeftThreeMoreImageView;
    this.contentLeftTwoImageView = contentLeftTwoImageView;
    this.contentRightBottomThreeMoreImageView = contentRightBottomThreeMoreImageView;
    this.contentRightTopThreeMoreImageView = contentRightTopThreeMoreImageView;
    this.contentRightTwoImageView = contentRightTwoImageView;
    this.contentSingleImageView = contentSingleImageView;
    this.imagesWidthHeightRefView = imagesWidthHeightRefView;
    this.likeReplyCountTextView = likeReplyCountTextView;
    this.likeReplyIconImageView = likeReplyIconImageView;
    this.likeReplyTouchView = likeReplyTouchView;
    this.profileImageView = profileImageView;
    this.rankingGroup = rankingGroup;
    this.replyContentTextView = replyContentTextView;
    this.replyCreateTimeTextView = replyCreateTimeTextView;
    this.threeMoreImagesFilterView = threeMoreImagesFilterView;
    this.threeMoreImagesTextView = threeMoreImagesTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance that was passed to bind, so attaching it to a parent or
    // setting it as content uses the tree these fields point into.
    return rootView;
  }

  @NonNull
  public static CommunityLayoutReplyImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutReplyImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, even when attaching, so the returned View is the layout
    // root and not the parent. A non-null parent still lets the inflater build layout params for
    // the root.
    View root = inflater.inflate(R.layout.community_layout_reply_images, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is absent the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view whose tree holds the expected ids. Each view is looked up
   * with ViewBindings.findChildViewById under rootView and checked before the next one, so this
   * order decides which id is reported when several are absent.
   */
  @NonNull
  public static CommunityLayoutReplyImagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before searching. When a break leaves this block, id still holds the
    // id that failed. The return at the end is reached only if all twenty-one lookups succeed.
    missingId: {
      id = R.id.author_name_textView;
      TextView authorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTextView == null) {
        break missingId;
      }

      id = R.id.author_ranking_icon_imageView;
      ImageView authorRankingIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (authorRankingIconImageView == null) {
        break missingId;
      }

      id = R.id.author_ranking_textView;
      TextView authorRankingTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorRankingTextView == null) {
        break missingId;
      }

      id = R.id.community_three_more_images_group;
      Group communityThreeMoreImagesGroup = ViewBindings.findChildViewById(rootView, id);
      if (communityThreeMoreImagesGroup == null) {
        break missingId;
      }

      id = R.id.community_two_images_group;
      Group communityTwoImagesGroup = ViewBindings.findChildViewById(rootView, id);
      if (communityTwoImagesGroup == null) {
        break missingId;
      }

      id = R.id.content_left_threeMore_imageView;
      ImageView contentLeftThreeMoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftThreeMoreImageView == null) {
        break missingId;
      }

      id = R.id.content_left_two_imageView;
      ImageView contentLeftTwoImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftTwoImageView == null) {
        break missingId;
      }

      id = R.id.content_right_bottom_threeMore_imageView;
      ImageView contentRightBottomThreeMoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentRightBottomThreeMoreImageView == null) {
        break missingId;
      }

      id = R.id.content_right_top_threeMore_imageView;
      ImageView contentRightTopThreeMoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentRightTopThreeMoreImageView == null) {
        break missingId;
      }

      id = R.id.content_right_two_imageView;
      ImageView contentRightTwoImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentRightTwoImageView == null) {
        break missingId;
      }

      // If the layout lacked this id, the ten lookups above would succeed and id would be left at
      // R.id.content_single_imageView. The thrown message would then end with its resource name,
      // in the form package:id/content_single_imageView.
      id = R.id.content_single_imageView;
      ImageView contentSingleImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentSingleImageView == null) {
        break missingId;
      }

      id = R.id.images_width_height_ref_view;
      View imagesWidthHeightRefView = ViewBindings.findChildViewById(rootView, id);
      if (imagesWidthHeightRefView == null) {
        break missingId;
      }

      id = R.id.like_reply_count_textView;
      TextView likeReplyCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeReplyCountTextView == null) {
        break missingId;
      }

      id = R.id.like_reply_icon_imageView;
      ImageView likeReplyIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeReplyIconImageView == null) {
        break missingId;
      }

      id = R.id.like_reply_touch_view;
      View likeReplyTouchView = ViewBindings.findChildViewById(rootView, id);
      if (likeReplyTouchView == null) {
        break missingId;
      }

      id = R.id.profile_imageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.ranking_group;
      Group rankingGroup = ViewBindings.findChildViewById(rootView, id);
      if (rankingGroup == null) {
        break missingId;
      }

      id = R.id.reply_content_textView;
      TextView replyContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyContentTextView == null) {
        break missingId;
      }

      id = R.id.reply_createTime_textView;
      TextView replyCreateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyCreateTimeTextView == null) {
        break missingId;
      }

      id = R.id.threeMore_images_filter_view;
      View threeMoreImagesFilterView = ViewBindings.findChildViewById(rootView, id);
      if (threeMoreImagesFilterView == null) {
        break missingId;
      }

      id = R.id.threeMore_images_textView;
      TextView threeMoreImagesTextView = ViewBindings.findChildViewById(rootView, id);
      if (threeMoreImagesTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. If rootView is some other type,
      // this throws ClassCastException instead of the missing-view error.
      return new CommunityLayoutReplyImagesBinding((ConstraintLayout) rootView, authorNameTextView,
          authorRankingIconImageView, authorRankingTextView, communityThreeMoreImagesGroup,
          communityTwoImagesGroup, contentLeftThreeMoreImageView, contentLeftTwoImageView,
          contentRightBottomThreeMoreImageView, contentRightTopThreeMoreImageView,
          contentRightTwoImageView, contentSingleImageView, imagesWidthHeightRefView,
          likeReplyCountTextView, likeReplyIconImageView, likeReplyTouchView, profileImageView,
          rankingGroup, replyContentTextView, replyCreateTimeTextView, threeMoreImagesFilterView,
          threeMoreImagesTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time rather than leaving a null field that would only fail later, when it is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
