/*
 * Binds the layout_signin_top_customview_loginlibrary layout: its ConstraintLayout root, an
 * ImageView and a Guideline. bind uses the root itself for loginCustomTopConstrainLayout, then
 * looks up signIn_customTop_imageView and signIn_imageView_top_guideline in that order. The first
 * missing one is named in a NullPointerException, and no binding is created.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

public final class LayoutSigninTopCustomviewLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root, the same object getRoot returns; the login-top binding exposes its root
   * under the same field name in the same way.
   */
  @NonNull
  public final ConstraintLayout loginCustomTopConstrainLayout;

  @NonNull
  public final ImageView signInCustomTopImageView;

  @NonNull
  public final Guideline signInImageViewTopGuideline;

  private LayoutSigninTopCustomviewLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loginCustomTopConstrainLayout,
      @NonNull ImageView signInCustomTopImageView,
      @NonNull Guideline signInImageViewTopGuideline) {
    this.rootView = rootView;
    this.loginCustomTopConstrainLayout = loginCustomTopConstrainLayout;
    this.signInCustomTopImageView = signInCustomTopImageView;
    this.signInImageViewTopGuideline = signInImageViewTopGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSigninTopCustomviewLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSigninTopCustomviewLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_signin_top_customview_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSigninTopCustomviewLoginlibraryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Taken from the root before any lookup, so it does not depend on id; a break can come only
      // from the two searches below, while a wrong root type throws ClassCastException here.
      ConstraintLayout loginCustomTopConstrainLayout = (ConstraintLayout) rootView;

      id = R.id.signIn_customTop_imageView;
      ImageView signInCustomTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (signInCustomTopImageView == null) {
        break missingId;
      }

      // Reached only if the image view was found; if both views are missing, the message names the
      // image view, because the block stops at the first failure.
      id = R.id.signIn_imageView_top_guideline;
      Guideline signInImageViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (signInImageViewTopGuideline == null) {
        break missingId;
      }

      return new LayoutSigninTopCustomviewLoginlibraryBinding((ConstraintLayout) rootView,
          loginCustomTopConstrainLayout, signInCustomTopImageView, signInImageViewTopGuideline);
    }
    // id here is the last value assigned before the break, which is the first ID in lookup order
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
