/*
 * Holds direct references to the fourteen child views of the
 * chat_layout_item_message_other_sticker_reply_text layout. Its fields and lookup order match the
 * image reply binding in this package; only the inflated layout resource differs. The inflate
 * overloads build the tree and call bind. bind resolves every child in alphabetical id order and
 * then calls the private constructor. After construction, each child is a final public field, and
 * the root is available through getRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class ChatLayoutItemMessageOtherStickerReplyTextBinding implements ViewBinding {
  /**
   * Private and handed out unchanged by getRoot, the single view callers use to place the row.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout chatMessageLinearLayout;

  @NonNull
  public final TextView chatMessageTextView;

  @NonNull
  public final TextView chatMessageTimeTextView;

  @NonNull
  public final ImageView chatReplyContentImageView;

  @NonNull
  public final TextView chatReplyContentOrTypeTextView;

  @NonNull
  public final Guideline chatReplyImageContentStartGuideline;

  /**
   * A ConstraintLayout nested inside the root, not the root itself. Views inside it are still
   * found by searching from the root, not from this layout.
   */
  @NonNull
  public final ConstraintLayout chatReplyMessageConstraintLayout;

  @NonNull
  public final ImageView chatReplyProfileImageView;

  @NonNull
  public final TextView chatReplySpeakerNameTextView;

  @NonNull
  public final Guideline headLeftGuideline;

  @NonNull
  public final Guideline messageTextEndGuildLine;

  /**
   * Only located here. No adapter or layout manager is set by this class, so the caller must
   * supply both before the list can show anything.
   */
  @NonNull
  public final RecyclerView ogRecyclerView;

  @NonNull
  public final ImageView speakerHeadImageView;

  @NonNull
  public final TextView speakerNameTextView;

  /**
   * Private, so instances exist only after bind has found all fourteen children non-null.
   */
  private ChatLayoutItemMessageOtherStickerReplyTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chatMessageLinearLayout, @NonNull TextView chatMessageTextView,
      @NonNull TextView chatMessageTimeTextView, @NonNull ImageView chatReplyContentImageView,
      @NonNull TextView chatReplyContentOrTypeTextView,
      @NonNull Guideline chatReplyImageContentStartGuideline,
      @NonNull ConstraintLayout chatReplyMessageConstraintLayout,
      @NonNull ImageView chatReplyProfileImageView, @NonNull TextView chatReplySpeakerNameTextView,
      @NonNull Guideline headLeftGuideline, @NonNull Guideline messageTextEndGuildLine,
      @NonNull RecyclerView ogRecyclerView, @NonNull ImageView speakerHeadImageView,
      @NonNull TextView speakerNameTextView) {
    this.rootView = rootView;
    this.chatMessageLinearLayout = chatMessageLinearLayout;
    this.chatMessageTextView = chatMessageTextView;
    this.chatMessageTimeTextView = chatMessageTimeTextView;
    this.chatReplyContentImageView = chatReplyContentImageView;
    this.chatReplyContentOrTypeTextView = chatReplyContentOrTypeTextView;
    this.chatReplyImageContentStartGuideline = chatReplyImageContentStartGuideline;
    this.chatReplyMessageConstraintLayout = chatReplyMessageConstraintLayout;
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
    // The same object passed to bind, narrowed to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static ChatLayoutItemMessageOtherStickerReplyTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params from its XML until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutItemMessageOtherStickerReplyTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached every time; parent only supplies layout params, and attaching is done
    // separately.
    View root = inflater.inflate(R.layout.chat_layout_item_message_other_sticker_reply_text, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // bind follows the optional attach, so a missing child throws after the root may already be
    // inside the parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException on the first missing child, or ClassCastException when the root or
   * a found child does not match its declared view type.
   */
  @NonNull
  public static ChatLayoutItemMessageOtherStickerReplyTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each break exits with id holding the failed lookup, and lookups run alphabetically by id. So
    // if chat_message_textView and og_recyclerView are both missing, only chat_message_textView is
    // reported.
    missingId: {
      id = R.id.chat_message_linearLayout;
      // findChildViewById searches beneath the root but skips the root itself, and returns null
      // when the root is not a ViewGroup.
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

      id = R.id.chat_reply_content_imageView;
      ImageView chatReplyContentImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatReplyContentImageView == null) {
        break missingId;
      }

      id = R.id.chat_reply_content_or_type_textView;
      TextView chatReplyContentOrTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatReplyContentOrTypeTextView == null) {
        break missingId;
      }

      id = R.id.chat_reply_image_content_start_guideline;
      Guideline chatReplyImageContentStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (chatReplyImageContentStartGuideline == null) {
        break missingId;
      }

      id = R.id.chat_reply_message_constraintLayout;
      // The result is cast to the variable's type. A view of another type under this id throws
      // ClassCastException here rather than reaching the missing-view path.
      ConstraintLayout chatReplyMessageConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatReplyMessageConstraintLayout == null) {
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

      // Runs only when all fourteen lookups succeeded; the cast of the root is the only check on
      // the root's own type.
      return new ChatLayoutItemMessageOtherStickerReplyTextBinding((ConstraintLayout) rootView,
          chatMessageLinearLayout, chatMessageTextView, chatMessageTimeTextView,
          chatReplyContentImageView, chatReplyContentOrTypeTextView,
          chatReplyImageContentStartGuideline, chatReplyMessageConstraintLayout,
          chatReplyProfileImageView, chatReplySpeakerNameTextView, headLeftGuideline,
          messageTextEndGuildLine, ogRecyclerView, speakerHeadImageView, speakerNameTextView);
    }
    // Turns the failing numeric id into its package:type/entry name, so the exception names the
    // view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
