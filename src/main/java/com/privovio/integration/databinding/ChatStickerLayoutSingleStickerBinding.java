/*
 * Binds the single sticker layout, holding its root ConstraintLayout and the one ImageView that
 * shows a sticker in final fields. The inflate overloads inflate the layout, attach it to a parent
 * only on request, and pass the root to bind. bind finds the ImageView by id and returns the
 * binding, or throws NullPointerException naming that id when the layout lacks it.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

/**
 * 單顆貼圖
 * <p/>
 * A view binding class for single sticker
 */
public final class ChatStickerLayoutSingleStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatStickerSingleStickerImageView;

  /**
   * Private; bind is the only creator, so the image field is never null.
   */
  private ChatStickerLayoutSingleStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatStickerSingleStickerImageView) {
    this.rootView = rootView;
    this.chatStickerSingleStickerImageView = chatStickerSingleStickerImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatStickerLayoutSingleStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatStickerLayoutSingleStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and attach stays false, so the inflated root comes
    // back rather than the parent; it is added by hand when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_sticker_layout_single_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatStickerLayoutSingleStickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id is assigned before the lookup so the failure path after the block knows which view
      // was missing.
      id = R.id.chat_sticker_single_sticker_imageView;
      ImageView chatStickerSingleStickerImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerSingleStickerImageView == null) {
        break missingId;
      }

      // Returning here means the lines after the block run only on failure; the root has to be a
      // ConstraintLayout or this cast throws.
      return new ChatStickerLayoutSingleStickerBinding((ConstraintLayout) rootView,
          chatStickerSingleStickerImageView);
    }
    // getResourceName turns the int id into its full resource name so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
