/*
 * Wraps a community_fragment_label_stock view tree in an object whose final fields point at its
 * eight named child views: a search background, an edit text, an icon, a list, a toolbar, a title,
 * a guideline and a divider. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both routes end in bind, which looks up every
 * view by id and only then calls the private constructor. The fields are set once and never
 * reassigned, so a binding stays tied to the view tree it was built from.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

/**
 * Instances come only from bind, since the constructor is private, so every field is non-null once
 * an instance exists.
 */
public final class CommunityFragmentLabelStockBinding implements ViewBinding {
  /**
   * Root of the layout, cast to ConstraintLayout in bind; getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View labelStockSearchBackgroundView;

  @NonNull
  public final EditText labelStockSearchEditText;

  @NonNull
  public final ImageView labelStockSearchIconImageView;

  @NonNull
  public final RecyclerView labelStockSearchRecyclerView;

  @NonNull
  public final Toolbar labelStockSearchToolbar;

  @NonNull
  public final TextView labelStockTitleTextView;

  @NonNull
  public final Guideline labelStockTopGuideline;

  @NonNull
  public final View searchRecyclerViewTopDividerView;

  private CommunityFragmentLabelStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull View labelStockSearchBackgroundView, @NonNull EditText labelStockSearchEditText,
      @NonNull ImageView labelStockSearchIconImageView,
      @NonNull RecyclerView labelStockSearchRecyclerView, @NonNull Toolbar labelStockSearchToolbar,
      @NonNull TextView labelStockTitleTextView, @NonNull Guideline labelStockTopGuideline,
      @NonNull View searchRecyclerViewTopDividerView) {
    this.rootView = rootView;
    this.labelStockSearchBackgroundView = labelStockSearchBackgroundView;
    this.labelStockSearchEditText = labelStockSearchEditText;
    this.labelStockSearchIconImageView = labelStockSearchIconImageView;
    this.labelStockSearchRecyclerView = labelStockSearchRecyclerView;
    this.labelStockSearchToolbar = labelStockSearchToolbar;
    this.labelStockTitleTextView = labelStockTitleTextView;
    this.labelStockTopGuideline = labelStockTopGuideline;
    this.searchRecyclerViewTopDividerView = searchRecyclerViewTopDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFragmentLabelStockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params derived from a parent, and it is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentLabelStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes LayoutInflater return the layout's own root,
    // built with layout params from parent, rather than parent itself; bind needs that root, so
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.community_fragment_label_stock, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentLabelStockBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so if both label_stock_search_editText and
    // label_stock_search_toolbar are absent, id holds the edit text's id at the break and that
    // view is the one named in the exception.
    missingId: {
      id = R.id.label_stock_search_background_view;
      View labelStockSearchBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (labelStockSearchBackgroundView == null) {
        break missingId;
      }

      id = R.id.label_stock_search_editText;
      EditText labelStockSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (labelStockSearchEditText == null) {
        break missingId;
      }

      id = R.id.label_stock_search_icon_imageView;
      ImageView labelStockSearchIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (labelStockSearchIconImageView == null) {
        break missingId;
      }

      id = R.id.label_stock_search_recyclerView;
      RecyclerView labelStockSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (labelStockSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.label_stock_search_toolbar;
      Toolbar labelStockSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (labelStockSearchToolbar == null) {
        break missingId;
      }

      id = R.id.label_stock_title_textView;
      TextView labelStockTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelStockTitleTextView == null) {
        break missingId;
      }

      id = R.id.label_stock_top_guideline;
      Guideline labelStockTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (labelStockTopGuideline == null) {
        break missingId;
      }

      id = R.id.search_recyclerView_top_divider_view;
      View searchRecyclerViewTopDividerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerViewTopDividerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; it runs
      // only after all eight lookups have passed.
      return new CommunityFragmentLabelStockBinding((ConstraintLayout) rootView,
          labelStockSearchBackgroundView, labelStockSearchEditText, labelStockSearchIconImageView,
          labelStockSearchRecyclerView, labelStockSearchToolbar, labelStockTitleTextView,
          labelStockTopGuideline, searchRecyclerViewTopDividerView);
    }
    // Turns the int id back into its resource name, of the form package:id/entry, so the message
    // names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
