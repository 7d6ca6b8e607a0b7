/*
 * Binds an image message item: an ImageView inside a FrameLayout, a time label and two Guidelines
 * placed in a ConstraintLayout root. inflate creates the tree from
 * chat_layout_item_message_me_image and forwards it to bind, which checks the five children in
 * declaration order and throws naming the first one absent. The guidelines are required even
 * though they only position other views, so a layout edit that drops one breaks binding at
 * runtime.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class ChatLayoutItemMessageMeImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatImageImageView;

  @NonNull
  public final TextView chatMessageTimeTextView;

  @NonNull
  public final FrameLayout messageImageFrameLayout;

  /**
   * Guidelines are ConstraintLayout positioning helpers; holding them here lets callers adjust
   * their positions at runtime through the binding.
   */
  @NonNull
  public final Guideline mineImageLeftGuideline;

  @NonNull
  public final Guideline mineRightGuideline;

  private ChatLayoutItemMessageMeImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatImageImageView, @NonNull TextView chatMessageTimeTextView,
      @NonNull FrameLayout messageImageFrameLayout, @NonNull Guideline mineImageLeftGuideline,
      @NonNull Guideline mineRightGuideline) {
    this.rootView = rootView;
    this.chatImageImageView = chatImageImageView;
    this.chatMessageTimeTextView = chatMessageTimeTextView;
    this.messageImageFrameLayout = messageImageFrameLayout;
    this.mineImageLeftGuideline = mineImageLeftGuideline;
    this.mineRightGuideline = mineRightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutItemMessageMeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutItemMessageMeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so bind always receives this layout's own root; a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_layout_item_message_me_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutItemMessageMeImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, reported below.
    int id;
    // Each failed lookup breaks here with id left pointing at that view; a successful pass returns
    // from inside the block.
    missingId: {
      id = R.id.chat_image_imageView;
      ImageView chatImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatImageImageView == null) {
        break missingId;
      }

      // chat_message_time_textView also appears in the other item layouts; lookups are scoped to
      // this root, so sharing the name across bindings causes no mix-up.
      id = R.id.chat_message_time_textView;
      TextView chatMessageTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageTimeTextView == null) {
        break missingId;
      }

      id = R.id.message_image_frameLayout;
      FrameLayout messageImageFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageImageFrameLayout == null) {
        break missingId;
      }

      id = R.id.mine_image_left_guideline;
      Guideline mineImageLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mineImageLeftGuideline == null) {
        break missingId;
      }

      id = R.id.mine_right_guideline;
      Guideline mineRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mineRightGuideline == null) {
        break missingId;
      }

      return new ChatLayoutItemMessageMeImageBinding((ConstraintLayout) rootView, chatImageImageView,
          chatMessageTimeTextView, messageImageFrameLayout, mineImageLeftGuideline,
          mineRightGuideline);
    }
    // For a layout missing both guidelines, the left one is checked first, so the exception names
    // mine_image_left_guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
