/*
 * Wraps a layout whose single bound view is its own FrameLayout root, exposed both through getRoot
 * and as tabContentContainerFrameLayout. bind makes no child lookups, so it can fail only on a
 * null or non-FrameLayout root.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.superdaytraderk.R;

public final class FragmentTabContentWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tabContentContainerFrameLayout;

  private FragmentTabContentWrapperBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tabContentContainerFrameLayout) {
    this.rootView = rootView;
    this.tabContentContainerFrameLayout = tabContentContainerFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabContentWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabContentWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_content_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabContentWrapperBinding bind(@NonNull View rootView) {
    // With no ID lookups that could fail, this null check is the only explicit error path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so both fields hold the same object.
    FrameLayout tabContentContainerFrameLayout = (FrameLayout) rootView;

    return new FragmentTabContentWrapperBinding((FrameLayout) rootView,
        tabContentContainerFrameLayout);
  }
}
