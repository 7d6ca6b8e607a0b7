/*
 * Inflates or binds the layout activity_bind_cell_phone_community_white_list and exposes three of
 * its children as final fields: an action bar container, a back image view and a frame layout. The
 * inflate overloads delegate to bind, which checks each view in turn and creates the holder only
 * when all three exist. Otherwise it throws a NullPointerException that carries the resource name
 * of the first absent id.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class ActivityBindCellPhoneCommunityWhiteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBarConstraintLayout;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final FrameLayout frameLayout;

  private ActivityBindCellPhoneCommunityWhiteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBarConstraintLayout,
      @NonNull AppCompatImageView backImageView, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.actionBarConstraintLayout = actionBarConstraintLayout;
    this.backImageView = backImageView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers that attach the root themselves; it is the same as passing a null
   * parent and false.
   */
  @NonNull
  public static ActivityBindCellPhoneCommunityWhiteListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindCellPhoneCommunityWhiteListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout parameters here. It may be null only
    // when attachToParent is false, since addView is called on it below.
    View root = inflater.inflate(R.layout.activity_bind_cell_phone_community_white_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindCellPhoneCommunityWhiteListBinding bind(@NonNull View rootView) {
    // Holds whichever id was last looked up, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run action bar, back image, frame layout. For example, if back_imageView is
      // absent, the block exits with id equal to R.id.back_imageView and the frame layout is never
      // searched.
      id = R.id.action_bar_constraintLayout;
      ConstraintLayout actionBarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.back_imageView;
      AppCompatImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root is cast to ConstraintLayout, and
      // any other root type throws ClassCastException.
      return new ActivityBindCellPhoneCommunityWhiteListBinding((ConstraintLayout) rootView,
          actionBarConstraintLayout, backImageView, frameLayout);
    }
    // The message uses the full resource name of the failed id rather than its raw integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
