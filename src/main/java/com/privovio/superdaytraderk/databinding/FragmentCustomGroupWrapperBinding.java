/*
 * Gives typed, final access to the four required views of the fragment_custom_group_wrapper
 * layout: two hint views, a TabLayout and a ViewPager2. The inflate overloads inflate the layout
 * and pass its root to bind, which looks up each view and builds the object only if all are found.
 * If one is missing, bind throws a NullPointerException naming the first absent id. The root must
 * be a ConstraintLayout.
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

public final class FragmentCustomGroupWrapperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View endScrollHintView;

  @NonNull
  public final View startScrollHintView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed fields such as this one throw ClassCastException in bind if their id belongs to a view
   * of another class; the two View-typed hint fields cannot fail that way.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentCustomGroupWrapperBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static FragmentCustomGroupWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentCustomGroupWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that fit the parent
    // without adding it; attaching happens afterwards, only if requested.
    View root = inflater.inflate(R.layout.fragment_custom_group_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomGroupWrapperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out to the throw with id still naming that view; the only other way
    // out of the block is the return.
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

      // The cast fails with ClassCastException if bind is given a root that is not a
      // ConstraintLayout.
      return new FragmentCustomGroupWrapperBinding((ConstraintLayout) rootView, endScrollHintView,
          startScrollHintView, tabLayout, viewPager2);
    }
    // Example: "Missing required view with ID: com.privovio.superdaytraderk:id/viewPager2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
