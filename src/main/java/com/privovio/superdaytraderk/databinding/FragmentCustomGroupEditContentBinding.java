/*
 * Binds the layout for editing custom-group content: an add MaterialButton, start and end
 * scroll-hint views, a TabLayout and a ViewPager2, all under a ConstraintLayout root. Inflating
 * builds the tree from the layout resource and then calls bind. bind resolves the five views by id
 * in a fixed sequence and builds the binding only when every one is found. If any is missing, it
 * throws with the resource name of the first absent id.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCustomGroupEditContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addMaterialBtn;

  /**
   * The scroll-hint views are typed as plain View, so the binding offers only View methods on
   * them, such as visibility changes.
   */
  @NonNull
  public final View endScrollHintView;

  @NonNull
  public final View startScrollHintView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentCustomGroupEditContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addMaterialBtn, @NonNull View endScrollHintView,
      @NonNull View startScrollHintView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.addMaterialBtn = addMaterialBtn;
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
  public static FragmentCustomGroupEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without parent layout params, so any sizing that depends on the
    // container comes from a later addView by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomGroupEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: parent, when given, supplies only layout params, and the root
    // is attached by addView below when requested. With attachToParent true and a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_custom_group_edit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomGroupEditContentBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of that view for the error message.
    int id;
    missingId: {
      // Each lookup sets id before searching, so a break leaves id naming the view that failed.
      // For example, if only start_scroll_hint_view is missing, the first two lookups succeed, the
      // third breaks, and the message names start_scroll_hint_view.
      id = R.id.add_materialBtn;
      MaterialButton addMaterialBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMaterialBtn == null) {
        break missingId;
      }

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

      // The search is limited to views beneath rootView, so the tabLayout and viewPager2 ids,
      // which other layouts here also use, resolve to this layout's own views.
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

      // The cast to ConstraintLayout holds only if the layout root has that type. Otherwise a
      // ClassCastException is thrown here.
      return new FragmentCustomGroupEditContentBinding((ConstraintLayout) rootView, addMaterialBtn,
          endScrollHintView, startScrollHintView, tabLayout, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
