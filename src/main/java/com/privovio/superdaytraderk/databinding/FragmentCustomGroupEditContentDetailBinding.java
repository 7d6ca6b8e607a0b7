/*
 * Binds the content-detail layout for editing custom groups. Under a ConstraintLayout root it
 * holds an empty-state TextView, an included loading layout and a DayTradeKRecyclerView. inflate
 * builds the tree from the layout resource and passes it to bind. bind finds the views by id in
 * order and wraps the included layout's root in its own IncludeLoadingTransparentBinding, so that
 * field is a nested binding rather than a view. If any required id is absent, bind throws, naming
 * the first one missing.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;
import com.privovio.superdaytraderk.stuff.recyclerview.DayTradeKRecyclerView;

public final class FragmentCustomGroupEditContentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyTextView;

  /**
   * This field holds a nested binding for the included layout. Callers reach the loading views
   * through this object, not as direct fields of this class.
   */
  @NonNull
  public final IncludeLoadingTransparentBinding loadingInclude;

  @NonNull
  public final DayTradeKRecyclerView recyclerView;

  private FragmentCustomGroupEditContentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyTextView, @NonNull IncludeLoadingTransparentBinding loadingInclude,
      @NonNull DayTradeKRecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
    this.loadingInclude = loadingInclude;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomGroupEditContentDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Gives a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomGroupEditContentDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that parent affects only layout params, and addView below
    // attaches the root when asked. parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_custom_group_edit_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomGroupEditContentDetailBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of that view for the error message.
    int id;
    missingId: {
      id = R.id.empty_textView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      // The include is found by the id set on the include tag, and that view is the root of the
      // included layout.
      id = R.id.loading_include;
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // The nested bind runs before the recycler lookup. So if recyclerView is missing, this
      // nested binding has already been built and is then discarded when the break jumps to the
      // throw.
      IncludeLoadingTransparentBinding binding_loadingInclude = IncludeLoadingTransparentBinding.bind(loadingInclude);

      id = R.id.recyclerView;
      // The declared type DayTradeKRecyclerView sets the cast from the generic lookup. A view with
      // this id of any other class throws a ClassCastException here, not the missing-view
      // exception.
      DayTradeKRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here.
      return new FragmentCustomGroupEditContentDetailBinding((ConstraintLayout) rootView,
          emptyTextView, binding_loadingInclude, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
