/*
 * Inflates or binds the chat_activity_chat_announcement layout and exposes a RecyclerView and a
 * ChatToolbar from the chat view package. The inflate overloads both reach bind. bind looks up the
 * two children by id in order, and the first one absent stops it with a NullPointerException
 * naming that id.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.chat.view.custom.ChatToolbar;
import com.privovio.integration.R;

public final class ChatActivityChatAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chatAnnouncementRecyclerView;

  /**
   * Typed as ChatToolbar from the chat view package rather than the platform Toolbar; the typed
   * lookup expects the view with this id to be that class.
   */
  @NonNull
  public final ChatToolbar toolbar;

  private ChatActivityChatAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatAnnouncementRecyclerView, @NonNull ChatToolbar toolbar) {
    this.rootView = rootView;
    this.chatAnnouncementRecyclerView = chatAnnouncementRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; attaching happens only through addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_activity_chat_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityChatAnnouncementBinding bind(@NonNull View rootView) {
    // After a failed lookup, holds the id of that lookup for the error message.
    int id;
    missingId: {
      // The RecyclerView is checked first, so if both views are absent, only
      // chat_announcement_recyclerView is reported.
      id = R.id.chat_announcement_recyclerView;
      RecyclerView chatAnnouncementRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatAnnouncementRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ChatToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both views were found; the root cast requires a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new ChatActivityChatAnnouncementBinding((ConstraintLayout) rootView,
          chatAnnouncementRecyclerView, toolbar);
    }
    // For example, if only the toolbar is absent, id is R.id.toolbar and the message ends in
    // "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
