/*
 * Gives typed access to the views of the activity_ad layout, which holds a shadow and a
 * transparent ad presentation, each with an image and a positive and a negative button. An
 * instance comes from inflate, which inflates the layout and passes its root to bind, or from bind
 * on an existing view. bind looks each required child up by ID and throws with the resource name
 * of the first one not found, so a view renamed or removed in the layout breaks this class at run
 * time.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout shadowAdConstraintLayout;

  @NonNull
  public final ImageFilterView shadowAdImageView;

  @NonNull
  public final MaterialButton shadowAdNegativeMaterialButton;

  @NonNull
  public final MaterialButton shadowAdPositiveMaterialButton;

  @NonNull
  public final ConstraintLayout transparentAdConstraintLayout;

  @NonNull
  public final ImageView transparentAdImageView;

  @NonNull
  public final ConstraintLayout transparentAdMaterialButtonsConstraintLayout;

  @NonNull
  public final MaterialButton transparentAdNegativeMaterialButton;

  @NonNull
  public final MaterialButton transparentAdPositiveMaterialButton;

  /**
   * Private, so instances come only from bind after all nine children were found.
   */
  private ActivityAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout shadowAdConstraintLayout,
      @NonNull ImageFilterView shadowAdImageView,
      @NonNull MaterialButton shadowAdNegativeMaterialButton,
      @NonNull MaterialButton shadowAdPositiveMaterialButton,
      @NonNull ConstraintLayout transparentAdConstraintLayout,
      @NonNull ImageView transparentAdImageView,
      @NonNull ConstraintLayout transparentAdMaterialButtonsConstraintLayout,
      @NonNull MaterialButton transparentAdNegativeMaterialButton,
      @NonNull MaterialButton transparentAdPositiveMaterialButton) {
    this.rootView = rootView;
    this.shadowAdConstraintLayout = shadowAdConstraintLayout;
    this.shadowAdImageView = shadowAdImageView;
    this.shadowAdNegativeMaterialButton = shadowAdNegativeMaterialButton;
    this.shadowAdPositiveMaterialButton = shadowAdPositiveMaterialButton;
    this.transparentAdConstraintLayout = transparentAdConstraintLayout;
    this.transparentAdImageView = transparentAdImageView;
    this.transparentAdMaterialButtonsConstraintLayout = transparentAdMaterialButtonsConstraintLayout;
    this.transparentAdNegativeMaterialButton = transparentAdNegativeMaterialButton;
    this.transparentAdPositiveMaterialButton = transparentAdPositiveMaterialButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not built for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root afterwards; parent is still passed so
    // layout parameters are built for it, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a view is missing the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its ID in id, so after a break id names exactly the view that was
    // not found; lookups stop at the first miss, so later IDs are not checked.
    missingId: {
      id = R.id.shadow_ad_constraintLayout;
      // The search covers views below rootView; a view found with the wrong class fails here with
      // ClassCastException instead of taking the missing-ID path.
      ConstraintLayout shadowAdConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowAdConstraintLayout == null) {
        break missingId;
      }

      id = R.id.shadow_ad_imageView;
      ImageFilterView shadowAdImageView = ViewBindings.findChildViewById(rootView, id);
      if (shadowAdImageView == null) {
        break missingId;
      }

      id = R.id.shadow_ad_negative_materialButton;
      MaterialButton shadowAdNegativeMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (shadowAdNegativeMaterialButton == null) {
        break missingId;
      }

      id = R.id.shadow_ad_positive_materialButton;
      MaterialButton shadowAdPositiveMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (shadowAdPositiveMaterialButton == null) {
        break missingId;
      }

      id = R.id.transparent_ad_constraintLayout;
      ConstraintLayout transparentAdConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (transparentAdConstraintLayout == null) {
        break missingId;
      }

      id = R.id.transparent_ad_imageView;
      ImageView transparentAdImageView = ViewBindings.findChildViewById(rootView, id);
      if (transparentAdImageView == null) {
        break missingId;
      }

      id = R.id.transparent_ad_materialButtons_constraintLayout;
      ConstraintLayout transparentAdMaterialButtonsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (transparentAdMaterialButtonsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.transparent_ad_negative_materialButton;
      MaterialButton transparentAdNegativeMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (transparentAdNegativeMaterialButton == null) {
        break missingId;
      }

      id = R.id.transparent_ad_positive_materialButton;
      MaterialButton transparentAdPositiveMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (transparentAdPositiveMaterialButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new ActivityAdBinding((ConstraintLayout) rootView, shadowAdConstraintLayout,
          shadowAdImageView, shadowAdNegativeMaterialButton, shadowAdPositiveMaterialButton,
          transparentAdConstraintLayout, transparentAdImageView,
          transparentAdMaterialButtonsConstraintLayout, transparentAdNegativeMaterialButton,
          transparentAdPositiveMaterialButton);
    }
    // Turns the numeric ID into its full resource name, in the form
    // package:id/shadow_ad_imageView, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
