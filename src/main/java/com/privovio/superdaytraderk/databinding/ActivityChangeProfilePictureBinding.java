/*
 * Binds the change-profile-picture layout to typed fields. inflate builds
 * R.layout.activity_change_profile_picture and hands its root to bind, which looks up six required
 * child views by ID. bind passes those views, with the root cast to ConstraintLayout, to the
 * private constructor. Callers get either a binding with every field set or an exception naming
 * the first view that could not be found.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

public final class ActivityChangeProfilePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backChangeProfileImageView;

  @NonNull
  public final TextView comfirmChangeProfileTextView;

  @NonNull
  public final View divider10;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final TextView textView129;

  @NonNull
  public final FrameLayout ucropContainerFrameLayout;

  /**
   * Only bind calls this, and only after every view has been found, so each field is set once and
   * is never null.
   */
  private ActivityChangeProfilePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backChangeProfileImageView,
      @NonNull TextView comfirmChangeProfileTextView, @NonNull View divider10,
      @NonNull ProgressBar progressBar3, @NonNull TextView textView129,
      @NonNull FrameLayout ucropContainerFrameLayout) {
    this.rootView = rootView;
    this.backChangeProfileImageView = backChangeProfileImageView;
    this.comfirmChangeProfileTextView = comfirmChangeProfileTextView;
    this.divider10 = divider10;
    this.progressBar3 = progressBar3;
    this.textView129 = textView129;
    this.ucropContainerFrameLayout = ucropContainerFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters for that
    // container. Attaching is left to the next step so that inflate returns the layout's own root,
    // not the parent, and bind receives that root.
    View root = inflater.inflate(R.layout.activity_change_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeProfilePictureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // id is overwritten before each lookup, so when a lookup fails id still holds that view's ID.
    // For example, if back_change_profile_imageView is found but comfirm_change_profile_textView
    // is not, the block is left with id equal to R.id.comfirm_change_profile_textView, and the
    // later views are never searched.
    missingId: {
      id = R.id.back_change_profile_imageView;
      ImageView backChangeProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (backChangeProfileImageView == null) {
        break missingId;
      }

      id = R.id.comfirm_change_profile_textView;
      TextView comfirmChangeProfileTextView = ViewBindings.findChildViewById(rootView, id);
      if (comfirmChangeProfileTextView == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.textView129;
      TextView textView129 = ViewBindings.findChildViewById(rootView, id);
      if (textView129 == null) {
        break missingId;
      }

      id = R.id.ucrop_container_frameLayout;
      FrameLayout ucropContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ucropContainerFrameLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout,
      // even when every child was found.
      return new ActivityChangeProfilePictureBinding((ConstraintLayout) rootView,
          backChangeProfileImageView, comfirmChangeProfileTextView, divider10, progressBar3,
          textView129, ucropContainerFrameLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // message identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
