/*
 * Holds the views of the official custom-group layout, whose root is a ConstraintLayout, and gives
 * callers direct references to its RecyclerView, TabLayout and ViewPager2. Callers either inflate,
 * which builds the view tree from the layout resource and then binds it, or call bind on a tree
 * they already have. bind looks up each view by id in a fixed order and returns a binding only
 * when all three are found. Otherwise it throws, naming the first id it could not find.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.superdaytraderk.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentChanceStrategyEditCategoryOfficialCustomGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentChanceStrategyEditCategoryOfficialCustomGroupBinding(
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentChanceStrategyEditCategoryOfficialCustomGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChanceStrategyEditCategoryOfficialCustomGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the inflater use parent only to build layout params, and the
    // explicit addView below attaches the root once, only when asked. When attachToParent is true,
    // parent must not be null, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_chance_strategy_edit_category_official_custom_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChanceStrategyEditCategoryOfficialCustomGroupBinding bind(
      @NonNull View rootView) {
    // When a view is missing, id holds the id of that view for the error message.
    int id;
    missingId: {
      // The lookups run in this order, so the first absent view decides the message. For example,
      // if tabLayout and viewPager2 are both missing, id is still R.id.tabLayout at the break, and
      // only that name is reported.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and any other root type fails
      // here with a ClassCastException.
      return new FragmentChanceStrategyEditCategoryOfficialCustomGroupBinding((ConstraintLayout) rootView,
          recyclerView, tabLayout, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
