/*
 * Binds the chat_layout_sticker_grid_item layout, a ConstraintLayout root with one required
 * ImageView, to final fields. The inflate overloads create the tree and pass its root to bind.
 * bind resolves the ImageView, or throws a NullPointerException naming the missing ID.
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
 * A view binding class for the sticker grid item.
 */
public final class ChatLayoutStickerGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView stickersImageView;

  private ChatLayoutStickerGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView stickersImageView) {
    this.rootView = rootView;
    this.stickersImageView = stickersImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutStickerGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutStickerGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root that bind casts. Attaching is
    // done separately below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chat_layout_sticker_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutStickerGridItemBinding bind(@NonNull View rootView) {
    // A single lookup, so no labeled block is used: a missing view throws immediately with its
    // resource name. The cast below throws ClassCastException if the root is not a
    // ConstraintLayout.
    int id = R.id.stickers_imageView;
    ImageView stickersImageView = ViewBindings.findChildViewById(rootView, id);
    if (stickersImageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ChatLayoutStickerGridItemBinding((ConstraintLayout) rootView, stickersImageView);
  }
}
