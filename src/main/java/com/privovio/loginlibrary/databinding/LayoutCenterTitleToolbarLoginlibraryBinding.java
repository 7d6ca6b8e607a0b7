/*
 * Binds the centered-title toolbar layout: a Toolbar and a TitleTextView inside a ConstraintLayout
 * root. It works on its own through inflate and also as the nested binding for included toolbars,
 * where the including binding passes the included view to bind. bind looks up normal_toolbar
 * before toolbar_title_textView and throws a NullPointerException naming whichever is missing
 * first.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;
import com.privovio.loginlibrary.view.custom.TitleTextView;

public final class LayoutCenterTitleToolbarLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar normalToolbar;

  @NonNull
  public final TitleTextView toolbarTitleTextView;

  private LayoutCenterTitleToolbarLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar normalToolbar, @NonNull TitleTextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.normalToolbar = normalToolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCenterTitleToolbarLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCenterTitleToolbarLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; with true it would return
    // parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.layout_center_title_toolbar_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCenterTitleToolbarLoginlibraryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // When both views are absent, the message names normal_toolbar, because the block stops at the
    // first failed lookup.
    missingId: {
      id = R.id.normal_toolbar;
      Toolbar normalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (normalToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      // The generic return is cast to TitleTextView at this assignment, so a view of another class
      // under this ID throws ClassCastException.
      TitleTextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast; for an include, that root is the
      // view that the including binding found under its toolbar_include ID.
      return new LayoutCenterTitleToolbarLoginlibraryBinding((ConstraintLayout) rootView,
          normalToolbar, toolbarTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
