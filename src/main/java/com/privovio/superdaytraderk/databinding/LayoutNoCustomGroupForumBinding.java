package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

/**
 * Binds layout_no_custom_group_forum, a ConstraintLayout with an image and a text view, to typed
 * fields. inflate builds the views, attaches them to a parent only on request, and passes the top
 * view to bind. bind resolves the image first and the text second, and builds the binding only
 * when both exist. Otherwise it throws a NullPointerException naming the first id not found.
 * getRoot returns the top view.
 */
public final class LayoutNoCustomGroupForumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView36;

  @NonNull
  public final TextView noCustomGroupTextView;

  private LayoutNoCustomGroupForumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView36, @NonNull TextView noCustomGroupTextView) {
    this.rootView = rootView;
    this.imageView36 = imageView36;
    this.noCustomGroupTextView = noCustomGroupTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoCustomGroupForumBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching: the caller adds the returned root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoCustomGroupForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that adding stays under attachToParent; asking to attach with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_no_custom_group_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoCustomGroupForumBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the view being looked for, so a break carries the missing
    // id out of the block.
    missingId: {
      id = R.id.imageView36;
      AppCompatImageView imageView36 = ViewBindings.findChildViewById(rootView, id);
      if (imageView36 == null) {
        break missingId;
      }

      id = R.id.no_custom_group_textView;
      TextView noCustomGroupTextView = ViewBindings.findChildViewById(rootView, id);
      if (noCustomGroupTextView == null) {
        break missingId;
      }

      return new LayoutNoCustomGroupForumBinding((ConstraintLayout) rootView, imageView36,
          noCustomGroupTextView);
    }
    // Example: if imageView36 is missing, bind stops there and the message ends with the resource
    // name of R.id.imageView36.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
