/*
 * Binds the views of the chat_layout_item_message_other_text_reply_text layout to typed final
 * fields. It covers the same message views as the plain text item, plus a block of reply views.
 * Both inflate overloads create the tree and pass its root to bind, which resolves all fourteen
 * child IDs in a fixed order. If one is missing, bind throws a NullPointerException naming the
 * first one it could not find. Otherwise it calls the private constructor. getRoot returns the
 * ConstraintLayout root, which bind casts rather than looks up.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ChatLayoutItemMessageOtherTextReplyTextBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to ConstraintLayout; any other root type throws
   * ClassCastException in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout chatMessageLinearLayout;

  @NonNull
  public final TextView chatMessageTextView;

  @NonNull
  public final TextView chatMessageTimeTextView;

  /**
   * A ConstraintLayout Group holds no content of its own; changing its visibility is applied to
   * every view it references in the layout, so callers can show or hide those views together
   * through this one field.
   */
  @NonNull
  public final Group chatReplyContentGroup;

  @NonNull
  public final TextView chatReplyContentOrTypeTextView;

  /**
   * A nested ConstraintLayout found by ID, distinct from rootView, which is never looked up.
   */
  @NonNull
  public final ConstraintLayout chatReplyMessageConstraintLayout;

  @NonNull
  public final TextView chatReplyNotFoundTextView;

  @NonNull
  public final ImageView chatReplyProfileImageView;

  @NonNull
  public final TextView chatReplySpeakerNameTextView;

  @NonNull
  public final Guideline headLeftGuideline;

  @NonNull
  public final Guideline messageTextEndGuildLine;

  @NonNull
  public final RecyclerView ogRecyclerView;

  @NonNull
  public final ImageView speakerHeadImageView;

  @NonNull
  public final TextView speakerNameTextView;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private ChatLayoutItemMessageOtherTextReplyTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chatMessageLinearLayout, @NonNull TextView chatMessageTextView,
      @NonNull TextView chatMessageTimeTextView, @NonNull Group chatReplyContentGroup,
      @NonNull TextView chatReplyContentOrTypeTextView,
      @NonNull ConstraintLayout chatReplyMessageConstraintLayout,
      @NonNull TextView chatReplyNotFoundTextView, @NonNull ImageView chatReplyProfileImageView,
      @NonNull TextView chatReplySpeakerNameTextView, @NonNull Guideline headLeftGuideline,
      @NonNull Guideline messageTextEndGuildLine, @NonNull RecyclerView ogRecyclerView,
      @NonNull ImageView speakerHeadImageView, @NonNull TextView speakerNameTextView) {
    this.rootView = rootView;
    this.chatMessageLinearLayout = chatMessageLinearLayout;
    this.chatMessageTextView = chatMessageTextView;
    this.chatMessageTimeTextView = chatMessageTimeTextView;
    this.chatReplyContentGroup = chatReplyContentGroup;
    this.chatReplyContentOrTypeTextView = chatReplyContentOrTypeTextView;
    this.chatReplyMessageConstraintLayout = chatReplyMessageConstraintLayout;
    this.chatReplyNotFoundTextView = chatReplyNotFoundTextView;
    this.chatReplyProfileImageView = chatReplyProfileImageView;
    this.chatReplySpeakerNameTextView = chatReplySpeakerNameTextView;
    this.headLeftGuideline = headLeftGuideline;
    this.messageTextEndGuildLine = messageTextEndGuildLine;
    this.ogRecyclerView = ogRecyclerView;
    this.speakerHeadImageView = speakerHeadImageView;
    this.speakerNameTextView = speakerNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutItemMessageOtherTextReplyTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and gets no parent LayoutParams; callers
    // must attach getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutItemMessageOtherTextReplyTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. This way inflate returns the
    // layout root, not the parent, and bind casts and searches the right view. The parent is used
    // only to build LayoutParams.
    View root = inflater.inflate(R.layout.chat_layout_item_message_other_text_reply_text, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutItemMessageOtherTextReplyTextBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value survives a break and identifies the missing
    // view.
    int id;
    // Each lookup assigns id first, then breaks out on null, skipping every later lookup and the
    // constructor. For example, if chat_reply_not_found_textView, the seventh of the fourteen, is
    // absent, id keeps that value and the last seven lookups never run.
    missingId: {
      id = R.id.chat_message_linearLayout;
      LinearLayout chatMessageLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageLinearLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_textView;
      TextView chatMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageTextView == null) {
        break missingId;
      }

      id = R.id.chat_message_time_textView;
      TextView chatMessageTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageTimeTextView == null) {
        break missingId;
      }

      id = R.id.chat_reply_content_group;
      Group chatReplyContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatReplyContentGroup == null) {
        break missingId;
      }

      id = R.id.chat_reply_content_or_type_textView;
      TextView chatReplyContentOrTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatReplyContentOrTypeTextView == null) {
        break missingId;
      }

      id = R.id.chat_reply_message_constraintLayout;
      ConstraintLayout chatReplyMessageConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatReplyMessageConstraintLayout == null) {
        break missingId;
      }

      id = R.id.chat_reply_not_found_textView;
      TextView chatReplyNotFoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatReplyNotFoundTextView == null) {
        break missingId;
      }

      id = R.id.chat_reply_profile_imageView;
      ImageView chatReplyProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatReplyProfileImageView == null) {
        break missingId;
      }

      id = R.id.chat_reply_speaker_name_textView;
      TextView chatReplySpeakerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatReplySpeakerNameTextView == null) {
        break missingId;
      }

      id = R.id.head_left_guideline;
      Guideline headLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headLeftGuideline == null) {
        break missingId;
      }

      id = R.id.message_text_end_guildLine;
      Guideline messageTextEndGuildLine = ViewBindings.findChildViewById(rootView, id);
      if (messageTextEndGuildLine == null) {
        break missingId;
      }

      id = R.id.og_recyclerView;
      RecyclerView ogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ogRecyclerView == null) {
        break missingId;
      }

      id = R.id.speaker_head_imageView;
      ImageView speakerHeadImageView = ViewBindings.findChildViewById(rootView, id);
      if (speakerHeadImageView == null) {
        break missingId;
      }

      id = R.id.speaker_name_textView;
      TextView speakerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (speakerNameTextView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view. The cast of rootView here is the
      // only type check the root receives.
      return new ChatLayoutItemMessageOtherTextReplyTextBinding((ConstraintLayout) rootView,
          chatMessageLinearLayout, chatMessageTextView, chatMessageTimeTextView,
          chatReplyContentGroup, chatReplyContentOrTypeTextView, chatReplyMessageConstraintLayout,
          chatReplyNotFoundTextView, chatReplyProfileImageView, chatReplySpeakerNameTextView,
          headLeftGuideline, messageTextEndGuildLine, ogRecyclerView, speakerHeadImageView,
          speakerNameTextView);
    }
    // Runs only after a break; getResourceName turns id into its package:type/entry name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
