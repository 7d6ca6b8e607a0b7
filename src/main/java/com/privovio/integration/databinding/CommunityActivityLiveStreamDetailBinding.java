/*
 * Gives typed access to the live-stream detail screen: a player FrameLayout, a RecyclerView, a
 * message bar with text entry, photo, send and sticker toggle, a sticker-list container, an
 * online-count pair and a toolbar. Both inflate overloads end in bind, which looks up fourteen
 * children by id in a fixed order and throws a NullPointerException naming the first missing one.
 * The fifteenth public reference, rootConstrainLayout, is not looked up but taken from the root
 * view itself, so it and getRoot return the same object.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class CommunityActivityLiveStreamDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ConstraintLayout bottomBarConstrainLayout;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final FrameLayout liveStreamPlayerFrameLayout;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final TextView onlineCountTextView;

  /**
   * Typed only as View, so callers get no widget-specific methods from it without a cast.
   */
  @NonNull
  public final View onlineCountView;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final ImageView replySendImageView;

  /**
   * Same object as rootView; bind gives it no separate id lookup.
   */
  @NonNull
  public final ConstraintLayout rootConstrainLayout;

  @NonNull
  public final FrameLayout stickerListFrameLayout;

  @NonNull
  public final ToggleButton stickerToggleButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarConstraintLayout;

  @NonNull
  public final TextView toolbarTitleTextView;

  /**
   * Private; only bind constructs it, passing rootView both as the root and as
   * rootConstrainLayout.
   */
  private CommunityActivityLiveStreamDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull ConstraintLayout bottomBarConstrainLayout,
      @NonNull RecyclerView contentRecyclerView, @NonNull FrameLayout liveStreamPlayerFrameLayout,
      @NonNull EditText messageEditText, @NonNull TextView onlineCountTextView,
      @NonNull View onlineCountView, @NonNull ImageView photoImageView,
      @NonNull ImageView replySendImageView, @NonNull ConstraintLayout rootConstrainLayout,
      @NonNull FrameLayout stickerListFrameLayout, @NonNull ToggleButton stickerToggleButton,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout toolbarConstraintLayout,
      @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.bottomBarConstrainLayout = bottomBarConstrainLayout;
    this.contentRecyclerView = contentRecyclerView;
    this.liveStreamPlayerFrameLayout = liveStreamPlayerFrameLayout;
    this.messageEditText = messageEditText;
    this.onlineCountTextView = onlineCountTextView;
    this.onlineCountView = onlineCountView;
    this.photoImageView = photoImageView;
    this.replySendImageView = replySendImageView;
    this.rootConstrainLayout = rootConstrainLayout;
    this.stickerListFrameLayout = stickerListFrameLayout;
    this.stickerToggleButton = stickerToggleButton;
    this.toolbar = toolbar;
    this.toolbarConstraintLayout = toolbarConstraintLayout;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityActivityLiveStreamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the layout's root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityActivityLiveStreamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout parameters from the
    // parent's type; attachment happens in the step below.
    View root = inflater.inflate(R.layout.community_activity_live_stream_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child throws with root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static CommunityActivityLiveStreamDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first null; if both back_imageView and toolbar are absent, only
      // back_imageView is reported.
      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.bottom_bar_constrainLayout;
      ConstraintLayout bottomBarConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarConstrainLayout == null) {
        break missingId;
      }

      id = R.id.content_recyclerView;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.live_stream_player_frameLayout;
      FrameLayout liveStreamPlayerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamPlayerFrameLayout == null) {
        break missingId;
      }

      id = R.id.message_editText;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.online_count_textView;
      TextView onlineCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (onlineCountTextView == null) {
        break missingId;
      }

      id = R.id.online_count_view;
      // Each typed lookup assigns to a concrete widget class, so a view of another class under its
      // id fails with ClassCastException; this one accepts any View.
      View onlineCountView = ViewBindings.findChildViewById(rootView, id);
      if (onlineCountView == null) {
        break missingId;
      }

      id = R.id.photo_imageView;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.reply_send_imageView;
      ImageView replySendImageView = ViewBindings.findChildViewById(rootView, id);
      if (replySendImageView == null) {
        break missingId;
      }

      // The root view itself is the root constraint layout.
      ConstraintLayout rootConstrainLayout = (ConstraintLayout) rootView;

      // The root cast above sits in the middle of the lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException before sticker_list_frameLayout is checked.
      id = R.id.sticker_list_frameLayout;
      FrameLayout stickerListFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerListFrameLayout == null) {
        break missingId;
      }

      id = R.id.sticker_toggleButton;
      ToggleButton stickerToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (stickerToggleButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_constraintLayout;
      ConstraintLayout toolbarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // Casts rootView again, giving the same object already held in rootConstrainLayout.
      return new CommunityActivityLiveStreamDetailBinding((ConstraintLayout) rootView, backImageView,
          bottomBarConstrainLayout, contentRecyclerView, liveStreamPlayerFrameLayout, messageEditText,
          onlineCountTextView, onlineCountView, photoImageView, replySendImageView, rootConstrainLayout,
          stickerListFrameLayout, stickerToggleButton, toolbar, toolbarConstraintLayout,
          toolbarTitleTextView);
    }
    // Example message: "Missing required view with ID:
    // com.privovio.integration:id/sticker_toggleButton".
    String missingId = rootView.getResources().getResourceName(id);
    // id names the failed lookup, because every break comes right after its id is assigned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
