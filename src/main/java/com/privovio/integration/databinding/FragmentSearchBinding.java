/*
 * Binds the fragment_search layout and exposes typed references to a text input, two image or
 * touch views, two RecyclerViews, a FlexboxLayout, three ConstraintLayout groups, three guidelines
 * and two frame containers. It also exposes three included title layouts, each held as its own
 * binding. inflate builds the view tree and hands it to bind. bind looks up eighteen views in a
 * fixed order and wraps each include with that binding's bind. It builds the instance only when
 * every lookup succeeds. The root ConstraintLayout is stored twice, as rootView and as
 * searchContainerConstraintLayout.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;
import com.google.android.flexbox.FlexboxLayout;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout hotSearchFlexboxLayout;

  @NonNull
  public final Group hotSearchHistoryGroup;

  @NonNull
  public final FrameLayout hotSearchTitleContainerFrameLayout;

  /**
   * Held as a nested binding rather than a raw view, so the children of the included layout are
   * reached through this object's own fields.
   */
  @NonNull
  public final LayoutHotSearchTitleBinding hotSearchTitleInclude;

  @NonNull
  public final Guideline hotSearchTopGuideline;

  @NonNull
  public final LayoutSearchResultTitleBinding layoutSearchResultTitleInclude;

  @NonNull
  public final View popularZoneBackgroundView;

  @NonNull
  public final ImageView searchClearImageView;

  @NonNull
  public final View searchClearTouchView;

  /**
   * This is the same object that getRoot returns. bind takes it from the root directly instead of
   * looking it up by id.
   */
  @NonNull
  public final ConstraintLayout searchContainerConstraintLayout;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final Guideline searchEndGuideline;

  @NonNull
  public final Group searchGroup;

  @NonNull
  public final Group searchHistoryGroup;

  @NonNull
  public final RecyclerView searchHistoryRecyclerView;

  @NonNull
  public final FrameLayout searchHistoryTitleContainerFrameLayout;

  @NonNull
  public final LayoutSearchHistoryTitleBinding searchHistoryTitleInclude;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final Guideline searchStartGuideline;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout hotSearchFlexboxLayout, @NonNull Group hotSearchHistoryGroup,
      @NonNull FrameLayout hotSearchTitleContainerFrameLayout,
      @NonNull LayoutHotSearchTitleBinding hotSearchTitleInclude,
      @NonNull Guideline hotSearchTopGuideline,
      @NonNull LayoutSearchResultTitleBinding layoutSearchResultTitleInclude,
      @NonNull View popularZoneBackgroundView, @NonNull ImageView searchClearImageView,
      @NonNull View searchClearTouchView,
      @NonNull ConstraintLayout searchContainerConstraintLayout, @NonNull EditText searchEditText,
      @NonNull Guideline searchEndGuideline, @NonNull Group searchGroup,
      @NonNull Group searchHistoryGroup, @NonNull RecyclerView searchHistoryRecyclerView,
      @NonNull FrameLayout searchHistoryTitleContainerFrameLayout,
      @NonNull LayoutSearchHistoryTitleBinding searchHistoryTitleInclude,
      @NonNull RecyclerView searchRecyclerView, @NonNull Guideline searchStartGuideline) {
    this.rootView = rootView;
    this.hotSearchFlexboxLayout = hotSearchFlexboxLayout;
    this.hotSearchHistoryGroup = hotSearchHistoryGroup;
    this.hotSearchTitleContainerFrameLayout = hotSearchTitleContainerFrameLayout;
    this.hotSearchTitleInclude = hotSearchTitleInclude;
    this.hotSearchTopGuideline = hotSearchTopGuideline;
    this.layoutSearchResultTitleInclude = layoutSearchResultTitleInclude;
    this.popularZoneBackgroundView = popularZoneBackgroundView;
    this.searchClearImageView = searchClearImageView;
    this.searchClearTouchView = searchClearTouchView;
    this.searchContainerConstraintLayout = searchContainerConstraintLayout;
    this.searchEditText = searchEditText;
    this.searchEndGuideline = searchEndGuideline;
    this.searchGroup = searchGroup;
    this.searchHistoryGroup = searchHistoryGroup;
    this.searchHistoryRecyclerView = searchHistoryRecyclerView;
    this.searchHistoryTitleContainerFrameLayout = searchHistoryTitleContainerFrameLayout;
    this.searchHistoryTitleInclude = searchHistoryTitleInclude;
    this.searchRecyclerView = searchRecyclerView;
    this.searchStartGuideline = searchStartGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce matching layout params, and attaching
    // is done separately below. A null parent with attachToParent set to true would fail at
    // addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each step stores the id before searching, so a break leaves id pointing at the first view
    // that was not found, and later views are not searched. For example, if the flexbox, the two
    // groups and the title container are found but search_group is missing, the block breaks with
    // id set to R.id.search_group.
    missingId: {
      id = R.id.hot_search_flexboxLayout;
      FlexboxLayout hotSearchFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchFlexboxLayout == null) {
        break missingId;
      }

      id = R.id.hot_search_history_group;
      Group hotSearchHistoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchHistoryGroup == null) {
        break missingId;
      }

      id = R.id.hot_search_title_container_frameLayout;
      FrameLayout hotSearchTitleContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchTitleContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.hot_search_title_include;
      // The include is first found as a plain View, so the null check can report the include's own
      // id. Only after that check is it handed to LayoutHotSearchTitleBinding.bind, which resolves
      // the children inside the include.
      View hotSearchTitleInclude = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchTitleInclude == null) {
        break missingId;
      }
      LayoutHotSearchTitleBinding binding_hotSearchTitleInclude = LayoutHotSearchTitleBinding.bind(hotSearchTitleInclude);

      id = R.id.hot_search_top_guideline;
      Guideline hotSearchTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchTopGuideline == null) {
        break missingId;
      }

      id = R.id.layout_search_result_title_include;
      // The same two steps as the first include apply here: find the include root by id, check it
      // for null, then wrap it with LayoutSearchResultTitleBinding.bind.
      View layoutSearchResultTitleInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchResultTitleInclude == null) {
        break missingId;
      }
      LayoutSearchResultTitleBinding binding_layoutSearchResultTitleInclude = LayoutSearchResultTitleBinding.bind(layoutSearchResultTitleInclude);

      id = R.id.popular_zone_background_view;
      View popularZoneBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (popularZoneBackgroundView == null) {
        break missingId;
      }

      id = R.id.search_clear_imageView;
      ImageView searchClearImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchClearImageView == null) {
        break missingId;
      }

      id = R.id.search_clear_touch_view;
      View searchClearTouchView = ViewBindings.findChildViewById(rootView, id);
      if (searchClearTouchView == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants and never the root
      // itself, so the container is taken from the root and id is left unchanged. A root that is
      // not a ConstraintLayout throws ClassCastException here, before the remaining lookups run,
      // even if later views are also missing.
      ConstraintLayout searchContainerConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.search_editText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_end_guideline;
      Guideline searchEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (searchEndGuideline == null) {
        break missingId;
      }

      id = R.id.search_group;
      Group searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.search_history_group;
      Group searchHistoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryGroup == null) {
        break missingId;
      }

      id = R.id.search_history_recyclerView;
      RecyclerView searchHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_history_title_container_frameLayout;
      FrameLayout searchHistoryTitleContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryTitleContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.search_history_title_include;
      // This is the third include and follows the same pattern: the null check reports
      // search_history_title_include, and the binding is created only once the view exists.
      View searchHistoryTitleInclude = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryTitleInclude == null) {
        break missingId;
      }
      LayoutSearchHistoryTitleBinding binding_searchHistoryTitleInclude = LayoutSearchHistoryTitleBinding.bind(searchHistoryTitleInclude);

      id = R.id.search_recyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_start_guideline;
      Guideline searchStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (searchStartGuideline == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups have succeeded. The three include arguments are
      // the nested bindings created above, not the raw include views.
      return new FragmentSearchBinding((ConstraintLayout) rootView, hotSearchFlexboxLayout,
          hotSearchHistoryGroup, hotSearchTitleContainerFrameLayout,
          binding_hotSearchTitleInclude, hotSearchTopGuideline,
          binding_layoutSearchResultTitleInclude, popularZoneBackgroundView, searchClearImageView,
          searchClearTouchView, searchContainerConstraintLayout, searchEditText,
          searchEndGuideline, searchGroup, searchHistoryGroup, searchHistoryRecyclerView,
          searchHistoryTitleContainerFrameLayout, binding_searchHistoryTitleInclude,
          searchRecyclerView, searchStartGuideline);
    }
    // getResourceName turns the numeric id into the resource's full name in package:type/entry
    // form. A missing search_group therefore gives a message that ends with id/search_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
