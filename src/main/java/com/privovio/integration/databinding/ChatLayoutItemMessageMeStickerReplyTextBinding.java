/*
 * Wraps the chat_layout_item_message_me_sticker_reply_text layout, exposing its twelve child views
 * and the root as typed fields. The inflate overloads create the view tree and hand it to bind,
 * and bind alone can wrap a tree inflated elsewhere. Either way each view is found once, in a
 * fixed order, and stored in a final field. The fields cover message text and time, a nested
 * ConstraintLayout with reply views (content image, profile image, speaker name, content or type
 * text), three guidelines and a RecyclerView.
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

public final class ChatLayoutItemMessageMeStickerReplyTextBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts its argument to ConstraintLayout, so the layout's
   * root must be that type.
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

  /**
   * Guidelines only position views inside a ConstraintLayout and draw nothing. Even so, bind
   * treats this one as required, like the two mine guidelines.
   */
  @NonNull
  public final Guideline chatReplyImageContentStartGuideline;

  /**
   * A nested ConstraintLayout. The reply views below are looked up from the outer root, not from
   * this container, so bind does not check that they sit inside it.
   */
  @NonNull
  public final ConstraintLayout chatReplyMessageConstraintLayout;

  @NonNull
  public final ImageView chatReplyProfileImageView;

  @NonNull
  public final TextView chatReplySpeakerNameTextView;

  @NonNull
  public final Guideline mineRightGuideline;

  @NonNull
  public final Guideline mineTextLeftGuideline;

  /**
   * Only the view is held; bind attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView ogRecyclerView;

  private ChatLayoutItemMessageMeStickerReplyTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chatMessageLinearLayout, @NonNull TextView chatMessageTextView,
      @NonNull TextView chatMessageTimeTextView, @NonNull ImageView chatReplyContentImageView,
      @NonNull TextView chatReplyContentOrTypeTextView,
      @NonNull Guideline chatReplyImageContentStartGuideline,
      @NonNull ConstraintLayout chatReplyMessageConstraintLayout,
      @NonNull ImageView chatReplyProfileImageView, @NonNull TextView chatReplySpeakerNameTextView,
      @NonNull Guideline mineRightGuideline, @NonNull Guideline mineTextLeftGuideline,
      @NonNull RecyclerView ogRecyclerView) {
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
  public static ChatLayoutItemMessageMeStickerReplyTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container supplies layout params and the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutItemMessageMeStickerReplyTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach. Attaching is done below, so
    // bind always receives the inflated root itself and not the parent. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.chat_layout_item_message_me_sticker_reply_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutItemMessageMeStickerReplyTextBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Twelve lookups run in the order of the constructor's parameters. The first null breaks out
    // with id still set to that view's id, and the remaining lookups are skipped. For example, if
    // only og_recyclerView is absent, eleven views are found, id becomes R.id.og_recyclerView on
    // the last step, and the break leads to the throw below.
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

      // Reached only when all twelve lookups succeeded, so every argument is non-null as the
      // fields' annotations promise.
      return new ChatLayoutItemMessageMeStickerReplyTextBinding((ConstraintLayout) rootView,
          chatMessageLinearLayout, chatMessageTextView, chatMessageTimeTextView,
          chatReplyContentImageView, chatReplyContentOrTypeTextView,
          chatReplyImageContentStartGuideline, chatReplyMessageConstraintLayout,
          chatReplyProfileImageView, chatReplySpeakerNameTextView, mineRightGuideline,
          mineTextLeftGuideline, ogRecyclerView);
    }
    // Runs only after a break; getResourceName turns the stored id into a readable resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
