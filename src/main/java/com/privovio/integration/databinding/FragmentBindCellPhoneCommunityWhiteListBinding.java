/*
 * Binds the fragment_bind_cell_phone_community_white_list layout: a root ConstraintLayout holding
 * a title text view, a nested ConstraintLayout, an edit text, next-step and region-number text
 * views, and a plain View. Inflation always goes through bind, which finds the six views in a
 * fixed order. It constructs the binding only after every view is found, so all public fields are
 * non-null on any instance callers receive. A missing view aborts the whole bind with an exception
 * naming it.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class FragmentBindCellPhoneCommunityWhiteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView inputMobilePhoneNumberTitleTextView;

  @NonNull
  public final ConstraintLayout inputPhoneConstraintLayout;

  @NonNull
  public final AppCompatEditText mobilePhoneInputEditText;

  @NonNull
  public final AppCompatTextView nextStepTextView;

  @NonNull
  public final AppCompatTextView regionNumberTextView;

  @NonNull
  public final View splitView;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument for null.
   */
  private FragmentBindCellPhoneCommunityWhiteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView inputMobilePhoneNumberTitleTextView,
      @NonNull ConstraintLayout inputPhoneConstraintLayout,
      @NonNull AppCompatEditText mobilePhoneInputEditText,
      @NonNull AppCompatTextView nextStepTextView,
      @NonNull AppCompatTextView regionNumberTextView, @NonNull View splitView) {
    this.rootView = rootView;
    this.inputMobilePhoneNumberTitleTextView = inputMobilePhoneNumberTitleTextView;
    this.inputPhoneConstraintLayout = inputPhoneConstraintLayout;
    this.mobilePhoneInputEditText = mobilePhoneInputEditText;
    this.nextStepTextView = nextStepTextView;
    this.regionNumberTextView = regionNumberTextView;
    this.splitView = splitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindCellPhoneCommunityWhiteListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindCellPhoneCommunityWhiteListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which is what bind
    // expects. Until the optional addView below, parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_bind_cell_phone_community_white_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindCellPhoneCommunityWhiteListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id and then breaks out on null. The first absent view, in the
    // order written here, therefore decides the message, and later views are not searched. For
    // example, if region_number_textView is absent, the four earlier lookups succeed, id ends as
    // R.id.region_number_textView, and the exception names that resource.
    missingId: {
      id = R.id.input_mobile_phone_number_title_textView;
      AppCompatTextView inputMobilePhoneNumberTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputMobilePhoneNumberTitleTextView == null) {
        break missingId;
      }

      id = R.id.input_phone_constraintLayout;
      ConstraintLayout inputPhoneConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneConstraintLayout == null) {
        break missingId;
      }

      id = R.id.mobile_phone_input_editText;
      AppCompatEditText mobilePhoneInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneInputEditText == null) {
        break missingId;
      }

      id = R.id.next_step_textView;
      AppCompatTextView nextStepTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextStepTextView == null) {
        break missingId;
      }

      id = R.id.region_number_textView;
      AppCompatTextView regionNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (regionNumberTextView == null) {
        break missingId;
      }

      id = R.id.split_view;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentBindCellPhoneCommunityWhiteListBinding((ConstraintLayout) rootView,
          inputMobilePhoneNumberTitleTextView, inputPhoneConstraintLayout, mobilePhoneInputEditText,
          nextStepTextView, regionNumberTextView, splitView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
