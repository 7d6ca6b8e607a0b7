/*
 * Binds the forum-post header layout, which holds author details, the ranking display, the post
 * time, a more-actions control and a stock tag list, to typed fields. inflate creates the view
 * tree and delegates to bind, which looks up all ten views one after another and constructs the
 * binding only if every lookup succeeds. The first missing id aborts binding with a
 * NullPointerException that carries its resource name. The root must be a ConstraintLayout,
 * because bind casts it to one when building the result.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

/**
 * Instances are immutable snapshots of one view tree, and every public field refers to a
 * descendant of rootView.
 */
public final class CommunityLayoutForumPostHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorNameTextView;

  @NonNull
  public final ImageView authorRankingIconImageView;

  @NonNull
  public final TextView authorRankingTextView;

  @NonNull
  public final ImageView moreActionImageView;

  /**
   * Declared as plain View, so any view class placed under this id in the layout satisfies the
   * binding.
   */
  @NonNull
  public final View moreActionTouchView;

  /**
   * The Guideline here and the Group below draw nothing themselves, but bind still requires both,
   * so removing either from the layout makes binding throw.
   */
  @NonNull
  public final Guideline moreActionTouchViewStartGuideline;

  @NonNull
  public final TextView postCreateTimeTextView;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final Group rankingGroup;

  /**
   * Only the RecyclerView is bound; bind attaches no adapter or layout manager to it, so callers
   * must set those up before it shows anything.
   */
  @NonNull
  public final RecyclerView stockTagContainerRecyclerView;

  /**
   * Reached only from bind, after all ten views have been found and checked against null.
   */
  private CommunityLayoutForumPostHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorNameTextView, @NonNull ImageView authorRankingIconImageView,
      @NonNull TextView authorRankingTextView, @NonNull ImageView moreActionImageView,
      @NonNull View moreActionTouchView, @NonNull Guideline moreActionTouchViewStartGuideline,
      @NonNull TextView postCreateTimeTextView, @NonNull ImageView profileImageView,
      @NonNull Group rankingGroup, @NonNull RecyclerView stockTagContainerRecyclerView) {
    this.rootView = rootView;
    this.authorNameTextView = authorNameTextView;
    this.authorRankingIconImageView = authorRankingIconImageView;
    this.authorRankingTextView = authorRankingTextView;
    this.moreActionImageView = moreActionImageView;
    this.moreActionTouchView = moreActionTouchView;
    this.moreActionTouchViewStartGuideline = moreActionTouchViewStartGuideline;
    this.postCreateTimeTextView = postCreateTimeTextView;
    this.profileImageView = profileImageView;
    this.rankingGroup = rankingGroup;
    this.stockTagContainerRecyclerView = stockTagContainerRecyclerView;
  }

  /**
   * Gives the ConstraintLayout that bind cast from the root view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with a null parent and no attaching; root layout parameters from the XML are
   * left unresolved.
   */
  @NonNull
  public static CommunityLayoutForumPostHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutForumPostHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the header root itself, which bind needs, while parent
    // is still used to build its layout parameters.
    View root = inflater.inflate(R.layout.community_layout_forum_post_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, and a null result breaks out of the labelled block while id
   * still names that view. With ten required views, a layout lacking only ranking_group passes the
   * first eight checks, then breaks with id set to ranking_group, so the message reports that id.
   */
  @NonNull
  public static CommunityLayoutForumPostHeaderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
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

      id = R.id.more_action_imageView;
      ImageView moreActionImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreActionImageView == null) {
        break missingId;
      }

      id = R.id.more_action_touch_view;
      View moreActionTouchView = ViewBindings.findChildViewById(rootView, id);
      if (moreActionTouchView == null) {
        break missingId;
      }

      id = R.id.more_action_touchView_start_guideline;
      Guideline moreActionTouchViewStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (moreActionTouchViewStartGuideline == null) {
        break missingId;
      }

      id = R.id.post_createTime_textView;
      TextView postCreateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (postCreateTimeTextView == null) {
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

      id = R.id.stockTag_container_recyclerView;
      RecyclerView stockTagContainerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stockTagContainerRecyclerView == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a non-ConstraintLayout root raises
      // ClassCastException here rather than the missing-view error.
      return new CommunityLayoutForumPostHeaderBinding((ConstraintLayout) rootView, authorNameTextView,
          authorRankingIconImageView, authorRankingTextView, moreActionImageView, moreActionTouchView,
          moreActionTouchViewStartGuideline, postCreateTimeTextView, profileImageView, rankingGroup,
          stockTagContainerRecyclerView);
    }
    // Reached only through a break, so id always holds the id of an absent view at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
