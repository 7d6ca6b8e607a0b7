/*
 * Binds the fragment_verify_community_white_list layout, whose root ConstraintLayout contains four
 * text views, one edit text and one nested ConstraintLayout. inflate creates the tree and hands it
 * to bind. bind finds each of the six children by id in a fixed order and returns a binding only
 * if all six are present. Otherwise it throws and names the first id it could not find.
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

public final class FragmentVerifyCommunityWhiteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cellphoneTitleTextView;

  @NonNull
  public final ConstraintLayout inputPhoneConstraintLayout;

  @NonNull
  public final AppCompatTextView nextStepTextView;

  @NonNull
  public final AppCompatTextView phoneNumberTextView;

  @NonNull
  public final AppCompatTextView resendVerifyCodeTextView;

  @NonNull
  public final AppCompatEditText verifyInputEditText;

  private FragmentVerifyCommunityWhiteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cellphoneTitleTextView,
      @NonNull ConstraintLayout inputPhoneConstraintLayout,
      @NonNull AppCompatTextView nextStepTextView, @NonNull AppCompatTextView phoneNumberTextView,
      @NonNull AppCompatTextView resendVerifyCodeTextView,
      @NonNull AppCompatEditText verifyInputEditText) {
    this.rootView = rootView;
    this.cellphoneTitleTextView = cellphoneTitleTextView;
    this.inputPhoneConstraintLayout = inputPhoneConstraintLayout;
    this.nextStepTextView = nextStepTextView;
    this.phoneNumberTextView = phoneNumberTextView;
    this.resendVerifyCodeTextView = resendVerifyCodeTextView;
    this.verifyInputEditText = verifyInputEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyCommunityWhiteListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyCommunityWhiteListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attaching is left to the check below. A null parent
    // with attachToParent set to true would fail at addView.
    View root = inflater.inflate(R.layout.fragment_verify_community_white_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyCommunityWhiteListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is updated before every lookup, so when a break exits the block it names the view that
    // was missing. For example, if the title, the nested layout and next_step_textView are found
    // but phone_number_textView is not, id holds R.id.phone_number_textView and the remaining
    // lookup is skipped.
    missingId: {
      id = R.id.cellphone_title_textView;
      AppCompatTextView cellphoneTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneTitleTextView == null) {
        break missingId;
      }

      id = R.id.input_phone_constraintLayout;
      // This nested ConstraintLayout is a child found by id and is a different view from the root
      // ConstraintLayout held in rootView.
      ConstraintLayout inputPhoneConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneConstraintLayout == null) {
        break missingId;
      }

      id = R.id.next_step_textView;
      AppCompatTextView nextStepTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextStepTextView == null) {
        break missingId;
      }

      id = R.id.phone_number_textView;
      AppCompatTextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.resend_verify_code_textView;
      AppCompatTextView resendVerifyCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (resendVerifyCodeTextView == null) {
        break missingId;
      }

      id = R.id.verify_input_editText;
      AppCompatEditText verifyInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (verifyInputEditText == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A root of any other type throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentVerifyCommunityWhiteListBinding((ConstraintLayout) rootView,
          cellphoneTitleTextView, inputPhoneConstraintLayout, nextStepTextView, phoneNumberTextView,
          resendVerifyCodeTextView, verifyInputEditText);
    }
    // getResourceName converts the numeric id into its package:type/entry name, so the message
    // identifies the missing view by its layout id rather than by a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
