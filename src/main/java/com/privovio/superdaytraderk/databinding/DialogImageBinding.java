/*
 * Holds typed references to an image dialog layout under a FrameLayout root: the image, a
 * guideline and two plain views for the negative and positive options. Both inflate overloads end
 * in bind, which finds each of the four children once and throws on the first one missing, so a
 * returned instance has every field set.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

public final class DialogImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogImageImageView;

  @NonNull
  public final Guideline guideline125;

  /**
   * Typed only as View, so the layout may use any view class here and callers get no
   * widget-specific methods.
   */
  @NonNull
  public final View negativeOptionView;

  @NonNull
  public final View positiveOptionView;

  private DialogImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dialogImageImageView, @NonNull Guideline guideline125,
      @NonNull View negativeOptionView, @NonNull View positiveOptionView) {
    this.rootView = rootView;
    this.dialogImageImageView = dialogImageImageView;
    this.guideline125 = guideline125;
    this.negativeOptionView = negativeOptionView;
    this.positiveOptionView = positiveOptionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater so the root itself is returned with the
    // parent's layout params; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the break path report exactly the first view not found.
    missingId: {
      id = R.id.dialog_image_imageView;
      ImageView dialogImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageImageView == null) {
        break missingId;
      }

      id = R.id.guideline125;
      Guideline guideline125 = ViewBindings.findChildViewById(rootView, id);
      if (guideline125 == null) {
        break missingId;
      }

      id = R.id.negative_option_view;
      View negativeOptionView = ViewBindings.findChildViewById(rootView, id);
      if (negativeOptionView == null) {
        break missingId;
      }

      id = R.id.positive_option_view;
      View positiveOptionView = ViewBindings.findChildViewById(rootView, id);
      if (positiveOptionView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogImageBinding((FrameLayout) rootView, dialogImageImageView, guideline125,
          negativeOptionView, positiveOptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
