/*
 * Inflates or binds the activity_search layout and exposes the root container, a
 * FragmentContainerView, a toolbar and a title text view. Unlike the lookups for the other three
 * views, the container field is not searched for: bind takes it from the root view itself. Only
 * the three child views are checked by id, and the first one absent stops bind with a
 * NullPointerException naming that id. The inflate overloads both end in bind.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so this field and getRoot() return one instance.
   */
  @NonNull
  public final ConstraintLayout searchContainerConstraintLayout;

  @NonNull
  public final FragmentContainerView searchFragmentContainerView;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final TextView toolbarTitleTextView;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout searchContainerConstraintLayout,
      @NonNull FragmentContainerView searchFragmentContainerView, @NonNull Toolbar searchToolbar,
      @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.searchContainerConstraintLayout = searchContainerConstraintLayout;
    this.searchFragmentContainerView = searchFragmentContainerView;
    this.searchToolbar = searchToolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached below only on request; a true flag needs a non-null parent
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // After a break, still holds the id of the child lookup that failed.
    int id;
    missingId: {
      // The root itself is the search container
      ConstraintLayout searchContainerConstraintLayout = (ConstraintLayout) rootView;

      // Only these three ids can appear in the missing-view message; the container comes from the
      // root and cannot be reported as missing.
      id = R.id.search_fragmentContainerView;
      FragmentContainerView searchFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the public container field.
      return new ActivitySearchBinding((ConstraintLayout) rootView, searchContainerConstraintLayout,
          searchFragmentContainerView, searchToolbar, toolbarTitleTextView);
    }
    // Resolves the failed id to its resource name, for example one ending in "id/search_toolbar"
    // when the toolbar lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
