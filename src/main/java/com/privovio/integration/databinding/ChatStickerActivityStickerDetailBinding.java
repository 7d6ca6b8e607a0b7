/*
 * Binds the sticker detail layout: a root ConstraintLayout and fifteen child views, covering a
 * toolbar with a border, folder icon, name and description, a download area with a button,
 * progress bar, progress text and retry icon, a stickers RecyclerView, and the guidelines and
 * barrier that shape the layout. The inflate overloads inflate the layout, attach it to the parent
 * only on request, and pass the root to bind. bind looks the fifteen views up one at a time in a
 * fixed order and stops at the first one missing, throwing NullPointerException with its resource
 * name. Only when every lookup succeeds does it build the binding, so every public field is
 * non-null.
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
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

/**
 * 貼圖詳細
 * <p/>
 * A view binding class for sticker detail
 */
public final class ChatStickerActivityStickerDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The download fields hold views sharing one download area; the binding only finds them, and
   * what each one shows is set by the caller.
   */
  @NonNull
  public final ImageView chatStickerDetailDownloadFailedRetryImageView;

  @NonNull
  public final FrameLayout chatStickerDetailDownloadInfoContainerFrameLayout;

  @NonNull
  public final TextView chatStickerDetailDownloadProgressingInfoTextView;

  @NonNull
  public final ProgressBar chatStickerDetailDownloadProgressingProgressBar;

  @NonNull
  public final Button chatStickerDetailDownloadSingleButton;

  @NonNull
  public final FrameLayout chatStickerDetailFolderDescriptionFrameLayout;

  @NonNull
  public final TextView chatStickerDetailFolderDescriptionTextView;

  @NonNull
  public final ImageView chatStickerDetailFolderIconImageView;

  /**
   * Guideline and Barrier are ConstraintLayout helper views; they are bound like the others, so
   * their ids must exist in the layout or bind throws.
   */
  @NonNull
  public final Guideline chatStickerDetailFolderImageEndGuideline;

  @NonNull
  public final TextView chatStickerDetailFolderNameTextView;

  @NonNull
  public final RecyclerView chatStickerDetailStickersRecyclerView;

  @NonNull
  public final Guideline chatStickerDetailStickersRecyclerViewBottomGuideline;

  /**
   * This is android.widget.Toolbar, not the androidx Toolbar used by the sticker main binding, so
   * the layout's view with this id must be the platform class.
   */
  @NonNull
  public final Toolbar chatStickerDetailToolbar;

  @NonNull
  public final View chatStickerDetailToolbarBorderView;

  @NonNull
  public final Barrier chatStickerDetailTopZoneBottomBarrier;

  /**
   * Private, so instances only come from bind; the parameter order matches the call at the end of
   * bind and the field order.
   */
  private ChatStickerActivityStickerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatStickerDetailDownloadFailedRetryImageView,
      @NonNull FrameLayout chatStickerDetailDownloadInfoContainerFrameLayout,
      @NonNull TextView chatStickerDetailDownloadProgressingInfoTextView,
      @NonNull ProgressBar chatStickerDetailDownloadProgressingProgressBar,
      @NonNull Button chatStickerDetailDownloadSingleButton,
      @NonNull FrameLayout chatStickerDetailFolderDescriptionFrameLayout,
      @NonNull TextView chatStickerDetailFolderDescriptionTextView,
      @NonNull ImageView chatStickerDetailFolderIconImageView,
      @NonNull Guideline chatStickerDetailFolderImageEndGuideline,
      @NonNull TextView chatStickerDetailFolderNameTextView,
      @NonNull RecyclerView chatStickerDetailStickersRecyclerView,
      @NonNull Guideline chatStickerDetailStickersRecyclerViewBottomGuideline,
      @NonNull Toolbar chatStickerDetailToolbar, @NonNull View chatStickerDetailToolbarBorderView,
      @NonNull Barrier chatStickerDetailTopZoneBottomBarrier) {
    this.rootView = rootView;
    this.chatStickerDetailDownloadFailedRetryImageView = chatStickerDetailDownloadFailedRetryImageView;
    this.chatStickerDetailDownloadInfoContainerFrameLayout = chatStickerDetailDownloadInfoContainerFrameLayout;
    this.chatStickerDetailDownloadProgressingInfoTextView = chatStickerDetailDownloadProgressingInfoTextView;
    this.chatStickerDetailDownloadProgressingProgressBar = chatStickerDetailDownloadProgressingProgressBar;
    this.chatStickerDetailDownloadSingleButton = chatStickerDetailDownloadSingleButton;
    this.chatStickerDetailFolderDescriptionFrameLayout = chatStickerDetailFolderDescriptionFrameLayout;
    this.chatStickerDetailFolderDescriptionTextView = chatStickerDetailFolderDescriptionTextView;
    this.chatStickerDetailFolderIconImageView = chatStickerDetailFolderIconImageView;
    this.chatStickerDetailFolderImageEndGuideline = chatStickerDetailFolderImageEndGuideline;
    this.chatStickerDetailFolderNameTextView = chatStickerDetailFolderNameTextView;
    this.chatStickerDetailStickersRecyclerView = chatStickerDetailStickersRecyclerView;
    this.chatStickerDetailStickersRecyclerViewBottomGuideline = chatStickerDetailStickersRecyclerViewBottomGuideline;
    this.chatStickerDetailToolbar = chatStickerDetailToolbar;
    this.chatStickerDetailToolbarBorderView = chatStickerDetailToolbarBorderView;
    this.chatStickerDetailTopZoneBottomBarrier = chatStickerDetailTopZoneBottomBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatStickerActivityStickerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatStickerActivityStickerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can use its layout params; attach is false so the
    // inflated root comes back instead of the parent, and it is added here when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_sticker_activity_sticker_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatStickerActivityStickerDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup so a break leaves the id of the view that failed.
    missingId: {
      // The lookups run in this fixed order; if several views are missing, only the first in this
      // order is reported, e.g. with both the toolbar and the barrier absent the toolbar id is
      // named.
      id = R.id.chat_sticker_detail_download_failed_retry_imageView;
      // findChildViewById is generic, so the result is cast to the declared type here; a view with
      // this id but a different class throws ClassCastException rather than breaking out.
      ImageView chatStickerDetailDownloadFailedRetryImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDetailDownloadFailedRetryImageView == null) {
        break missingId;
      }

      id = R.id.chat_sticker_detail_download_info_container_frameLayout;
      FrameLayout chatStickerDetailDownloadInfoContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDetailDownloadInfoContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.chat_sticker_detail_download_progressing_info_textView;
      TextView chatStickerDetailDownloadProgressingInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDetailDownloadProgressingInfoTextView == null) {
        break missingId;
      }

      id = R.id.chat_sticker_detail_download_progressing_progressBar;
      ProgressBar chatStickerDetailDownloadProgressingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDetailDownloadProgressingProgressBar == null) {
        break missingId;
      }

      id = R.id.chat_sticker_detail_download_single_button;
      Button chatStickerDetailDownloadSingleButton = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDetailDownloadSingleButton == null) {
        break missingId;
      }

      id = R.id.chat_sticker_detail_folder_description_frameLayout;
      FrameLayout chatStickerDetailFolderDescriptionFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDetailFolderDescriptionFrameLayout == null) {
        break missingId;
      }

      id = R.id.chat_sticker_detail_folder_description_textView;
      TextView chatStickerDetailFolderDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDetailFolderDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.chat_sticker_detail_folder_icon_imageView;
      ImageView chatStickerDetailFolderIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDetailFolderIconImageView == null) {
        break missingId;
      }

      // The guideline and barrier lookups fail the same way as visible views, so removing a helper
      // from the layout also makes bind throw.
      id = R.id.chat_sticker_detail_folder_image_end_guideline;
      Guideline chatStickerDetailFolderImageEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDetailFolderImageEndGuideline == null) {
        break missingId;
      }

      id = R.id.chat_sticker_detail_folder_name_textView;
      TextView chatStickerDetailFolderNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDetailFolderNameTextView == null) {
        break missingId;
      }

      id = R.id.chat_sticker_detail_stickers_recyclerView;
      RecyclerView chatStickerDetailStickersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDetailStickersRecyclerView == null) {
        break missingId;
      }

      id = R.id.chat_sticker_detail_stickers_recyclerView_bottom_guideline;
      Guideline chatStickerDetailStickersRecyclerViewBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDetailStickersRecyclerViewBottomGuideline == null) {
        break missingId;
      }

      // If the layout's view with this id is an androidx Toolbar, the cast to
      // android.widget.Toolbar at this assignment fails with ClassCastException.
      id = R.id.chat_sticker_detail_toolbar;
      Toolbar chatStickerDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDetailToolbar == null) {
        break missingId;
      }

      id = R.id.chat_sticker_detail_toolbar_border_view;
      View chatStickerDetailToolbarBorderView = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDetailToolbarBorderView == null) {
        break missingId;
      }

      // Last lookup; passing it means all fifteen views were found.
      id = R.id.chat_sticker_detail_top_zone_bottom_barrier;
      Barrier chatStickerDetailTopZoneBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerDetailTopZoneBottomBarrier == null) {
        break missingId;
      }

      // Returning here skips the code after the block, so that code runs only on failure; a root
      // that is not a ConstraintLayout makes this cast throw.
      return new ChatStickerActivityStickerDetailBinding((ConstraintLayout) rootView,
          chatStickerDetailDownloadFailedRetryImageView,
          chatStickerDetailDownloadInfoContainerFrameLayout,
          chatStickerDetailDownloadProgressingInfoTextView,
          chatStickerDetailDownloadProgressingProgressBar,
          chatStickerDetailDownloadSingleButton,
          chatStickerDetailFolderDescriptionFrameLayout,
          chatStickerDetailFolderDescriptionTextView,
          chatStickerDetailFolderIconImageView,
          chatStickerDetailFolderImageEndGuideline,
          chatStickerDetailFolderNameTextView,
          chatStickerDetailStickersRecyclerView,
          chatStickerDetailStickersRecyclerViewBottomGuideline,
          chatStickerDetailToolbar,
          chatStickerDetailToolbarBorderView,
          chatStickerDetailTopZoneBottomBarrier);
    }
    // Converts the id left by the last failing step into its package:type/entry resource name for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
