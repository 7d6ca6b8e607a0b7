/*
 * Gives typed access to the views of the access web screen layout, so callers do not repeat id
 * lookups. Both inflate overloads end in bind, and a caller can also pass an already inflated root
 * straight to bind. bind looks up five child views in a fixed order and builds the holder only if
 * every one is found. If one is absent, it throws a NullPointerException that names the first
 * absent id. All fields are final, so one binding stays tied to one view tree.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class ActivityAccessWebAccesswebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accessTokenActivityFragmentContainer;

  @NonNull
  public final TextView accessTokenCenterTitleTextView;

  @NonNull
  public final Toolbar accessTokenWebActivityToolbar;

  @NonNull
  public final Guideline accessWebTitleEndGuideline;

  @NonNull
  public final Guideline accessWebTitleStartGuideline;

  /**
   * Private, so instances come only from bind, which passes a view only after checking that it is
   * non-null.
   */
  private ActivityAccessWebAccesswebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accessTokenActivityFragmentContainer,
      @NonNull TextView accessTokenCenterTitleTextView,
      @NonNull Toolbar accessTokenWebActivityToolbar, @NonNull Guideline accessWebTitleEndGuideline,
      @NonNull Guideline accessWebTitleStartGuideline) {
    this.rootView = rootView;
    this.accessTokenActivityFragmentContainer = accessTokenActivityFragmentContainer;
    this.accessTokenCenterTitleTextView = accessTokenCenterTitleTextView;
    this.accessTokenWebActivityToolbar = accessTokenWebActivityToolbar;
    this.accessWebTitleEndGuideline = accessWebTitleEndGuideline;
    this.accessWebTitleStartGuideline = accessWebTitleStartGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessWebAccesswebBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a parent and stays
    // detached until the caller places getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessWebAccesswebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent only supplies layout parameters, and
    // attaching happens below. If attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_access_web_accessweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessWebAccesswebBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id of the
    // lookup that failed, which the code after the block reports.
    int id;
    missingId: {
      // Each id is stored before its lookup and the block exits on the first null. If both the
      // container and the toolbar are absent, only the container's id is reported.
      id = R.id.accessToken_activity_fragment_container;
      ConstraintLayout accessTokenActivityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessTokenActivityFragmentContainer == null) {
        break missingId;
      }

      id = R.id.accessToken_center_title_textView;
      TextView accessTokenCenterTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (accessTokenCenterTitleTextView == null) {
        break missingId;
      }

      id = R.id.accessToken_webActivity_toolbar;
      Toolbar accessTokenWebActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accessTokenWebActivityToolbar == null) {
        break missingId;
      }

      id = R.id.access_web_title_end_guideline;
      Guideline accessWebTitleEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (accessWebTitleEndGuideline == null) {
        break missingId;
      }

      id = R.id.access_web_title_start_guideline;
      Guideline accessWebTitleStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (accessWebTitleStartGuideline == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type fails with
      // ClassCastException instead of the missing-view message.
      return new ActivityAccessWebAccesswebBinding((ConstraintLayout) rootView,
          accessTokenActivityFragmentContainer, accessTokenCenterTitleTextView,
          accessTokenWebActivityToolbar, accessWebTitleEndGuideline, accessWebTitleStartGuideline);
    }
    // getResourceName turns the int id into its full resource name. For example, a failed toolbar
    // lookup gives a message ending in "id/accessToken_webActivity_toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
