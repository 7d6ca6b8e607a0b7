/*
 * Binds the sticker main activity layout: a root ConstraintLayout with a FragmentContainerView, an
 * androidx Toolbar and a border View below it, each kept in a final field. The inflate overloads
 * inflate the layout, attach it to the parent only when asked, and pass the root to bind. bind
 * looks the three views up in order and builds the binding, or throws NullPointerException naming
 * the first id it could not find.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

/**
 * A view binding class for sticker main activity
 */
public final class ChatStickerActivityStickerMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The FragmentContainerView is only exposed here; adding fragments to it is left to the caller.
   */
  @NonNull
  public final FragmentContainerView chatStickerMainFragmentContainerView;

  /**
   * This is the appcompat Toolbar, so the layout's view with this id must be that class or the
   * lookup assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar chatStickerMainToolbar;

  @NonNull
  public final View chatStickerMainToolbarBorderView;

  /**
   * Private; only bind creates instances, after every lookup has passed.
   */
  private ChatStickerActivityStickerMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView chatStickerMainFragmentContainerView,
      @NonNull Toolbar chatStickerMainToolbar, @NonNull View chatStickerMainToolbarBorderView) {
    this.rootView = rootView;
    this.chatStickerMainFragmentContainerView = chatStickerMainFragmentContainerView;
    this.chatStickerMainToolbar = chatStickerMainToolbar;
    this.chatStickerMainToolbarBorderView = chatStickerMainToolbarBorderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatStickerActivityStickerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatStickerActivityStickerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false keeps the parent's layout params and returns the
    // layout root; the root is added by hand when attachToParent is true, so that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_sticker_activity_sticker_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatStickerActivityStickerMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so the failure path after the block reports the exact missing
      // view.
      id = R.id.chat_sticker_main_fragmentContainerView;
      FragmentContainerView chatStickerMainFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerMainFragmentContainerView == null) {
        break missingId;
      }

      // Lookup order sets what is reported: with both the toolbar and the border missing, only the
      // toolbar id appears in the message.
      id = R.id.chat_sticker_main_toolbar;
      Toolbar chatStickerMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerMainToolbar == null) {
        break missingId;
      }

      id = R.id.chat_sticker_main_toolbar_border_view;
      View chatStickerMainToolbarBorderView = ViewBindings.findChildViewById(rootView, id);
      if (chatStickerMainToolbarBorderView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ChatStickerActivityStickerMainBinding((ConstraintLayout) rootView,
          chatStickerMainFragmentContainerView, chatStickerMainToolbar,
          chatStickerMainToolbarBorderView);
    }
    // Reached only through a break; the int id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
