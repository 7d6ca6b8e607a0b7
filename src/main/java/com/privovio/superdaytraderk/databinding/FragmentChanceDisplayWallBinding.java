/*
 * Binds the chance display wall fragment layout: a RecyclerView, a TextView, a loading section
 * from an included layout, three plain time views and a time TextView. inflate inflates the layout
 * and hands the root to bind. bind looks for the seven required children in a fixed order, wraps
 * the included loading view in its own binding, and builds the instance. The first ID it cannot
 * find stops the work with a NullPointerException that names that ID. All field references are
 * final and point into the single inflated tree.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

public final class FragmentChanceDisplayWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyInclude;

  /**
   * Holds the nested binding for the included layout, not the raw included view.
   */
  @NonNull
  public final IncludeLoading80000000Binding loadingInclude;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so callers get only the View API for this field and the next two.
   */
  @NonNull
  public final View timeLatestBgView;

  @NonNull
  public final View timeLatestView;

  @NonNull
  public final View timeLineView;

  @NonNull
  public final TextView timeTextView;

  /**
   * Private, so only bind creates instances, and every argument has already been checked for null.
   */
  private FragmentChanceDisplayWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyInclude, @NonNull IncludeLoading80000000Binding loadingInclude,
      @NonNull RecyclerView recyclerView, @NonNull View timeLatestBgView,
      @NonNull View timeLatestView, @NonNull View timeLineView, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.emptyInclude = emptyInclude;
    this.loadingInclude = loadingInclude;
    this.recyclerView = recyclerView;
    this.timeLatestBgView = timeLatestBgView;
    this.timeLatestView = timeLatestView;
    this.timeLineView = timeLineView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChanceDisplayWallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChanceDisplayWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so the parent only supplies layout
    // params; addView attaches the root, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_chance_display_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChanceDisplayWallBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before the lookup, so a break leaves id naming the first missing
    // view; for example, if only time_line_view is absent, the first five lookups succeed and the
    // message names time_line_view.
    missingId: {
      id = R.id.empty_include;
      TextView emptyInclude = ViewBindings.findChildViewById(rootView, id);
      if (emptyInclude == null) {
        break missingId;
      }

      id = R.id.loading_include;
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // The include's root is first found as a plain View by the include's ID, then passed to
      // IncludeLoading80000000Binding.bind; anything that call throws passes straight out of this
      // bind.
      IncludeLoading80000000Binding binding_loadingInclude = IncludeLoading80000000Binding.bind(loadingInclude);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.time_latest_bg_view;
      View timeLatestBgView = ViewBindings.findChildViewById(rootView, id);
      if (timeLatestBgView == null) {
        break missingId;
      }

      id = R.id.time_latest_view;
      View timeLatestView = ViewBindings.findChildViewById(rootView, id);
      if (timeLatestView == null) {
        break missingId;
      }

      id = R.id.time_line_view;
      View timeLineView = ViewBindings.findChildViewById(rootView, id);
      if (timeLineView == null) {
        break missingId;
      }

      id = R.id.time_textView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException.
      return new FragmentChanceDisplayWallBinding((ConstraintLayout) rootView, emptyInclude,
          binding_loadingInclude, recyclerView, timeLatestBgView, timeLatestView, timeLineView,
          timeTextView);
    }
    // The numeric ID is turned into its package:type/entry resource name so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
