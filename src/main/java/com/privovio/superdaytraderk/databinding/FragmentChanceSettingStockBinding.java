/*
 * Binds the stock settings fragment layout: two Material TabLayout selectors and three
 * SwitchCompat toggles, each beside a TextView label. bind finds the ten children in a fixed
 * order, each one a tab or switch followed by its label. The first missing ID aborts with a
 * NullPointerException that names it. Otherwise the private constructor stores every reference as
 * a final field. The inflate overloads inflate the layout and then defer to bind.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentChanceSettingStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This class adds no tabs to either TabLayout; it only holds references to them.
   */
  @NonNull
  public final TabLayout axisBoundTabLayout;

  @NonNull
  public final TextView axisBoundTextView;

  @NonNull
  public final TabLayout axisDisplayTabLayout;

  @NonNull
  public final TextView axisDisplayTextView;

  @NonNull
  public final SwitchCompat cdpSwitchCompat;

  @NonNull
  public final TextView cdpTextView;

  @NonNull
  public final SwitchCompat originalKSwitchCompat;

  @NonNull
  public final TextView originalKTextView;

  @NonNull
  public final SwitchCompat priceAvgSwitchCompat;

  @NonNull
  public final TextView priceAvgTextView;

  /**
   * Private, so the only way to construct is through bind, and by then all ten views have been
   * found.
   */
  private FragmentChanceSettingStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout axisBoundTabLayout, @NonNull TextView axisBoundTextView,
      @NonNull TabLayout axisDisplayTabLayout, @NonNull TextView axisDisplayTextView,
      @NonNull SwitchCompat cdpSwitchCompat, @NonNull TextView cdpTextView,
      @NonNull SwitchCompat originalKSwitchCompat, @NonNull TextView originalKTextView,
      @NonNull SwitchCompat priceAvgSwitchCompat, @NonNull TextView priceAvgTextView) {
    this.rootView = rootView;
    this.axisBoundTabLayout = axisBoundTabLayout;
    this.axisBoundTextView = axisBoundTextView;
    this.axisDisplayTabLayout = axisDisplayTabLayout;
    this.axisDisplayTextView = axisDisplayTextView;
    this.cdpSwitchCompat = cdpSwitchCompat;
    this.cdpTextView = cdpTextView;
    this.originalKSwitchCompat = originalKSwitchCompat;
    this.originalKTextView = originalKTextView;
    this.priceAvgSwitchCompat = priceAvgSwitchCompat;
    this.priceAvgTextView = priceAvgTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChanceSettingStockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChanceSettingStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only provides layout params and addView
    // attaches; a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.fragment_chance_setting_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChanceSettingStockBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so after a break it identifies the missing view for the error
    // message.
    int id;
    missingId: {
      id = R.id.axis_bound_tabLayout;
      // findChildViewById is generic, so a view with this ID but another type fails at this
      // assignment with ClassCastException, not a null result.
      TabLayout axisBoundTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (axisBoundTabLayout == null) {
        break missingId;
      }

      id = R.id.axis_bound_textView;
      TextView axisBoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (axisBoundTextView == null) {
        break missingId;
      }

      id = R.id.axis_display_tabLayout;
      TabLayout axisDisplayTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (axisDisplayTabLayout == null) {
        break missingId;
      }

      id = R.id.axis_display_textView;
      TextView axisDisplayTextView = ViewBindings.findChildViewById(rootView, id);
      if (axisDisplayTextView == null) {
        break missingId;
      }

      id = R.id.cdp_switchCompat;
      SwitchCompat cdpSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (cdpSwitchCompat == null) {
        break missingId;
      }

      id = R.id.cdp_textView;
      TextView cdpTextView = ViewBindings.findChildViewById(rootView, id);
      if (cdpTextView == null) {
        break missingId;
      }

      // The lookups run in the order the fields are declared, so with both cdp views and
      // original_k_switchCompat missing, the error names cdp_switchCompat.
      id = R.id.original_k_switchCompat;
      SwitchCompat originalKSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (originalKSwitchCompat == null) {
        break missingId;
      }

      id = R.id.original_k_textView;
      TextView originalKTextView = ViewBindings.findChildViewById(rootView, id);
      if (originalKTextView == null) {
        break missingId;
      }

      id = R.id.price_avg_switchCompat;
      SwitchCompat priceAvgSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (priceAvgSwitchCompat == null) {
        break missingId;
      }

      id = R.id.price_avg_textView;
      TextView priceAvgTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceAvgTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new FragmentChanceSettingStockBinding((ConstraintLayout) rootView, axisBoundTabLayout,
          axisBoundTextView, axisDisplayTabLayout, axisDisplayTextView, cdpSwitchCompat, cdpTextView,
          originalKSwitchCompat, originalKTextView, priceAvgSwitchCompat, priceAvgTextView);
    }
    // getResourceName gives the package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
