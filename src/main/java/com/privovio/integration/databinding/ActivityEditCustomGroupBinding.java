/*
 * Inflates or binds the activity_edit_custom_group layout and exposes three of its children: a
 * fragment container frame layout, a Material TabLayout and a toolbar. Callers reach bind either
 * directly with a root view or through the inflate overloads, which delegate to one another and
 * then to bind. bind requires all three views and stops at the first absent one with a
 * NullPointerException that names its resource id. This code only looks views up; it does not add
 * tabs or fragments.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityEditCustomGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The frame layout that the id marks as the fragment container; this code does not place any
   * fragment in it.
   */
  @NonNull
  public final FrameLayout editCustomGroupFragmentContainerFrameLayout;

  /**
   * Declared as the Material TabLayout type; a view with this id of another type would make the
   * typed lookup fail.
   */
  @NonNull
  public final TabLayout editCustomGroupTabLayout;

  @NonNull
  public final Toolbar editCustomGroupToolbar;

  private ActivityEditCustomGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout editCustomGroupFragmentContainerFrameLayout,
      @NonNull TabLayout editCustomGroupTabLayout, @NonNull Toolbar editCustomGroupToolbar) {
    this.rootView = rootView;
    this.editCustomGroupFragmentContainerFrameLayout = editCustomGroupFragmentContainerFrameLayout;
    this.editCustomGroupTabLayout = editCustomGroupTabLayout;
    this.editCustomGroupToolbar = editCustomGroupToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCustomGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCustomGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when requested, is done by the explicit
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_custom_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCustomGroupBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup so that, after a break, it names the view that was not
    // found.
    int id;
    missingId: {
      // Checked first; if the container is absent, the tab layout and toolbar are never searched
      // and the error names only the container id.
      id = R.id.edit_customGroup_fragment_container_frameLayout;
      FrameLayout editCustomGroupFragmentContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editCustomGroupFragmentContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.edit_customGroup_tabLayout;
      TabLayout editCustomGroupTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (editCustomGroupTabLayout == null) {
        break missingId;
      }

      id = R.id.edit_customGroup_toolbar;
      Toolbar editCustomGroupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editCustomGroupToolbar == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The root cast requires a ConstraintLayout root,
      // and another root type throws ClassCastException.
      return new ActivityEditCustomGroupBinding((ConstraintLayout) rootView,
          editCustomGroupFragmentContainerFrameLayout, editCustomGroupTabLayout,
          editCustomGroupToolbar);
    }
    // The thrown message is the fixed prefix plus the full resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
