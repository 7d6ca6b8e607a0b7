/*
 * Binds the official layout that is split into a bull side and a bear side. Each side has its own
 * TabLayout, TextView, plain View and ViewPager2, and the layout also has a Guideline and a holder
 * RecyclerView. inflate builds the tree from the layout resource and hands it to bind. bind
 * resolves all ten views by id, bear side first, then bull side, then the guideline and the
 * recycler. It returns a binding only when every lookup succeeds, and otherwise it throws with the
 * resource name of the first id that was not found.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.superdaytraderk.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentChanceStrategyEditCategoryOfficialPvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout bearTabLayout;

  @NonNull
  public final TextView bearTextView;

  /**
   * This field is typed as plain View, so callers can use only the View methods on it unless they
   * cast it themselves; the same holds for bullView.
   */
  @NonNull
  public final View bearView;

  @NonNull
  public final ViewPager2 bearViewPager2;

  @NonNull
  public final TabLayout bullTabLayout;

  @NonNull
  public final TextView bullTextView;

  @NonNull
  public final View bullView;

  @NonNull
  public final ViewPager2 bullViewPager2;

  /**
   * The Guideline is a ConstraintLayout helper, and bind treats it as a required child, so
   * removing it from the layout makes bind throw even though it shows nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView holderRecyclerView;

  private FragmentChanceStrategyEditCategoryOfficialPvBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout bearTabLayout, @NonNull TextView bearTextView, @NonNull View bearView,
      @NonNull ViewPager2 bearViewPager2, @NonNull TabLayout bullTabLayout,
      @NonNull TextView bullTextView, @NonNull View bullView, @NonNull ViewPager2 bullViewPager2,
      @NonNull Guideline guideline, @NonNull RecyclerView holderRecyclerView) {
    this.rootView = rootView;
    this.bearTabLayout = bearTabLayout;
    this.bearTextView = bearTextView;
    this.bearView = bearView;
    this.bearViewPager2 = bearViewPager2;
    this.bullTabLayout = bullTabLayout;
    this.bullTextView = bullTextView;
    this.bullView = bullView;
    this.bullViewPager2 = bullViewPager2;
    this.guideline = guideline;
    this.holderRecyclerView = holderRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChanceStrategyEditCategoryOfficialPvBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params. Use the three-argument form when the
    // root should be measured against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChanceStrategyEditCategoryOfficialPvBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps parent for layout params only, and the addView
    // below attaches the root when requested. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_chance_strategy_edit_category_official_pv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChanceStrategyEditCategoryOfficialPvBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of that view for the error message.
    int id;
    missingId: {
      // The ten lookups run in a fixed order, and each failure breaks out at once. For example, if
      // bull_textView and holder_recyclerView are both absent, the break happens at bull_textView,
      // the sixth lookup, so the message names only that id and the later lookups never run.
      id = R.id.bear_tabLayout;
      TabLayout bearTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bearTabLayout == null) {
        break missingId;
      }

      id = R.id.bear_textView;
      TextView bearTextView = ViewBindings.findChildViewById(rootView, id);
      if (bearTextView == null) {
        break missingId;
      }

      // findChildViewById returns the matching view as whatever type the local variable declares.
      // A view with this id but of an incompatible class fails with a ClassCastException rather
      // than leading to the missing-view message.
      id = R.id.bear_view;
      View bearView = ViewBindings.findChildViewById(rootView, id);
      if (bearView == null) {
        break missingId;
      }

      id = R.id.bear_viewPager2;
      ViewPager2 bearViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (bearViewPager2 == null) {
        break missingId;
      }

      id = R.id.bull_tabLayout;
      TabLayout bullTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bullTabLayout == null) {
        break missingId;
      }

      id = R.id.bull_textView;
      TextView bullTextView = ViewBindings.findChildViewById(rootView, id);
      if (bullTextView == null) {
        break missingId;
      }

      id = R.id.bull_view;
      View bullView = ViewBindings.findChildViewById(rootView, id);
      if (bullView == null) {
        break missingId;
      }

      id = R.id.bull_viewPager2;
      ViewPager2 bullViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (bullViewPager2 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.holder_recyclerView;
      RecyclerView holderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (holderRecyclerView == null) {
        break missingId;
      }

      // Constructor argument order must match the parameter list exactly. The bear and bull views
      // share types, so swapping two of them would still compile but would wire each field to the
      // other side's view.
      return new FragmentChanceStrategyEditCategoryOfficialPvBinding((ConstraintLayout) rootView,
          bearTabLayout, bearTextView, bearView, bearViewPager2, bullTabLayout, bullTextView,
          bullView, bullViewPager2, guideline, holderRecyclerView);
    }
    // Reached only through a break. At that point id holds the first id that was not found, and
    // getResourceName turns it into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
