/*
 * Binds the unread divider layout: the root ConstraintLayout plus one plain View found by id, kept
 * in final fields. The inflate overloads inflate the layout, attach it to the parent only on
 * request, and hand the root to bind. bind either returns the binding or throws
 * NullPointerException naming the missing id, so a caller never gets a binding with a null view.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

/**
 * <p>
 * 未讀＿分隔線
 * </p>
 * A view binding class for UnreadLineViewHolder
 */
public final class ChatLayoutUnreadLineViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View unreadDividerLineView;

  private ChatLayoutUnreadLineViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View unreadDividerLineView) {
    this.rootView = rootView;
    this.unreadDividerLineView = unreadDividerLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutUnreadLineViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutUnreadLineViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the parent's layout params and returns
    // the layout root; when attachToParent is true the root is added here, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_layout_unread_line_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutUnreadLineViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id is assigned first so the failure path after the block can report it.
      id = R.id.unread_divider_line_View;
      View unreadDividerLineView = ViewBindings.findChildViewById(rootView, id);
      if (unreadDividerLineView == null) {
        break missingId;
      }

      // Reached only when the view was found; the root has to be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new ChatLayoutUnreadLineViewHolderBinding((ConstraintLayout) rootView,
          unreadDividerLineView);
    }
    // Runs only after the break; the int id is turned into its resource name so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
