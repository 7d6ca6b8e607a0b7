/*
 * Holds direct references to the child views of the chat_layout_item_message_other_sticker layout.
 * It has the same seven fields and lookup order as the other image binding in this package; only
 * the layout resource it inflates differs. inflate builds the tree and calls bind. bind also works
 * on a root inflated elsewhere, and it resolves each child under that root before calling the
 * private constructor. The references are final, so one binding always refers to one view tree.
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

public final class ChatLayoutItemMessageOtherStickerBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which is how callers place the whole sticker row
   * into a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatImageImageView;

  @NonNull
  public final TextView chatMessageTimeTextView;

  @NonNull
  public final Guideline headLeftGuideline;

  @NonNull
  public final Guideline messageImageEndGuildLine;

  @NonNull
  public final FrameLayout messageImageFrameLayout;

  @NonNull
  public final ImageView speakerHeadImageView;

  @NonNull
  public final TextView speakerNameTextView;

  /**
   * Private, so the only path to an instance is bind, which has already rejected any null child.
   */
  private ChatLayoutItemMessageOtherStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatImageImageView, @NonNull TextView chatMessageTimeTextView,
      @NonNull Guideline headLeftGuideline, @NonNull Guideline messageImageEndGuildLine,
      @NonNull FrameLayout messageImageFrameLayout, @NonNull ImageView speakerHeadImageView,
      @NonNull TextView speakerNameTextView) {
    this.rootView = rootView;
    this.chatImageImageView = chatImageImageView;
    this.chatMessageTimeTextView = chatMessageTimeTextView;
    this.headLeftGuideline = headLeftGuideline;
    this.messageImageEndGuildLine = messageImageEndGuildLine;
    this.messageImageFrameLayout = messageImageFrameLayout;
    this.speakerHeadImageView = speakerHeadImageView;
    this.speakerNameTextView = speakerNameTextView;
  }

  /**
   * Returns the root exactly as bind received it, typed as ConstraintLayout by the cast made
   * there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutItemMessageOtherStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes produce no layout params until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutItemMessageOtherStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent is used only so the root's layout params fit that
    // container, and attaching is handled just below.
    View root = inflater.inflate(R.layout.chat_layout_item_message_other_sticker, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is invoked on it
      // directly.
      parent.addView(root);
    }
    // bind is called after any attach, so if a child is missing, the exception comes after the
    // root has joined the parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException on the first missing child, and ClassCastException if the root is
   * not a ConstraintLayout.
   */
  @NonNull
  public static ChatLayoutItemMessageOtherStickerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break skips to the code after this block with id left at the failed lookup, so exactly one
    // missing view is named even if several are absent.
    missingId: {
      id = R.id.chat_image_imageView;
      // findChildViewById looks through the root's descendants but not the root itself, and
      // returns null if the root is not a ViewGroup.
      ImageView chatImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatImageImageView == null) {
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

      id = R.id.message_image_end_guildLine;
      Guideline messageImageEndGuildLine = ViewBindings.findChildViewById(rootView, id);
      if (messageImageEndGuildLine == null) {
        break missingId;
      }

      id = R.id.message_image_frameLayout;
      FrameLayout messageImageFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageImageFrameLayout == null) {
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

      return new ChatLayoutItemMessageOtherStickerBinding((ConstraintLayout) rootView,
          chatImageImageView, chatMessageTimeTextView, headLeftGuideline, messageImageEndGuildLine,
          messageImageFrameLayout, speakerHeadImageView, speakerNameTextView);
    }
    // getResourceName maps the numeric id to its package:type/entry name. A failed lookup of
    // speaker_head_imageView, for instance, is reported under that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
