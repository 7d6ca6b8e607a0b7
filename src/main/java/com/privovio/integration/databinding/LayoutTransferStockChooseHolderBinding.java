/*
 * Wraps one chooser row layout, exposing a switch, two text views and two guidelines as typed
 * fields. inflate builds the row and hands it to bind, which checks the five children in
 * declaration order. If all five exist, bind builds the binding around the ConstraintLayout root.
 * If any is absent, bind throws an exception that names the first missing ID. Holders that need
 * the row keep this object and read its fields instead of searching the tree each time.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class LayoutTransferStockChooseHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch chooseCheckSwitch;

  @NonNull
  public final Guideline chooseCheckedStartGuideline;

  @NonNull
  public final TextView customgroupNameTextView;

  @NonNull
  public final Guideline fromCustomGroupEndGuideline;

  @NonNull
  public final TextView infoTextView;

  private LayoutTransferStockChooseHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch chooseCheckSwitch, @NonNull Guideline chooseCheckedStartGuideline,
      @NonNull TextView customgroupNameTextView, @NonNull Guideline fromCustomGroupEndGuideline,
      @NonNull TextView infoTextView) {
    this.rootView = rootView;
    this.chooseCheckSwitch = chooseCheckSwitch;
    this.chooseCheckedStartGuideline = chooseCheckedStartGuideline;
    this.customgroupNameTextView = customgroupNameTextView;
    this.fromCustomGroupEndGuideline = fromCustomGroupEndGuideline;
    this.infoTextView = infoTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransferStockChooseHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransferStockChooseHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done separately, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_transfer_stock_choose_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransferStockChooseHolderBinding bind(@NonNull View rootView) {
    int id;
    // Only the first absent view is reported, because each break leaves the labelled block at
    // once. If both text views were missing, the check for customgroup_name_textView fails first,
    // and the message names it while info_textView goes unmentioned.
    missingId: {
      id = R.id.choose_check_switch;
      Switch chooseCheckSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chooseCheckSwitch == null) {
        break missingId;
      }

      id = R.id.choose_checked_start_guideline;
      Guideline chooseCheckedStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (chooseCheckedStartGuideline == null) {
        break missingId;
      }

      id = R.id.customgroup_name_textView;
      TextView customgroupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (customgroupNameTextView == null) {
        break missingId;
      }

      id = R.id.from_custom_group_end_guideline;
      Guideline fromCustomGroupEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fromCustomGroupEndGuideline == null) {
        break missingId;
      }

      id = R.id.info_textView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      // The root is cast only after all five children have been found. A root of another type
      // therefore fails with ClassCastException only when the children are all present.
      return new LayoutTransferStockChooseHolderBinding((ConstraintLayout) rootView,
          chooseCheckSwitch, chooseCheckedStartGuideline, customgroupNameTextView,
          fromCustomGroupEndGuideline, infoTextView);
    }
    // getResourceName turns the integer ID held in id into its package-qualified resource name,
    // which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
