/*
 * Binds the custom-group setting layout, whose fourteen required views include three
 * RecyclerViews, a SwitchCompat, a save MaterialButton, a TabLayout and an included loading
 * layout. inflate builds R.layout.activity_custom_group_setting without attaching it and passes
 * the root to bind. bind checks each view by ID in a fixed order and either returns a binding with
 * every field set or throws naming the first missing ID. The root must be a ConstraintLayout, and
 * the loading include is exposed as its own IncludeLoading80000000Binding.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityCustomGroupSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  /**
   * A Barrier is a ConstraintLayout helper that positions itself from other views' edges. It is
   * still looked up like any other required view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RecyclerView bearRecyclerView;

  @NonNull
  public final RecyclerView bullRecyclerView;

  @NonNull
  public final SwitchCompat clearDailySwitchCompat;

  @NonNull
  public final TextView clearDailyTextView;

  @NonNull
  public final TextView clearTextView;

  @NonNull
  public final TextView holderTextView;

  /**
   * Wraps the included loading layout; its child views are reached through this nested binding,
   * not through fields of this class.
   */
  @NonNull
  public final IncludeLoading80000000Binding loadingInclude;

  @NonNull
  public final RecyclerView neutralRecyclerView;

  @NonNull
  public final MaterialButton saveMaterialButton;

  @NonNull
  public final TextView signalTextView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout titleFrameLayout;

  /**
   * The argument order must match the call at the end of bind. Several parameters share the
   * RecyclerView or TextView type, so swapped arguments still compile but would put the wrong view
   * in a field.
   */
  private ActivityCustomGroupSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull Barrier barrier,
      @NonNull RecyclerView bearRecyclerView, @NonNull RecyclerView bullRecyclerView,
      @NonNull SwitchCompat clearDailySwitchCompat, @NonNull TextView clearDailyTextView,
      @NonNull TextView clearTextView, @NonNull TextView holderTextView,
      @NonNull IncludeLoading80000000Binding loadingInclude,
      @NonNull RecyclerView neutralRecyclerView, @NonNull MaterialButton saveMaterialButton,
      @NonNull TextView signalTextView, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout titleFrameLayout) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.barrier = barrier;
    this.bearRecyclerView = bearRecyclerView;
    this.bullRecyclerView = bullRecyclerView;
    this.clearDailySwitchCompat = clearDailySwitchCompat;
    this.clearDailyTextView = clearDailyTextView;
    this.clearTextView = clearTextView;
    this.holderTextView = holderTextView;
    this.loadingInclude = loadingInclude;
    this.neutralRecyclerView = neutralRecyclerView;
    this.saveMaterialButton = saveMaterialButton;
    this.signalTextView = signalTextView;
    this.tabLayout = tabLayout;
    this.titleFrameLayout = titleFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters; attaching is done below so
    // that the inflater returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_custom_group_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomGroupSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // id is overwritten before each lookup, so on a break it names the view that failed. For
    // example, if the first eight views are found but loading_include is absent, id is
    // R.id.loading_include, and neutral_recyclerView and the views after it are never searched.
    missingId: {
      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bear_recyclerView;
      RecyclerView bearRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bearRecyclerView == null) {
        break missingId;
      }

      id = R.id.bull_recyclerView;
      RecyclerView bullRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bullRecyclerView == null) {
        break missingId;
      }

      id = R.id.clear_daily_switchCompat;
      SwitchCompat clearDailySwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (clearDailySwitchCompat == null) {
        break missingId;
      }

      id = R.id.clear_daily_textView;
      TextView clearDailyTextView = ViewBindings.findChildViewById(rootView, id);
      if (clearDailyTextView == null) {
        break missingId;
      }

      id = R.id.clear_textView;
      TextView clearTextView = ViewBindings.findChildViewById(rootView, id);
      if (clearTextView == null) {
        break missingId;
      }

      id = R.id.holder_textView;
      TextView holderTextView = ViewBindings.findChildViewById(rootView, id);
      if (holderTextView == null) {
        break missingId;
      }

      id = R.id.loading_include;
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // This is reached only once the include root exists. The nested bind then checks the loading
      // layout's own views and may throw with one of their IDs instead.
      IncludeLoading80000000Binding binding_loadingInclude = IncludeLoading80000000Binding.bind(loadingInclude);

      id = R.id.neutral_recyclerView;
      RecyclerView neutralRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (neutralRecyclerView == null) {
        break missingId;
      }

      id = R.id.save_materialButton;
      MaterialButton saveMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (saveMaterialButton == null) {
        break missingId;
      }

      id = R.id.signal_textView;
      TextView signalTextView = ViewBindings.findChildViewById(rootView, id);
      if (signalTextView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_frameLayout;
      FrameLayout titleFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleFrameLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout, even though every child was found.
      return new ActivityCustomGroupSettingBinding((ConstraintLayout) rootView, backImageView,
          barrier, bearRecyclerView, bullRecyclerView, clearDailySwitchCompat, clearDailyTextView,
          clearTextView, holderTextView, binding_loadingInclude, neutralRecyclerView,
          saveMaterialButton, signalTextView, tabLayout, titleFrameLayout);
    }
    // getResourceName converts the numeric ID into its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
