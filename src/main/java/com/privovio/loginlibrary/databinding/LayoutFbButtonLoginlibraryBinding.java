/*
 * Binds the layout_fb_button_loginlibrary layout: an ImageView, a TextView and two Guidelines
 * inside a ConstraintLayout root. inflate creates the view tree and hands its root to bind, which
 * finds the four children in a fixed order: image, text, then the two guidelines. The first one
 * not found stops the lookups and is named in a NullPointerException. The private constructor runs
 * only when all four exist.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

public final class LayoutFbButtonLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fbImageView;

  @NonNull
  public final TextView fbTextView;

  /**
   * A Guideline is a view in the tree like any other, so bind finds it by ID and fails the same
   * way if it is absent; holding it lets callers reposition it with Guideline methods such as
   * setGuidelinePercent.
   */
  @NonNull
  public final Guideline iconFbLeftGuideLine;

  @NonNull
  public final Guideline loginFbTextViewLeftGuideLine;

  private LayoutFbButtonLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fbImageView, @NonNull TextView fbTextView,
      @NonNull Guideline iconFbLeftGuideLine, @NonNull Guideline loginFbTextViewLeftGuideLine) {
    this.rootView = rootView;
    this.fbImageView = fbImageView;
    this.fbTextView = fbTextView;
    this.iconFbLeftGuideLine = iconFbLeftGuideLine;
    this.loginFbTextViewLeftGuideLine = loginFbTextViewLeftGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFbButtonLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFbButtonLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false returns the layout root itself, which is
    // what bind expects; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.layout_fb_button_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFbButtonLoginlibraryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id on the view that failed.
    // For example, with fb_textView absent, fb_imageView passes, the block exits at the second
    // check, and the two guidelines are never searched.
    missingId: {
      id = R.id.fb_imageView;
      ImageView fbImageView = ViewBindings.findChildViewById(rootView, id);
      if (fbImageView == null) {
        break missingId;
      }

      id = R.id.fb_textView;
      TextView fbTextView = ViewBindings.findChildViewById(rootView, id);
      if (fbTextView == null) {
        break missingId;
      }

      id = R.id.icon_fb_left_guideLine;
      Guideline iconFbLeftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (iconFbLeftGuideLine == null) {
        break missingId;
      }

      id = R.id.login_fb_textView_left_guideLine;
      Guideline loginFbTextViewLeftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (loginFbTextViewLeftGuideLine == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, matching getRoot's return type; any other root
      // throws ClassCastException.
      return new LayoutFbButtonLoginlibraryBinding((ConstraintLayout) rootView, fbImageView,
          fbTextView, iconFbLeftGuideLine, loginFbTextViewLeftGuideLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
