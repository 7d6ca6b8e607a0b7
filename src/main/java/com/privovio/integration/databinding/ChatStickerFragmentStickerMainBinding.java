/*
 * Binds the sticker main fragment layout: the root ConstraintLayout, a download-all Button and a
 * stickers RecyclerView, kept in final fields. The inflate overloads inflate the layout, attach it
 * to a parent only on request, and delegate to bind. bind finds the button and then the list by id
 * and builds the binding, or throws NullPointerException with the resource name of the first
 * missing one.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

/**
 * A view binding class for sticker main fragment
 */
public final class ChatStickerFragmentStickerMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button chatStickerDownloadAllButton;

  @NonNull
  public final RecyclerView chatStickerStickersRecyclerView;

  /**
   * Private, so a binding exists only after bind found both children.
   */
  private ChatStickerFragmentStickerMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button chatStickerDownloadAllButton,
      @NonNull RecyclerView chatStickerStickersRecyclerView) {
    this.rootView = rootView;
    this.chatStickerDownloadAllButton = chatStickerDownloadAllButton;
    this.chatStickerStickersRecyclerView = chatStickerStickersRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatStickerFragmentStickerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatStickerFragmentStickerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false so the inflated root is returned;
    // with attachToParent true it is added here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_sticker_fragment_sticker_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatStickerFragmentStickerMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id is stored before each lookup so a break leaves the failing id for the message.
      id = R.id.chat_sticker_download_all_button;
      Button chatStickerDownloadAllButton = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDownloadAllButton == null) {
        break missingId;
      }

      // Checked second, so if both views are missing only the button id is reported.
      id = R.id.chat_sticker_stickers_recyclerView;
      RecyclerView chatStickerStickersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerStickersRecyclerView == null) {
        break missingId;
      }

      // Successful lookups return here and skip the failure code; the root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new ChatStickerFragmentStickerMainBinding((ConstraintLayout) rootView,
          chatStickerDownloadAllButton, chatStickerStickersRecyclerView);
    }
    // Turns the id left by the failed step into a resource name of the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
