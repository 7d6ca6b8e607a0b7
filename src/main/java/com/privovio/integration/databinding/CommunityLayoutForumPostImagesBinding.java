/*
 * Binds the forum-post layout that shows text and images to typed fields: header views, a text
 * body with a read-more label, image slots for single, two-image and three-or-more arrangements
 * with their groups, and an included footer. inflate builds the view tree and passes it to bind,
 * which resolves each child by id in a fixed order and recursively binds the included footer
 * through the footer binding's own bind. The header views are looked up directly in this tree
 * rather than through the header binding. The first missing view, at either level, ends binding
 * with a NullPointerException, and the root itself serves as both getRoot and the post container
 * field.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

/**
 * Immutable once built; every field points into the same tree rooted at rootView, including the
 * nested footer binding's views.
 */
public final class CommunityLayoutForumPostImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorNameTextView;

  @NonNull
  public final ImageView authorRankingIconImageView;

  @NonNull
  public final TextView authorRankingTextView;

  /**
   * The two Group fields belong to ConstraintLayout; bind gives them no state, so any visibility
   * choice between the image arrangements is left to callers.
   */
  @NonNull
  public final Group communityThreeMoreImagesGroup;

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
  public final TextView contentTextView;

  @NonNull
  public final Barrier headerBottomBarrier;

  /**
   * A nested binding rather than a view; its own fields reach the footer's buttons, counters and
   * icons, and its getRoot is the included footer's root view.
   */
  @NonNull
  public final CommunityLayoutForumPostFooterBinding imagesFooterInclude;

  /**
   * Required like any other view even though bind gives it no state; it is one of the views that
   * must stay in the layout for binding to succeed.
   */
  @NonNull
  public final View imagesWidthHeightRefView;

  @NonNull
  public final ImageView moreActionImageView;

  @NonNull
  public final View moreActionTouchView;

  @NonNull
  public final Guideline moreActionTouchViewStartGuideline;

  /**
   * Refers to the very same object as rootView; bind does not look it up by id but casts the root.
   */
  @NonNull
  public final ConstraintLayout postContainerConstrainLayout;

  @NonNull
  public final TextView postCreateTimeTextView;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final Group rankingGroup;

  @NonNull
  public final TextView readMoreTextView;

  @NonNull
  public final RecyclerView stockTagContainerRecyclerView;

  @NonNull
  public final View threeMoreImagesFilterView;

  @NonNull
  public final TextView threeMoreImagesTextView;

  /**
   * Private and reached only from bind, once all twenty-five child views are found and the footer
   * has been bound.
   */
  private CommunityLayoutForumPostImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorNameTextView, @NonNull ImageView authorRankingIconImageView,
      @NonNull TextView authorRankingTextView, @NonNull Group communityThreeMoreImagesGroup,
      @NonNull Group communityTwoImagesGroup, @NonNull ImageView contentLeftThreeMoreImageView,
      @NonNull ImageView contentLeftTwoImageView,
      @NonNull ImageView contentRightBottomThreeMoreImageView,
      @NonNull ImageView contentRightTopThreeMoreImageView,
      @NonNull ImageView contentRightTwoImageView, @NonNull ImageView contentSingleImageView,
      @NonNull TextView contentTextView, @NonNull Barrier headerBottomBarrier,
      @NonNull CommunityLayoutForumPostFooterBinding imagesFooterInclude,
      @NonNull View imagesWidthHeightRefView, @NonNull ImageView moreActionImageView,
      @NonNull View moreActionTouchView, @NonNull Guideline moreActionTouchViewStartGuideline,
      @NonNull ConstraintLayout postContainerConstrainLayout,
      @NonNull TextView postCreateTimeTextView, @NonNull ImageView profileImageView,
      @NonNull Group rankingGroup, @NonNull TextView readMoreTextView,
      @NonNull RecyclerView stockTagContainerRecyclerView, @NonNull View threeMoreImagesFilterView,
      @NonNull TextView threeMoreImagesTextView) {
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
    this.contentTextView = contentTextView;
    this.headerBottomBarrier = headerBottomBarrier;
    this.imagesFooterInclude = imagesFooterInclude;
    this.imagesWidthHeightRefView = imagesWidthHeightRefView;
    this.moreActionImageView = moreActionImageView;
    this.moreActionTouchView = moreActionTouchView;
    this.moreActionTouchViewStartGuideline = moreActionTouchViewStartGuideline;
    this.postContainerConstrainLayout = postContainerConstrainLayout;
    this.postCreateTimeTextView = postCreateTimeTextView;
    this.profileImageView = profileImageView;
    this.rankingGroup = rankingGroup;
    this.readMoreTextView = readMoreTextView;
    this.stockTagContainerRecyclerView = stockTagContainerRecyclerView;
    this.threeMoreImagesFilterView = threeMoreImagesFilterView;
    this.threeMoreImagesTextView = threeMoreImagesTextView;
  }

  /**
   * Returns the root ConstraintLayout, the same object held in postContainerConstrainLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's XML layout parameters are not resolved against any container.
   */
  @NonNull
  public static CommunityLayoutForumPostImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutForumPostImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so that the returned view is this layout's root, which bind expects;
    // attaching is done by the addView below instead.
    View root = inflater.inflate(R.layout.community_layout_forum_post_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are assigned before each lookup, so a null result breaks out with id naming the missing
   * view, and later views are not searched. For example, if only content_text_view is absent, the
   * eleven earlier lookups succeed and the message names content_text_view.
   */
  @NonNull
  public static CommunityLayoutForumPostImagesBinding bind(@NonNull View rootView) {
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

      id = R.id.content_single_imageView;
      ImageView contentSingleImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentSingleImageView == null) {
        break missingId;
      }

      id = R.id.content_text_view;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.header_bottom_barrier;
      Barrier headerBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomBarrier == null) {
        break missingId;
      }

      // The footer comes from an include, so the view found under this id is the footer layout's
      // root, and the footer's own views are looked up under it.
      id = R.id.images_footer_include;
      View imagesFooterInclude = ViewBindings.findChildViewById(rootView, id);
      if (imagesFooterInclude == null) {
        break missingId;
      }
      // Binding the footer here can throw the footer binding's own missing-view error, naming a
      // footer id, before the remaining views of this layout are checked. If the included root is
      // not a ConstraintLayout, the footer's cast fails with ClassCastException instead.
      CommunityLayoutForumPostFooterBinding binding_imagesFooterInclude = CommunityLayoutForumPostFooterBinding.bind(imagesFooterInclude);

      id = R.id.images_width_height_ref_view;
      View imagesWidthHeightRefView = ViewBindings.findChildViewById(rootView, id);
      if (imagesWidthHeightRefView == null) {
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

      // This cast runs midway through binding, so a root that is not a ConstraintLayout throws
      // ClassCastException here, and any missing views after this point are never reported.
      ConstraintLayout postContainerConstrainLayout = (ConstraintLayout) rootView;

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

      id = R.id.read_more_textView;
      TextView readMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (readMoreTextView == null) {
        break missingId;
      }

      id = R.id.stockTag_container_recyclerView;
      RecyclerView stockTagContainerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stockTagContainerRecyclerView == null) {
        break missingId;
      }

      id = R.id.threeMore_images_filter_view;
      View threeMoreImagesFilterView = ViewBindings.findChildViewById(rootView, id);
      if (threeMoreImagesFilterView == null) {
        break missingId;
      }

      // The last of the ordered lookups; if it passes, every required view exists and construction
      // cannot hit a missing-view error.
      id = R.id.threeMore_images_textView;
      TextView threeMoreImagesTextView = ViewBindings.findChildViewById(rootView, id);
      if (threeMoreImagesTextView == null) {
        break missingId;
      }

      // Casting rootView again yields the same object stored in postContainerConstrainLayout, so
      // the root and that field stay identical.
      return new CommunityLayoutForumPostImagesBinding((ConstraintLayout) rootView, authorNameTextView,
          authorRankingIconImageView, authorRankingTextView, communityThreeMoreImagesGroup,
          communityTwoImagesGroup, contentLeftThreeMoreImageView, contentLeftTwoImageView,
          contentRightBottomThreeMoreImageView, contentRightTopThreeMoreImageView,
          contentRightTwoImageView, contentSingleImageView, contentTextView, headerBottomBarrier,
          binding_imagesFooterInclude, imagesWidthHeightRefView, moreActionImageView,
          moreActionTouchView, moreActionTouchViewStartGuideline, postContainerConstrainLayout,
          postCreateTimeTextView, profileImageView, rankingGroup, readMoreTextView,
          stockTagContainerRecyclerView, threeMoreImagesFilterView, threeMoreImagesTextView);
    }
    // Covers only ids of this layout; a missing footer view has already thrown from the footer
    // binding's bind with its own message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
