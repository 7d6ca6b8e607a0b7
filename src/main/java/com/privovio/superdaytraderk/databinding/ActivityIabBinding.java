/*
 * Gives typed access to the views of the activity_iab layout, whose root must be a
 * ConstraintLayout. Both inflate overloads inflate that layout and pass its root to bind. bind
 * looks up every required child by id and wraps the two included sections in their own binding
 * classes. It calls the private constructor only after all of this succeeds, so each instance
 * holds twenty-four public references as final, non-null fields. If a lookup fails, bind throws a
 * NullPointerException naming the id that failed and returns no partly filled binding.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.superdaytraderk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityIabBinding implements ViewBinding {
  /**
   * The layout root, kept private and handed out only through getRoot; bind fills it by casting
   * the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView featureTextView;

  /**
   * Typed as plain View, like oneMonthView and oneYearView, so widget-specific methods need a
   * cast.
   */
  @NonNull
  public final View halfYearView;

  @NonNull
  public final Guideline horizonGuideline;

  /**
   * Holds the binding built from the included section's root, not the root view itself, so the
   * include's children are reached through this object.
   */
  @NonNull
  public final IncludeLoading80000000Binding loadingInclude;

  @NonNull
  public final TextView logoTextView;

  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final LinearLayout noAuthLinearLayout;

  @NonNull
  public final View oneMonthView;

  @NonNull
  public final View oneYearView;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final MaterialButton restorePurchaseMaterialBtn;

  @NonNull
  public final TextView sloganTextView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final IncludeTitleBarBinding titleInclude;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ConstraintLayout upgradeConstraintLayout;

  @NonNull
  public final LinearLayout upgradeLinearLayout;

  @NonNull
  public final ConstraintLayout upgradeViaCmConstraintLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final TextView withAuthTextView;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded; parameters follow the fields' alphabetical order.
   */
  private ActivityIabBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Guideline bottomGuideline, @NonNull Guideline endGuideline,
      @NonNull TextView featureTextView, @NonNull View halfYearView,
      @NonNull Guideline horizonGuideline, @NonNull IncludeLoading80000000Binding loadingInclude,
      @NonNull TextView logoTextView, @NonNull Guideline midGuideline,
      @NonNull LinearLayout noAuthLinearLayout, @NonNull View oneMonthView,
      @NonNull View oneYearView, @NonNull ImageView productImageView,
      @NonNull MaterialButton restorePurchaseMaterialBtn, @NonNull TextView sloganTextView,
      @NonNull Guideline startGuideline, @NonNull TabLayout tabLayout,
      @NonNull IncludeTitleBarBinding titleInclude, @NonNull Guideline topGuideline,
      @NonNull ConstraintLayout upgradeConstraintLayout,
      @NonNull LinearLayout upgradeLinearLayout,
      @NonNull ConstraintLayout upgradeViaCmConstraintLayout, @NonNull ViewPager2 viewPager2,
      @NonNull TextView withAuthTextView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomGuideline = bottomGuideline;
    this.endGuideline = endGuideline;
    this.featureTextView = featureTextView;
    this.halfYearView = halfYearView;
    this.horizonGuideline = horizonGuideline;
    this.loadingInclude = loadingInclude;
    this.logoTextView = logoTextView;
    this.midGuideline = midGuideline;
    this.noAuthLinearLayout = noAuthLinearLayout;
    this.oneMonthView = oneMonthView;
    this.oneYearView = oneYearView;
    this.productImageView = productImageView;
    this.restorePurchaseMaterialBtn = restorePurchaseMaterialBtn;
    this.sloganTextView = sloganTextView;
    this.startGuideline = startGuideline;
    this.tabLayout = tabLayout;
    this.titleInclude = titleInclude;
    this.topGuideline = topGuideline;
    this.upgradeConstraintLayout = upgradeConstraintLayout;
    this.upgradeLinearLayout = upgradeLinearLayout;
    this.upgradeViaCmConstraintLayout = upgradeViaCmConstraintLayout;
    this.viewPager2 = viewPager2;
    this.withAuthTextView = withAuthTextView;
  }

  /**
   * Returns the view bind received, already cast there, which is why the ConstraintLayout return
   * type holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so LayoutInflater creates no LayoutParams for the layout's root element
   * and the returned view is not attached anywhere.
   */
  @NonNull
  public static ActivityIabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the layout's own root rather than parent,
    // which is the view bind must receive; a non-null parent still supplies LayoutParams for that
    // root.
    View root = inflater.inflate(R.layout.activity_iab, parent, false);
    // Attaching is done by hand after inflation, so a true flag with a null parent fails here with
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an inflated activity_iab layout; all lookups run before the
   * ConstraintLayout cast at the end.
   */
  @NonNull
  public static ActivityIabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each id assignment precedes its null check, which keeps id definitely assigned for the code
    // after the block whichever break is taken; a new lookup must keep that order. Lookups go in
    // alphabetical order of id name, so with both barrier and viewPager2 absent only barrier is
    // reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.feature_textView;
      TextView featureTextView = ViewBindings.findChildViewById(rootView, id);
      if (featureTextView == null) {
        break missingId;
      }

      id = R.id.half_year_view;
      View halfYearView = ViewBindings.findChildViewById(rootView, id);
      if (halfYearView == null) {
        break missingId;
      }

      id = R.id.horizon_guideline;
      Guideline horizonGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizonGuideline == null) {
        break missingId;
      }

      id = R.id.loading_include;
      // Found as a plain View because only its presence is checked here; the typed binding is
      // built from it on the next step.
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // The nested bind runs at this point, before the remaining lookups, even if a later lookup
      // then breaks out of the block.
      IncludeLoading80000000Binding binding_loadingInclude = IncludeLoading80000000Binding.bind(loadingInclude);

      id = R.id.logo_textView;
      TextView logoTextView = ViewBindings.findChildViewById(rootView, id);
      if (logoTextView == null) {
        break missingId;
      }

      id = R.id.mid_guideline;
      Guideline midGuideline = ViewBindings.findChildViewById(rootView, id);
      if (midGuideline == null) {
        break missingId;
      }

      id = R.id.no_auth_linearLayout;
      LinearLayout noAuthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAuthLinearLayout == null) {
        break missingId;
      }

      id = R.id.one_month_view;
      View oneMonthView = ViewBindings.findChildViewById(rootView, id);
      if (oneMonthView == null) {
        break missingId;
      }

      id = R.id.one_year_view;
      View oneYearView = ViewBindings.findChildViewById(rootView, id);
      if (oneYearView == null) {
        break missingId;
      }

      id = R.id.product_imageView;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.restore_purchase_materialBtn;
      MaterialButton restorePurchaseMaterialBtn = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseMaterialBtn == null) {
        break missingId;
      }

      id = R.id.slogan_textView;
      TextView sloganTextView = ViewBindings.findChildViewById(rootView, id);
      if (sloganTextView == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_include;
      // Same two steps as loading_include: find the include's root, then wrap it with
      // IncludeTitleBarBinding.bind.
      View titleInclude = ViewBindings.findChildViewById(rootView, id);
      if (titleInclude == null) {
        break missingId;
      }
      IncludeTitleBarBinding binding_titleInclude = IncludeTitleBarBinding.bind(titleInclude);

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.upgrade_constraintLayout;
      ConstraintLayout upgradeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_linearLayout;
      LinearLayout upgradeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLinearLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_via_cm_constraintLayout;
      ConstraintLayout upgradeViaCmConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeViaCmConstraintLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.with_auth_textView;
      TextView withAuthTextView = ViewBindings.findChildViewById(rootView, id);
      if (withAuthTextView == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups found a view; the cast throws ClassCastException
      // if rootView is some other kind of view.
      return new ActivityIabBinding((ConstraintLayout) rootView, barrier, bottomGuideline,
          endGuideline, featureTextView, halfYearView, horizonGuideline, binding_loadingInclude,
          logoTextView, midGuideline, noAuthLinearLayout, oneMonthView, oneYearView, productImageView,
          restorePurchaseMaterialBtn, sloganTextView, startGuideline, tabLayout, binding_titleInclude,
          topGuideline, upgradeConstraintLayout, upgradeLinearLayout, upgradeViaCmConstraintLayout,
          viewPager2, withAuthTextView);
    }
    // Only reached through a break, with id holding the failed lookup. getResourceName gives
    // "package:type/entry", for example "com.privovio.superdaytraderk:id/barrier".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException whose message names one layout id points at the broken layout at
    // once, instead of at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
