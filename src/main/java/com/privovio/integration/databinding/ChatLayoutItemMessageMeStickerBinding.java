/*
 * Wraps the chat_layout_item_message_me_sticker layout so callers get its views as typed fields
 * instead of looking them up by id. Both inflate overloads end in bind, which finds five child
 * views in a fixed order and passes them, with the root, to the private constructor. Every field
 * of a built instance points into the one tree returned by getRoot.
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

public final class ChatLayoutItemMessageMeStickerBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind casts its argument to ConstraintLayout, so a root of
   * another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatImageImageView;

  @NonNull
  public final TextView chatMessageTimeTextView;

  @NonNull
  public final FrameLayout messageImageFrameLayout;

  @NonNull
  public final Guideline mineImageLeftGuideline;

  @NonNull
  public final Guideline mineRightGuideline;

  private ChatLayoutItemMessageMeStickerBinding(@NonNull ConstraintLayout rootView,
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
  public static ChatLayoutItemMessageMeStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutItemMessageMeStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so it can take layout params from it, but attaching is left to the
    // flag below. A true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.chat_layout_item_message_me_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutItemMessageMeStickerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block, so id names that view and later views are
    // never searched. For example, if the image view is found but the time text view is not, id
    // ends as R.id.chat_message_time_textView.
    missingId: {
      id = R.id.chat_image_imageView;
      ImageView chatImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatImageImageView == null) {
        break missingId;
      }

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

      return new ChatLayoutItemMessageMeStickerBinding((ConstraintLayout) rootView,
          chatImageImageView, chatMessageTimeTextView, messageImageFrameLayout,
          mineImageLeftGuideline, mineRightGuideline);
    }
    // Reached only through a break; the numeric id becomes its full resource name so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
