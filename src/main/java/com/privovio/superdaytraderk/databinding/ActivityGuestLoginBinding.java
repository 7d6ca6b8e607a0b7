/*
 * Binds the guest-login layout, whose FrameLayout root holds one required view: an included
 * loading layout, exposed as an IncludeLoading80000000Binding. inflate builds
 * R.layout.activity_guest_login and hands the root to bind. bind either returns the binding or
 * throws naming the missing ID.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

public final class ActivityGuestLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncludeLoading80000000Binding loadingInclude;

  private ActivityGuestLoginBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeLoading80000000Binding loadingInclude) {
    this.rootView = rootView;
    this.loadingInclude = loadingInclude;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuestLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens below so that bind always
    // receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_guest_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.loading_include;
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // The nested bind checks the loading layout's own views. A failure there surfaces with the
      // included layout's missing ID, not loading_include.
      IncludeLoading80000000Binding binding_loadingInclude = IncludeLoading80000000Binding.bind(loadingInclude);

      // The cast throws ClassCastException if the root given to bind is not a FrameLayout.
      return new ActivityGuestLoginBinding((FrameLayout) rootView, binding_loadingInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
