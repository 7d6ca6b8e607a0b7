/*
 * Binds the views of the chat_layout_item_open_graph_other layout to typed final fields. Both
 * inflate overloads build the tree and pass its root to bind, which resolves five child IDs in
 * order. If one is missing, bind throws a NullPointerException naming it. The root is never looked
 * up: bind casts it and stores it twice, as the private rootView behind getRoot and as the public
 * ogRootConstraintLayout.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class ChatLayoutItemOpenGraphOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier positions itself against the views it references in the layout, so
   * it shifts as their sizes change.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Declared as plain View, so whatever view class sits at left_hint_view passes the lookup.
   */
  @NonNull
  public final View leftHintView;

  /**
   * The same object as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final ConstraintLayout ogRootConstraintLayout;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final TextView titleTextView;

  private ChatLayoutItemOpenGraphOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView descriptionTextView, @NonNull View leftHintView,
      @NonNull ConstraintLayout ogRootConstraintLayout, @NonNull ImageView previewImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.descriptionTextView = descriptionTextView;
    this.leftHintView = leftHintView;
    this.ogRootConstraintLayout = ogRootConstraintLayout;
    this.previewImageView = previewImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutItemOpenGraphOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutItemOpenGraphOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, so bind works
    // on the right view; a non-null parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.chat_layout_item_open_graph_other, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutItemOpenGraphOtherBinding bind(@NonNull View rootView) {
    // Holds the ID under search, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.description_textView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.left_hint_view;
      View leftHintView = ViewBindings.findChildViewById(rootView, id);
      if (leftHintView == null) {
        break missingId;
      }

      // The root view itself is the open graph container.
      ConstraintLayout ogRootConstraintLayout = (ConstraintLayout) rootView;

      // The root was cast just above, so a root other than ConstraintLayout fails with
      // ClassCastException before this and the title lookup run.
      id = R.id.preview_imageView;
      ImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ChatLayoutItemOpenGraphOtherBinding((ConstraintLayout) rootView, barrier,
          descriptionTextView, leftHintView, ogRootConstraintLayout, previewImageView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
