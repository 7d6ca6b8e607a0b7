/*
 * Wraps the chat_layout_item_message_me_text_reply_text layout, exposing twelve child views and
 * the root as typed fields. inflate builds the tree and calls bind, and bind can also wrap a tree
 * inflated elsewhere. In both cases each view is found once, in a fixed order, before the private
 * constructor stores them. Besides message text, time, two guidelines and a RecyclerView, the
 * fields cover a nested ConstraintLayout for reply views, a reply-not-found text view and a
 * ConstraintLayout Group.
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

public final class ChatLayoutItemMessageMeTextReplyTextBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind casts the view it receives to ConstraintLayout, so
   * another root type ends in a ClassCastException.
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
   * A ConstraintLayout Group draws nothing and applies its visibility to the views it references,
   * so changing it shows or hides those views together.
   */
  @NonNull
  public final Group chatReplyContentGroup;

  @NonNull
  public final TextView chatReplyContentOrTypeTextView;

  /**
   * bind finds the reply views from the outer root rather than from inside this container, so it
   * does not check where they sit.
   */
  @NonNull
  public final ConstraintLayout chatReplyMessageConstraintLayout;

  @NonNull
  public final TextView chatReplyNotFoundTextView;

  @NonNull
  public final ImageView chatReplyProfileImageView;

  @NonNull
  public final TextView chatReplySpeakerNameTextView;

  /**
   * The guidelines only mark positions in a ConstraintLayout, yet bind rejects the tree if either
   * is absent.
   */
  @NonNull
  public final Guideline mineRightGuideline;

  @NonNull
  public final Guideline mineTextLeftGuideline;

  @NonNull
  public final RecyclerView ogRecyclerView;

  private ChatLayoutItemMessageMeTextReplyTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chatMessageLinearLayout, @NonNull TextView chatMessageTextView,
      @NonNull TextView chatMessageTimeTextView, @NonNull Group chatReplyContentGroup,
      @NonNull TextView chatReplyContentOrTypeTextView,
      @NonNull ConstraintLayout chatReplyMessageConstraintLayout,
      @NonNull TextView chatReplyNotFoundTextView, @NonNull ImageView chatReplyProfileImageView,
      @NonNull TextView chatReplySpeakerNameTextView, @NonNull Guideline mineRightGuideline,
      @NonNull Guideline mineTextLeftGuideline, @NonNull RecyclerView ogRecyclerView) {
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
    this.mineRightGuideline = mineRightGuideline;
    this.mineTextLeftGuideline = mineTextLeftGuideline;
    this.ogRecyclerView = ogRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutItemMessageMeTextReplyTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent there are no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutItemMessageMeTextReplyTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params only. Attaching separately keeps the inflated root, not
    // the parent, as the view passed to bind. Asking to attach with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.chat_layout_item_message_me_text_reply_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutItemMessageMeTextReplyTextBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, and a null result breaks out at once, so only the
    // first missing view is reported. For instance, if chat_reply_content_group is absent after
    // three successful lookups, id still holds R.id.chat_reply_content_group when control leaves
    // the block, and the eight later lookups never run.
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

      id = R.id.mine_right_guideline;
      Guideline mineRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mineRightGuideline == null) {
        break missingId;
      }

      id = R.id.mine_text_left_guideline;
      Guideline mineTextLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mineTextLeftGuideline == null) {
        break missingId;
      }

      id = R.id.og_recyclerView;
      RecyclerView ogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ogRecyclerView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view, so no argument is null and every public
      // field is usable right after bind returns.
      return new ChatLayoutItemMessageMeTextReplyTextBinding((ConstraintLayout) rootView,
          chatMessageLinearLayout, chatMessageTextView, chatMessageTimeTextView,
          chatReplyContentGroup, chatReplyContentOrTypeTextView, chatReplyMessageConstraintLayout,
          chatReplyNotFoundTextView, chatReplyProfileImageView, chatReplySpeakerNameTextView,
          mineRightGuideline, mineTextLeftGuideline, ogRecyclerView);
    }
    // Runs only after a break; the numeric id is converted to its resource name to label the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
