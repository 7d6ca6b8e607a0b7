/*
 * Binds the fragment_edit_custom_group_stock_list layout. Its typed fields cover an add-stock
 * button and its container, a ConstraintLayout, ImageView, TextView and retry Button named for an
 * error response, and a TabLayout with a ViewPager. Both inflate overloads end in bind, which
 * finds the eight views under the root in a fixed order and constructs the binding only when every
 * lookup succeeds. Callers therefore get either a binding whose public fields are all non-null or
 * a NullPointerException naming the first missing view.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.privovio.integration.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentEditCustomGroupStockListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addStockButton;

  @NonNull
  public final ConstraintLayout addStockButtonContainerConstraintLayout;

  @NonNull
  public final ConstraintLayout apiErrorResponseConstrainLayout;

  @NonNull
  public final ImageView apiErrorResponseImageView;

  @NonNull
  public final TextView editErrorResponseMessageTextView;

  @NonNull
  public final TabLayout editStockListTabLayout;

  @NonNull
  public final ViewPager editStockListViewPager;

  @NonNull
  public final Button errorRetryButton;

  /**
   * The constructor is private, and bind is its only caller. bind passes views it has already
   * checked for null, in the same order as the fields.
   */
  private FragmentEditCustomGroupStockListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addStockButton,
      @NonNull ConstraintLayout addStockButtonContainerConstraintLayout,
      @NonNull ConstraintLayout apiErrorResponseConstrainLayout,
      @NonNull ImageView apiErrorResponseImageView,
      @NonNull TextView editErrorResponseMessageTextView,
      @NonNull TabLayout editStockListTabLayout, @NonNull ViewPager editStockListViewPager,
      @NonNull Button errorRetryButton) {
    this.rootView = rootView;
    this.addStockButton = addStockButton;
    this.addStockButtonContainerConstraintLayout = addStockButtonContainerConstraintLayout;
    this.apiErrorResponseConstrainLayout = apiErrorResponseConstrainLayout;
    this.apiErrorResponseImageView = apiErrorResponseImageView;
    this.editErrorResponseMessageTextView = editErrorResponseMessageTextView;
    this.editStockListTabLayout = editStockListTabLayout;
    this.editStockListViewPager = editStockListViewPager;
    this.errorRetryButton = errorRetryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCustomGroupStockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCustomGroupStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the call returns this layout's root. When parent is given,
    // it only supplies layout params unless attachToParent triggers the addView below, which then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_edit_custom_group_stock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCustomGroupStockListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup overwrites id before searching, so breaking out leaves id equal to the first
    // absent view's id in this order. For example, if the ViewPager is missing, the first six
    // lookups succeed, id becomes R.id.edit_stockList_viewPager, errorRetryButton is never
    // searched, and the exception names the ViewPager.
    missingId: {
      id = R.id.add_stock_button;
      Button addStockButton = ViewBindings.findChildViewById(rootView, id);
      if (addStockButton == null) {
        break missingId;
      }

      id = R.id.add_stock_button_container_constraintLayout;
      ConstraintLayout addStockButtonContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (addStockButtonContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.api_error_response_constrainLayout;
      ConstraintLayout apiErrorResponseConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (apiErrorResponseConstrainLayout == null) {
        break missingId;
      }

      id = R.id.api_error_response_imageView;
      ImageView apiErrorResponseImageView = ViewBindings.findChildViewById(rootView, id);
      if (apiErrorResponseImageView == null) {
        break missingId;
      }

      id = R.id.edit_error_response_message_textView;
      TextView editErrorResponseMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (editErrorResponseMessageTextView == null) {
        break missingId;
      }

      id = R.id.edit_stockList_tabLayout;
      TabLayout editStockListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (editStockListTabLayout == null) {
        break missingId;
      }

      id = R.id.edit_stockList_viewPager;
      ViewPager editStockListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (editStockListViewPager == null) {
        break missingId;
      }

      id = R.id.error_retry_button;
      Button errorRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight views are found, so a wrong root
      // type fails here with ClassCastException rather than in a lookup.
      return new FragmentEditCustomGroupStockListBinding((ConstraintLayout) rootView, addStockButton,
          addStockButtonContainerConstraintLayout, apiErrorResponseConstrainLayout,
          apiErrorResponseImageView, editErrorResponseMessageTextView, editStockListTabLayout,
          editStockListViewPager, errorRetryButton);
    }
    // The failed id's resource name is appended to a fixed prefix, so the message points to the
    // exact view missing from the inflated layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
