/*
 * Binds the community_dialog_fragment_comment layout to typed, non-null view references. Both
 * inflate overloads end in bind, which can also wrap a root that was inflated elsewhere. bind
 * looks up fifteen views by id in a fixed order and builds the instance only when all are present.
 * The sixteenth reference, communityCommentMainConstraintLayout, is the root itself, so that field
 * and getRoot return the same object. A missing view stops the lookup and raises an exception
 * naming the first absent id in that order.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class CommunityDialogFragmentCommentBinding implements ViewBinding {
  /**
   * This private field and communityCommentMainConstraintLayout both point at the root, one
   * through getRoot and one as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final TextView communityCommentCountTitleTextView;

  /**
   * This refers to the same object as rootView, taken by casting rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout communityCommentMainConstraintLayout;

  @NonNull
  public final Guideline communityContentEndGuideline;

  @NonNull
  public final Guideline communityContentStartGuideline;

  @NonNull
  public final TextView replyCommentCountTextView;

  @NonNull
  public final ImageButton replyCommentImageButton;

  @NonNull
  public final ConstraintLayout replyContainerConstrainLayout;

  @NonNull
  public final EditText replyEditText;

  @NonNull
  public final TextView replyNoCommentTextView;

  @NonNull
  public final ImageView replySendImageView;

  @NonNull
  public final Guideline replyStartMarginGuideline;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarConstraintLayout;

  @NonNull
  public final TextView toolbarTitleTextView;

  /**
   * The constructor is private, so instances exist only after bind has checked every reference.
   */
  private CommunityDialogFragmentCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull RecyclerView commentRecyclerView,
      @NonNull TextView communityCommentCountTitleTextView,
      @NonNull ConstraintLayout communityCommentMainConstraintLayout,
      @NonNull Guideline communityContentEndGuideline,
      @NonNull Guideline communityContentStartGuideline,
      @NonNull TextView replyCommentCountTextView, @NonNull ImageButton replyCommentImageButton,
      @NonNull ConstraintLayout replyContainerConstrainLayout, @NonNull EditText replyEditText,
      @NonNull TextView replyNoCommentTextView, @NonNull ImageView replySendImageView,
      @NonNull Guideline replyStartMarginGuideline, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout toolbarConstraintLayout, @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.commentRecyclerView = commentRecyclerView;
    this.communityCommentCountTitleTextView = communityCommentCountTitleTextView;
    this.communityCommentMainConstraintLayout = communityCommentMainConstraintLayout;
    this.communityContentEndGuideline = communityContentEndGuideline;
    this.communityContentStartGuideline = communityContentStartGuideline;
    this.replyCommentCountTextView = replyCommentCountTextView;
    this.replyCommentImageButton = replyCommentImageButton;
    this.replyContainerConstrainLayout = replyContainerConstrainLayout;
    this.replyEditText = replyEditText;
    this.replyNoCommentTextView = replyNoCommentTextView;
    this.replySendImageView = replySendImageView;
    this.replyStartMarginGuideline = replyStartMarginGuideline;
    this.toolbar = toolbar;
    this.toolbarConstraintLayout = toolbarConstraintLayout;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static CommunityDialogFragmentCommentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityDialogFragmentCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root (not parent), while parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.community_dialog_fragment_comment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityDialogFragmentCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The label lets any failed lookup jump straight to the error path, with id still holding the
    // id that was being searched for.
    missingId: {
      // Lookups run in this order, so when several views are missing, only back_imageView's id or
      // the first later gap is reported.
      id = R.id.back_imageView;
      // findChildViewById returns null for an id absent below the root; a match of the wrong
      // widget type throws a ClassCastException at this assignment instead.
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.comment_recyclerView;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.community_comment_count_title_textView;
      TextView communityCommentCountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityCommentCountTitleTextView == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, since the lookup only looks below the
      // root. This step sets no id and cannot trigger the missing-view error, though a root of
      // another type throws a ClassCastException here.
      ConstraintLayout communityCommentMainConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.community_content_end_guideline;
      Guideline communityContentEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (communityContentEndGuideline == null) {
        break missingId;
      }

      id = R.id.community_content_start_guideline;
      Guideline communityContentStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (communityContentStartGuideline == null) {
        break missingId;
      }

      id = R.id.reply_comment_count_textView;
      TextView replyCommentCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentCountTextView == null) {
        break missingId;
      }

      id = R.id.reply_comment_imageButton;
      ImageButton replyCommentImageButton = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentImageButton == null) {
        break missingId;
      }

      id = R.id.reply_container_constrainLayout;
      ConstraintLayout replyContainerConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyContainerConstrainLayout == null) {
        break missingId;
      }

      id = R.id.reply_editText;
      EditText replyEditText = ViewBindings.findChildViewById(rootView, id);
      if (replyEditText == null) {
        break missingId;
      }

      id = R.id.reply_no_comment_textView;
      TextView replyNoCommentTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyNoCommentTextView == null) {
        break missingId;
      }

      id = R.id.reply_send_imageView;
      ImageView replySendImageView = ViewBindings.findChildViewById(rootView, id);
      if (replySendImageView == null) {
        break missingId;
      }

      id = R.id.reply_start_margin_guideline;
      Guideline replyStartMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (replyStartMarginGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_constraintLayout;
      ConstraintLayout toolbarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // Casting rootView again gives the same object as communityCommentMainConstraintLayout.
      return new CommunityDialogFragmentCommentBinding((ConstraintLayout) rootView, backImageView,
          commentRecyclerView, communityCommentCountTitleTextView,
          communityCommentMainConstraintLayout, communityContentEndGuideline,
          communityContentStartGuideline, replyCommentCountTextView, replyCommentImageButton,
          replyContainerConstrainLayout, replyEditText, replyNoCommentTextView, replySendImageView,
          replyStartMarginGuideline, toolbar, toolbarConstraintLayout, toolbarTitleTextView);
    }
    // getResourceName maps the numeric id back to its name; for a missing reply_editText, the
    // message would end in id/reply_editText.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException with that name, and no partly built binding
    // is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
