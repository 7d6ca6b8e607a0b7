/*
 * Binds an item that combines a message with a quoted reply: message text and time in a
 * LinearLayout, a reply block with its own ConstraintLayout, profile image, speaker name, content
 * image and content-or-type text, a RecyclerView, and three Guidelines. inflate builds the tree
 * from chat_layout_item_message_me_image_reply_text and always passes it to bind, which resolves
 * the twelve children in alphabetical id order and throws naming the first one missing. A
 * successful bind hands every view to the private constructor, so each public field is non-null
 * for the binding's life and refers to a view inside the inflated root.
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

public final class ChatLayoutItemMessageMeImageReplyTextBinding implements ViewBinding {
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
   * A nested ConstraintLayout, distinct from the root; it is found by id, while the root is only
   * cast.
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
   * The RecyclerView is bound but gets no adapter or layout manager here; whoever uses this
   * binding must set them before it shows items.
   */
  @NonNull
  public final RecyclerView ogRecyclerView;

  private ChatLayoutItemMessageMeImageReplyTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chatMessageLinearLayout, @NonNull TextView chatMessageTextView,
      @NonNull TextView chatMessageTimeTextView, @NonNull ImageView chatReplyContentImageView,
      @NonNull TextView chatReplyContentOrTypeTextView,
      @NonNull Guideline chatReplyImageContentStartGuideline,
      @NonNull ConstraintLayout chatReplyMessageConstraintLayout,
      @NonNull ImageView chatReplyProfileImageView, @NonNull TextView chatReplySpeakerNameTextView,
      @NonNull Guideline mineRightGuideline, @NonNull Guideline mineTextLeftGuideline,
      @NonNull RecyclerView ogRecyclerView) {
    // Fields are final and set once here; the binding never queries the tree again, so a child
    // later replaced in the hierarchy leaves a stale reference.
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
  public static ChatLayoutItemMessageMeImageReplyTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutItemMessageMeImageReplyTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; addView then attaches it, and a
    // null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.chat_layout_item_message_me_image_reply_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutItemMessageMeImageReplyTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, reported below.
    int id;
    // id tracks the lookup in progress, so whichever child fails first is the one named after the
    // break.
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
      // The generic lookup returns whatever type the assignment expects; a view with this id of
      // another class fails with ClassCastException, not null.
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

      // mine_right_guideline also exists in the image item layout; lookups are scoped to this
      // root, so the two never mix.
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

      // Last in order, so a layout missing only og_recyclerView passes eleven checks before
      // failing here.
      id = R.id.og_recyclerView;
      RecyclerView ogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ogRecyclerView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; swapping two of the same type,
      // such as the three guidelines or the TextViews, would compile yet bind the wrong views.
      return new ChatLayoutItemMessageMeImageReplyTextBinding((ConstraintLayout) rootView,
          chatMessageLinearLayout, chatMessageTextView, chatMessageTimeTextView,
          chatReplyContentImageView, chatReplyContentOrTypeTextView,
          chatReplyImageContentStartGuideline, chatReplyMessageConstraintLayout,
          chatReplyProfileImageView, chatReplySpeakerNameTextView, mineRightGuideline,
          mineTextLeftGuideline, ogRecyclerView);
    }
    // Example: with chat_message_textView and og_recyclerView both missing, the second lookup
    // breaks first and the message names chat_message_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
