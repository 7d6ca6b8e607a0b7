/*
 * Binds the custom-group forum layout, a ConstraintLayout with a TabLayout, a ViewPager2 and a
 * NestedScrollableHost. inflate builds the tree from the layout resource and then binds it. bind
 * finds each of the three views by id in a fixed order and returns a binding only when all are
 * present. Otherwise it throws with the full resource name of the first id not found.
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
import com.privovio.superdaytraderk.stuff.viewpager.NestedScrollableHost;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCustomGroupForumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout customgroupForumTabLayout;

  @NonNull
  public final ViewPager2 customgroupForumViewPager2;

  /**
   * Typed as NestedScrollableHost, a class from this app's viewpager package. The lookup in bind
   * fails with a ClassCastException if the view with this id has another class.
   */
  @NonNull
  public final NestedScrollableHost nestedScrollableHost2;

  private FragmentCustomGroupForumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout customgroupForumTabLayout,
      @NonNull ViewPager2 customgroupForumViewPager2,
      @NonNull NestedScrollableHost nestedScrollableHost2) {
    this.rootView = rootView;
    this.customgroupForumTabLayout = customgroupForumTabLayout;
    this.customgroupForumViewPager2 = customgroupForumViewPager2;
    this.nestedScrollableHost2 = nestedScrollableHost2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomGroupForumBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomGroupForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent to layout params only, and the addView below does the attaching
    // when attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_custom_group_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomGroupForumBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of that view for the error message.
    int id;
    missingId: {
      // The ids are used exactly as declared in the layout, mixed case included, and are looked up
      // in this order. For example, if the pager and the host are both missing, the break happens
      // at customgroup_forum_viewPager2 and only that id is reported.
      id = R.id.customgroup_forum_TabLayout;
      TabLayout customgroupForumTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (customgroupForumTabLayout == null) {
        break missingId;
      }

      id = R.id.customgroup_forum_viewPager2;
      ViewPager2 customgroupForumViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (customgroupForumViewPager2 == null) {
        break missingId;
      }

      id = R.id.nestedScrollableHost2;
      NestedScrollableHost nestedScrollableHost2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollableHost2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and any other root type throws a
      // ClassCastException here.
      return new FragmentCustomGroupForumBinding((ConstraintLayout) rootView,
          customgroupForumTabLayout, customgroupForumViewPager2, nestedScrollableHost2);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package-qualified
    // name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
