/*
 * Gives typed access to the views of the pick-stock content layout: a TabLayout, a ViewPager2 and
 * start and end scroll hint views under a ConstraintLayout root. Both inflate overloads end in
 * bind, which also accepts a view tree inflated elsewhere. bind looks up each child by ID and
 * throws on the first one missing, so every field of a built binding is non-null.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.superdaytraderk.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentPickStockContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View endScrollHintView;

  @NonNull
  public final View startScrollHintView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentPickStockContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View endScrollHintView, @NonNull View startScrollHintView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.endScrollHintView = endScrollHintView;
    this.startScrollHintView = startScrollHintView;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickStockContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickStockContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so a given parent only supplies layout params and
    // attaching happens separately below. With a null parent the root gets no layout params from a
    // parent.
    View root = inflater.inflate(R.layout.fragment_pick_stock_content, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The single-argument overload
      // passes null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickStockContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up, so a break leaves id naming the view that was
    // not found. For example, a layout without tabLayout stops at the third step with id set to
    // R.id.tabLayout.
    missingId: {
      id = R.id.end_scroll_hint_view;
      View endScrollHintView = ViewBindings.findChildViewById(rootView, id);
      if (endScrollHintView == null) {
        break missingId;
      }

      id = R.id.start_scroll_hint_view;
      View startScrollHintView = ViewBindings.findChildViewById(rootView, id);
      if (startScrollHintView == null) {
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

      return new FragmentPickStockContentBinding((ConstraintLayout) rootView, endScrollHintView,
          startScrollHintView, tabLayout, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
