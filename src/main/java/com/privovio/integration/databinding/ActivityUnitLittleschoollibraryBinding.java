/*
 * Inflates or binds the activity_unit_littleschoollibrary layout and exposes five child views: a
 * title text view, a toolbar, a next-unit button, a scroll view and a WebView. Both inflate
 * overloads pass the root to bind. bind looks up each view by id in a fixed order and constructs
 * the holder only if all five are found. Otherwise it throws a NullPointerException that names the
 * first id not found. This code does not configure the WebView; it only returns the instance found
 * in the layout.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class ActivityUnitLittleschoollibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mineBarTitleTextView;

  @NonNull
  public final Toolbar mineToolbar;

  @NonNull
  public final Button unitNextUnitButton;

  @NonNull
  public final ScrollView unitScrollView;

  /**
   * Returned exactly as found in the layout, with no settings applied here.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private; bind calls it only once all five views have been found non-null.
   */
  private ActivityUnitLittleschoollibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mineBarTitleTextView, @NonNull Toolbar mineToolbar,
      @NonNull Button unitNextUnitButton, @NonNull ScrollView unitScrollView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.mineBarTitleTextView = mineBarTitleTextView;
    this.mineToolbar = mineToolbar;
    this.unitNextUnitButton = unitNextUnitButton;
    this.unitScrollView = unitScrollView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitLittleschoollibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the caller is left to attach the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitLittleschoollibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only sets layout parameters during inflation. When attachToParent is
    // true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_unit_littleschoollibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitLittleschoollibraryBinding bind(@NonNull View rootView) {
    // Carries the most recently searched id out of the labeled block when a lookup fails.
    int id;
    missingId: {
      // Five checks run in this order; the first null ends the search. If both the button and the
      // WebView are absent, the message names unit_nextUnit_button.
      id = R.id.mine_barTitle_textView;
      TextView mineBarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mineBarTitleTextView == null) {
        break missingId;
      }

      id = R.id.mine_toolbar;
      Toolbar mineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mineToolbar == null) {
        break missingId;
      }

      id = R.id.unit_nextUnit_button;
      Button unitNextUnitButton = ViewBindings.findChildViewById(rootView, id);
      if (unitNextUnitButton == null) {
        break missingId;
      }

      id = R.id.unit_scrollView;
      ScrollView unitScrollView = ViewBindings.findChildViewById(rootView, id);
      if (unitScrollView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; another type throws ClassCastException
      // after all lookups have passed.
      return new ActivityUnitLittleschoollibraryBinding((ConstraintLayout) rootView,
          mineBarTitleTextView, mineToolbar, unitNextUnitButton, unitScrollView, webView);
    }
    // Builds the error text from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
