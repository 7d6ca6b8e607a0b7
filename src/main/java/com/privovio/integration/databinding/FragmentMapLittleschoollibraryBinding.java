/*
 * Wraps the inflated fragment_map_littleschoollibrary layout and holds typed references to its
 * title text, its list and its toolbar. Callers either inflate the layout through inflate, which
 * passes the new tree to bind, or give an already inflated root straight to bind. bind resolves
 * each child once, so later code reads the fields and does no further lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class FragmentMapLittleschoollibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mapBarTitleTextView;

  @NonNull
  public final RecyclerView mapRecyclerView;

  @NonNull
  public final Toolbar mapToolbar;

  private FragmentMapLittleschoollibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mapBarTitleTextView, @NonNull RecyclerView mapRecyclerView,
      @NonNull Toolbar mapToolbar) {
    this.rootView = rootView;
    this.mapBarTitleTextView = mapBarTitleTextView;
    this.mapRecyclerView = mapRecyclerView;
    this.mapToolbar = mapToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapLittleschoollibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapLittleschoollibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent without
    // attaching the view, and the attach step follows below. The parent must therefore be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map_littleschoollibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapLittleschoollibraryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. For
    // example, if the title and the list are found but the toolbar is absent, id equals
    // R.id.map_toolbar and the exception message names that entry.
    missingId: {
      id = R.id.map_barTitle_textView;
      TextView mapBarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mapBarTitleTextView == null) {
        break missingId;
      }

      id = R.id.map_recyclerView;
      RecyclerView mapRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mapRecyclerView == null) {
        break missingId;
      }

      id = R.id.map_toolbar;
      Toolbar mapToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mapToolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new FragmentMapLittleschoollibraryBinding((ConstraintLayout) rootView,
          mapBarTitleTextView, mapRecyclerView, mapToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
