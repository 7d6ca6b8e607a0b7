/*
 * Binds the views of the chat_layout_item_open_graph_me layout to typed final fields. Both inflate
 * overloads create the tree and pass its root to bind, which resolves five child IDs in order. If
 * one is missing, bind throws a NullPointerException naming it. The root is not looked up; it is
 * cast and stored twice, as the private rootView returned by getRoot and as the public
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

public final class ChatLayoutItemOpenGraphMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references in the layout, so
   * it moves as their sizes change.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Typed as plain View, so a view of any class at left_hint_view satisfies the lookup.
   */
  @NonNull
  public final View leftHintView;

  /**
   * Refers to the same object as rootView and getRoot(), so a change made through one is visible
   * through the other.
   */
  @NonNull
  public final ConstraintLayout ogRootConstraintLayout;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final TextView titleTextView;

  private ChatLayoutItemOpenGraphMeBinding(@NonNull ConstraintLayout rootView,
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
  public static ChatLayoutItemOpenGraphMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutItemOpenGraphMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent; a non-null
    // parent then only supplies LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.chat_layout_item_open_graph_me, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutItemOpenGraphMeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched for, so a break leaves it naming the missing view.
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

      // rootView has already been cast at this point. If the root is not a ConstraintLayout,
      // ClassCastException is thrown before preview_imageView and title_textView are looked up,
      // even if they are missing.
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

      return new ChatLayoutItemOpenGraphMeBinding((ConstraintLayout) rootView, barrier,
          descriptionTextView, leftHintView, ogRootConstraintLayout, previewImageView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
