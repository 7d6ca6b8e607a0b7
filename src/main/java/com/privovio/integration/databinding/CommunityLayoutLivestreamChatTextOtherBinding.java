/*
 * Wraps a layout whose root is a ConstraintLayout and exposes six required child views as typed
 * public final fields, all non-null once an instance exists. Callers either call inflate, which
 * builds the tree from R.layout.community_layout_livestream_chat_text_other and hands its root to
 * bind, or call bind on a root they already have. bind looks up each child by id in a fixed order
 * and calls the private constructor only when every lookup succeeds; otherwise it throws, so no
 * partly filled instance is ever returned.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class CommunityLayoutLivestreamChatTextOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainerConstrainLayout;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView createTimeTextView;

  @NonNull
  public final Guideline rightLimitGuideline;

  @NonNull
  public final TextView senderNickNameTextView;

  @NonNull
  public final ImageView senderProfileImageView;

  private CommunityLayoutLivestreamChatTextOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainerConstrainLayout, @NonNull TextView contentTextView,
      @NonNull TextView createTimeTextView, @NonNull Guideline rightLimitGuideline,
      @NonNull TextView senderNickNameTextView, @NonNull ImageView senderProfileImageView) {
    this.rootView = rootView;
    this.contentContainerConstrainLayout = contentContainerConstrainLayout;
    this.contentTextView = contentTextView;
    this.createTimeTextView = createTimeTextView;
    this.rightLimitGuideline = rightLimitGuideline;
    this.senderNickNameTextView = senderNickNameTextView;
    this.senderProfileImageView = senderProfileImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutLivestreamChatTextOtherBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and has no layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutLivestreamChatTextOtherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, because inflating with true would return
    // parent rather than the new root, and bind needs the new root.
    View root = inflater.inflate(R.layout.community_layout_livestream_chat_text_other, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutLivestreamChatTextOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first child that
    // was not found, and the later lookups are skipped.
    missingId: {
      id = R.id.content_container_constrainLayout;
      ConstraintLayout contentContainerConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentContainerConstrainLayout == null) {
        break missingId;
      }

      id = R.id.content_textView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.create_time_textView;
      TextView createTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTextView == null) {
        break missingId;
      }

      id = R.id.right_limit_guideline;
      Guideline rightLimitGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightLimitGuideline == null) {
        break missingId;
      }

      id = R.id.sender_nickName_textView;
      TextView senderNickNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (senderNickNameTextView == null) {
        break missingId;
      }

      id = R.id.sender_profile_imageView;
      ImageView senderProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (senderProfileImageView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all children were found.
      return new CommunityLayoutLivestreamChatTextOtherBinding((ConstraintLayout) rootView,
          contentContainerConstrainLayout, contentTextView, createTimeTextView, rightLimitGuideline,
          senderNickNameTextView, senderProfileImageView);
    }
    // Reached only through a break. For example, if create_time_textView is absent, the first two
    // lookups succeed, id is left as R.id.create_time_textView, and its resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
