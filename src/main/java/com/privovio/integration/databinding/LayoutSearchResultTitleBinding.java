/*
 * Wraps the inflated search-result title layout so that callers reach its text view and two
 * guidelines through typed fields rather than through repeated lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind resolves each required child in a fixed order and
 * fails with the resource name of the first one that is absent. getRoot returns the same root view
 * that bind received.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class LayoutSearchResultTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline searchEndGuideline;

  /**
   * This is the same object as rootView. bind takes it from the root by a cast instead of
   * searching the root's children for it.
   */
  @NonNull
  public final ConstraintLayout searchResultContainerConstrainLayout;

  @NonNull
  public final TextView searchResultTextView;

  @NonNull
  public final Guideline searchStartGuideline;

  private LayoutSearchResultTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline searchEndGuideline,
      @NonNull ConstraintLayout searchResultContainerConstrainLayout,
      @NonNull TextView searchResultTextView, @NonNull Guideline searchStartGuideline) {
    this.rootView = rootView;
    this.searchEndGuideline = searchEndGuideline;
    this.searchResultContainerConstrainLayout = searchResultContainerConstrainLayout;
    this.searchResultTextView = searchResultTextView;
    this.searchStartGuideline = searchStartGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use the parent's layout params without
    // attaching the view. Attaching happens below only when requested, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_result_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the missing
    // view. For example, if only the text view is absent, the end-guideline check passes and id
    // holds search_result_textView when control reaches the throw.
    missingId: {
      id = R.id.search_end_guideline;
      Guideline searchEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (searchEndGuideline == null) {
        break missingId;
      }

      ConstraintLayout searchResultContainerConstrainLayout = (ConstraintLayout) rootView;

      id = R.id.search_result_textView;
      TextView searchResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTextView == null) {
        break missingId;
      }

      id = R.id.search_start_guideline;
      Guideline searchStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (searchStartGuideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. The earlier cast
      // would already have failed in that case.
      return new LayoutSearchResultTitleBinding((ConstraintLayout) rootView, searchEndGuideline,
          searchResultContainerConstrainLayout, searchResultTextView, searchStartGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
