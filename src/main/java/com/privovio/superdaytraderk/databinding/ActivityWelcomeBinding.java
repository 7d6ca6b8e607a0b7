/*
 * Holds typed references to the welcome screen's guest-login text, login and register buttons, tab
 * strip and view pager, all under a ConstraintLayout root. Callers either use one of the two
 * inflate overloads, both of which end in bind, or hand an already inflated view to bind directly.
 * bind looks each child up once and throws if any is absent, so a returned instance has every
 * field set and never looks a view up again.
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
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.superdaytraderk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guestLoginTextView;

  @NonNull
  public final MaterialButton loginMaterialBtn;

  @NonNull
  public final MaterialButton registerMaterialBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guestLoginTextView, @NonNull MaterialButton loginMaterialBtn,
      @NonNull MaterialButton registerMaterialBtn, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.guestLoginTextView = guestLoginTextView;
    this.loginMaterialBtn = loginMaterialBtn;
    this.registerMaterialBtn = registerMaterialBtn;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but false for attaching, so the root still takes layout params from the
    // parent while the inflater returns the inflated root rather than the parent; attaching is
    // then done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and the break leaves this block,
    // id still holds the missing view's id; lookups run in this order and only the first absent
    // view is reported.
    missingId: {
      id = R.id.guest_login_textView;
      TextView guestLoginTextView = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginTextView == null) {
        break missingId;
      }

      id = R.id.login_materialBtn;
      MaterialButton loginMaterialBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginMaterialBtn == null) {
        break missingId;
      }

      id = R.id.register_materialBtn;
      MaterialButton registerMaterialBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerMaterialBtn == null) {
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

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, guestLoginTextView,
          loginMaterialBtn, registerMaterialBtn, tabLayout, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
