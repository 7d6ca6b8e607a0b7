/*
 * Binds the views of the chat_layout_item_message_other_text layout to typed final fields so
 * callers avoid repeated ID lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up every required child by ID and then calls the private constructor. If any
 * child is absent, it throws a NullPointerException naming the first missing ID. getRoot hands
 * back the ConstraintLayout that was inflated or passed in.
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

public final class ChatLayoutItemMessageOtherTextBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so a layout whose root is not a ConstraintLayout
   * fails with ClassCastException and never reaches this field.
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
  public final Guideline headLeftGuideline;

  @NonNull
  public final Guideline messageTextEndGuildLine;

  @NonNull
  public final RecyclerView ogRecyclerView;

  @NonNull
  public final ImageView speakerHeadImageView;

  @NonNull
  public final TextView speakerNameTextView;

  private ChatLayoutItemMessageOtherTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chatMessageLinearLayout, @NonNull TextView chatMessageTextView,
      @NonNull TextView chatMessageTimeTextView, @NonNull Guideline headLeftGuideline,
      @NonNull Guideline messageTextEndGuildLine, @NonNull RecyclerView ogRecyclerView,
      @NonNull ImageView speakerHeadImageView, @NonNull TextView speakerNameTextView) {
    this.rootView = rootView;
    this.chatMessageLinearLayout = chatMessageLinearLayout;
    this.chatMessageTextView = chatMessageTextView;
    this.chatMessageTimeTextView = chatMessageTimeTextView;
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
  public static ChatLayoutItemMessageOtherTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given LayoutParams by a parent; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutItemMessageOtherTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which is what bind must receive; the parent only supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.chat_layout_item_message_other_text, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutItemMessageOtherTextBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // just failed.
    int id;
    // Each step sets id before searching, and a null result breaks out and skips the constructor.
    // For example, if chat_message_textView is absent, id stays R.id.chat_message_textView and the
    // six later lookups never run.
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

      return new ChatLayoutItemMessageOtherTextBinding((ConstraintLayout) rootView,
          chatMessageLinearLayout, chatMessageTextView, chatMessageTimeTextView, headLeftGuideline,
          messageTextEndGuildLine, ogRecyclerView, speakerHeadImageView, speakerNameTextView);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
