/*
 * Binds the chat_layout_menu_view_holder layout, a FrameLayout root with one required TextView.
 * bind resolves that view and fails with a NullPointerException naming its ID if it is missing.
 * The inflate overloads create the tree and pass its root to bind.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class ChatLayoutMenuViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chatMenuTextView;

  private ChatLayoutMenuViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chatMenuTextView) {
    this.rootView = rootView;
    this.chatMenuTextView = chatMenuTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutMenuViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutMenuViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root, not the parent; with
    // attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.chat_layout_menu_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutMenuViewHolderBinding bind(@NonNull View rootView) {
    // Only one lookup is needed, so there is no labeled block. A missing view throws right away,
    // and the cast below fails if the root is not a FrameLayout.
    int id = R.id.chat_menu_textView;
    TextView chatMenuTextView = ViewBindings.findChildViewById(rootView, id);
    if (chatMenuTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ChatLayoutMenuViewHolderBinding((FrameLayout) rootView, chatMenuTextView);
  }
}
