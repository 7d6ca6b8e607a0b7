/*
 * Binds the chat_layout_message_popup_window layout, a ConstraintLayout root holding one required
 * RecyclerView, to typed final fields. Both inflate overloads create the tree and pass its root to
 * bind. bind resolves the RecyclerView, or throws a NullPointerException naming its ID if it is
 * absent.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class ChatLayoutMessagePopupWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView messageMenuRecyclerView;

  private ChatLayoutMessagePopupWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView messageMenuRecyclerView) {
    this.rootView = rootView;
    this.messageMenuRecyclerView = messageMenuRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutMessagePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutMessagePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which bind needs; a
    // null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.chat_layout_message_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutMessagePopupWindowBinding bind(@NonNull View rootView) {
    // With a single required view, the lookup and failure sit inline. A missing view throws before
    // the cast, and the cast then rejects any root that is not a ConstraintLayout.
    int id = R.id.message_menu_recyclerView;
    RecyclerView messageMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (messageMenuRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ChatLayoutMessagePopupWindowBinding((ConstraintLayout) rootView,
        messageMenuRecyclerView);
  }
}
