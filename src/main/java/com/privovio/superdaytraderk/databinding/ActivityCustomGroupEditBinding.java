/*
 * Binds the custom-group edit layout. inflate builds R.layout.activity_custom_group_edit, and bind
 * resolves a TabLayout, a ViewPager2 and an included title bar. The include's root is wrapped in
 * its own IncludeTitleBarBinding, so callers reach the title bar's views through titleInclude.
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

public final class ActivityCustomGroupEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is a nested binding rather than a raw view; its own fields come from the included layout.
   */
  @NonNull
  public final IncludeTitleBarBinding titleInclude;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityCustomGroupEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull IncludeTitleBarBinding titleInclude,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleInclude = titleInclude;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below when requested, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_custom_group_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomGroupEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // The checks run in the order tabLayout, title_include, viewPager2, and only the first absent
    // view is reported, because id is reassigned before each lookup.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_include;
      View titleInclude = ViewBindings.findChildViewById(rootView, id);
      if (titleInclude == null) {
        break missingId;
      }
      // The nested bind runs its own checks on the included view. It can throw for a view missing
      // inside the title bar before viewPager2 is ever looked up.
      IncludeTitleBarBinding binding_titleInclude = IncludeTitleBarBinding.bind(titleInclude);

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityCustomGroupEditBinding((ConstraintLayout) rootView, tabLayout,
          binding_titleInclude, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
