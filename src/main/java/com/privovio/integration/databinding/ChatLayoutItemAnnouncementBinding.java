/*
 * Binds a chat announcement item: message text, time, more-menu icon, profile image, speaker name
 * and a Barrier, all looked up under a ConstraintLayout root. inflate produces the tree from
 * chat_layout_item_announcement and always routes it through bind, so the same six-view check
 * applies whether a caller inflates or binds an existing view. bind walks the ids in a fixed order
 * and throws on the first one not found; otherwise it passes all six to the private constructor,
 * which stores them in final fields.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.chat.view.custom.ChatAnnouncementMessageTextView;
import com.privovio.chat.view.custom.ChatMessageTimeTextView;
import com.privovio.chat.view.custom.ChatMoreMenuImageView;
import com.privovio.chat.view.custom.ChatProfileImageView;
import com.privovio.chat.view.custom.ChatSpeakerNameTextView;
import com.privovio.integration.R;

public final class ChatLayoutItemAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatAnnouncementMessageTextView chatMessageTextView;

  @NonNull
  public final ChatMessageTimeTextView chatMessageTimeTextView;

  @NonNull
  public final ChatMoreMenuImageView chatMoreMenuImageView;

  /**
   * Barrier is a ConstraintLayout helper rather than content, yet it is required like the others,
   * so removing it from the layout breaks bind.
   */
  @NonNull
  public final Barrier chatProfileBottomBarrier;

  @NonNull
  public final ChatProfileImageView chatProfileImageView;

  @NonNull
  public final ChatSpeakerNameTextView chatSpeakerNameTextView;

  private ChatLayoutItemAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatAnnouncementMessageTextView chatMessageTextView,
      @NonNull ChatMessageTimeTextView chatMessageTimeTextView,
      @NonNull ChatMoreMenuImageView chatMoreMenuImageView,
      @NonNull Barrier chatProfileBottomBarrier,
      @NonNull ChatProfileImageView chatProfileImageView,
      @NonNull ChatSpeakerNameTextView chatSpeakerNameTextView) {
    this.rootView = rootView;
    this.chatMessageTextView = chatMessageTextView;
    this.chatMessageTimeTextView = chatMessageTimeTextView;
    this.chatMoreMenuImageView = chatMoreMenuImageView;
    this.chatProfileBottomBarrier = chatProfileBottomBarrier;
    this.chatProfileImageView = chatProfileImageView;
    this.chatSpeakerNameTextView = chatSpeakerNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false with a parent gives the root layout params from that parent; addView then
    // attaches it, and a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.chat_layout_item_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutItemAnnouncementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, reported below.
    int id;
    // Leaving this block early skips the return, so control reaches the throw only after a failed
    // lookup.
    missingId: {
      id = R.id.chat_message_textView;
      // The search covers the root's descendants; a view with this id but a different class fails
      // the assignment with ClassCastException rather than returning null.
      ChatAnnouncementMessageTextView chatMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageTextView == null) {
        break missingId;
      }

      id = R.id.chat_message_time_textView;
      ChatMessageTimeTextView chatMessageTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageTimeTextView == null) {
        break missingId;
      }

      id = R.id.chat_more_menu_imageView;
      ChatMoreMenuImageView chatMoreMenuImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatMoreMenuImageView == null) {
        break missingId;
      }

      id = R.id.chat_profile_bottom_barrier;
      Barrier chatProfileBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (chatProfileBottomBarrier == null) {
        break missingId;
      }

      id = R.id.chat_profile_imageView;
      ChatProfileImageView chatProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatProfileImageView == null) {
        break missingId;
      }

      id = R.id.chat_speaker_name_textView;
      ChatSpeakerNameTextView chatSpeakerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatSpeakerNameTextView == null) {
        break missingId;
      }

      return new ChatLayoutItemAnnouncementBinding((ConstraintLayout) rootView, chatMessageTextView,
          chatMessageTimeTextView, chatMoreMenuImageView, chatProfileBottomBarrier,
          chatProfileImageView, chatSpeakerNameTextView);
    }
    // getResourceName turns the failing id into its full name; a layout missing both
    // chat_profile_imageView and chat_speaker_name_textView reports only the profile image, the
    // earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
