/*
 * Wraps one inflated sticker-folder layout and holds typed references to its root ConstraintLayout
 * and eleven named child views. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up each child by id in a fixed order and fails fast with a NullPointerException naming the first
 * id it cannot find, so a returned binding has every field set. The references are final, and
 * getRoot hands back the same ConstraintLayout the binding was built from.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class ChatStickerLayoutStickerMainBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatStickerDetailFolderMoveImageView;

  @NonNull
  public final Button chatStickerDownloadButton;

  @NonNull
  public final Button chatStickerDownloadCompletedButton;

  @NonNull
  public final ImageView chatStickerDownloadFailedRetryImageView;

  @NonNull
  public final FrameLayout chatStickerDownloadInfoContainerFrameLayout;

  @NonNull
  public final TextView chatStickerDownloadProgressingInfoTextView;

  @NonNull
  public final ProgressBar chatStickerDownloadProgressingProgressBar;

  /**
   * A constraint helper rather than a drawn widget, yet it is looked up by id like the others, so
   * bind fails if the layout drops it.
   */
  @NonNull
  public final Barrier chatStickerDownloadStartBarrier;

  @NonNull
  public final ImageView chatStickerFolderDeleteImageView;

  @NonNull
  public final ImageView chatStickerFolderImageImageView;

  @NonNull
  public final TextView chatStickerFolderNameTextView;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ChatStickerLayoutStickerMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatStickerDetailFolderMoveImageView,
      @NonNull Button chatStickerDownloadButton,
      @NonNull Button chatStickerDownloadCompletedButton,
      @NonNull ImageView chatStickerDownloadFailedRetryImageView,
      @NonNull FrameLayout chatStickerDownloadInfoContainerFrameLayout,
      @NonNull TextView chatStickerDownloadProgressingInfoTextView,
      @NonNull ProgressBar chatStickerDownloadProgressingProgressBar,
      @NonNull Barrier chatStickerDownloadStartBarrier,
      @NonNull ImageView chatStickerFolderDeleteImageView,
      @NonNull ImageView chatStickerFolderImageImageView,
      @NonNull TextView chatStickerFolderNameTextView) {
    this.rootView = rootView;
    this.chatStickerDetailFolderMoveImageView = chatStickerDetailFolderMoveImageView;
    this.chatStickerDownloadButton = chatStickerDownloadButton;
    this.chatStickerDownloadCompletedButton = chatStickerDownloadCompletedButton;
    this.chatStickerDownloadFailedRetryImageView = chatStickerDownloadFailedRetryImageView;
    this.chatStickerDownloadInfoContainerFrameLayout = chatStickerDownloadInfoContainerFrameLayout;
    this.chatStickerDownloadProgressingInfoTextView = chatStickerDownloadProgressingInfoTextView;
    this.chatStickerDownloadProgressingProgressBar = chatStickerDownloadProgressingProgressBar;
    this.chatStickerDownloadStartBarrier = chatStickerDownloadStartBarrier;
    this.chatStickerFolderDeleteImageView = chatStickerFolderDeleteImageView;
    this.chatStickerFolderImageImageView = chatStickerFolderImageImageView;
    this.chatStickerFolderNameTextView = chatStickerFolderNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters declared on the layout's root
   * are not resolved against any container.
   */
  @NonNull
  public static ChatStickerLayoutStickerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatStickerLayoutStickerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent's type while leaving attachment to the check below; the returned view is the layout's
    // own root, not parent.
    View root = inflater.inflate(R.layout.chat_sticker_layout_sticker_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a required child is missing the exception is
    // thrown with root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout; rootView must be a ConstraintLayout that
   * contains all eleven ids.
   */
  @NonNull
  public static ChatStickerLayoutStickerMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only one missing view is ever
      // reported; for example, if both the download button and the folder name text view are
      // absent, the message names chat_sticker_download_button because it is checked first.
      id = R.id.chat_sticker_detail_folder_move_imageView;
      ImageView chatStickerDetailFolderMoveImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDetailFolderMoveImageView == null) {
        break missingId;
      }

      id = R.id.chat_sticker_download_button;
      Button chatStickerDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDownloadButton == null) {
        break missingId;
      }

      id = R.id.chat_sticker_download_completed_button;
      Button chatStickerDownloadCompletedButton = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDownloadCompletedButton == null) {
        break missingId;
      }

      id = R.id.chat_sticker_download_failed_retry_imageView;
      ImageView chatStickerDownloadFailedRetryImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDownloadFailedRetryImageView == null) {
        break missingId;
      }

      id = R.id.chat_sticker_download_info_container_frameLayout;
      FrameLayout chatStickerDownloadInfoContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDownloadInfoContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.chat_sticker_download_progressing_info_textView;
      TextView chatStickerDownloadProgressingInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDownloadProgressingInfoTextView == null) {
        break missingId;
      }

      id = R.id.chat_sticker_download_progressing_progressBar;
      ProgressBar chatStickerDownloadProgressingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDownloadProgressingProgressBar == null) {
        break missingId;
      }

      id = R.id.chat_sticker_download_start_barrier;
      Barrier chatStickerDownloadStartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDownloadStartBarrier == null) {
        break missingId;
      }

      id = R.id.chat_sticker_folder_delete_imageView;
      ImageView chatStickerFolderDeleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerFolderDeleteImageView == null) {
        break missingId;
      }

      id = R.id.chat_sticker_folder_image_imageView;
      ImageView chatStickerFolderImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerFolderImageImageView == null) {
        break missingId;
      }

      id = R.id.chat_sticker_folder_name_textView;
      TextView chatStickerFolderNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerFolderNameTextView == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups succeed, so a root that holds every
      // child but is not a ConstraintLayout throws ClassCastException here instead of the
      // NullPointerException below.
      return new ChatStickerLayoutStickerMainBinding((ConstraintLayout) rootView,
          chatStickerDetailFolderMoveImageView, chatStickerDownloadButton,
          chatStickerDownloadCompletedButton, chatStickerDownloadFailedRetryImageView,
          chatStickerDownloadInfoContainerFrameLayout, chatStickerDownloadProgressingInfoTextView,
          chatStickerDownloadProgressingProgressBar, chatStickerDownloadStartBarrier,
          chatStickerFolderDeleteImageView, chatStickerFolderImageImageView,
          chatStickerFolderNameTextView);
    }
    // getResourceName gives the package:type/entry form, e.g.
    // "com.privovio.integration:id/chat_sticker_download_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, and every break follows right after id is assigned, so id is
    // exactly the id of the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
