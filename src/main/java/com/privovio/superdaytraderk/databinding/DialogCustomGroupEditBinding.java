/*
 * Holds typed references to a dialog layout with title and hint text, an edit field, and cancel
 * and confirm buttons under a ConstraintLayout root. Both inflate overloads funnel into bind,
 * which can also take a view inflated elsewhere; bind resolves each child once and throws on the
 * first one absent, so every field of a returned instance is non-null.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;
import com.google.android.material.button.MaterialButton;

public final class DialogCustomGroupEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelMaterialBtn;

  @NonNull
  public final MaterialButton confirmMaterialBtn;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final TextView titleTextView;

  private DialogCustomGroupEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelMaterialBtn, @NonNull MaterialButton confirmMaterialBtn,
      @NonNull EditText editText, @NonNull TextView hintTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelMaterialBtn = cancelMaterialBtn;
    this.confirmMaterialBtn = confirmMaterialBtn;
    this.editText = editText;
    this.hintTextView = hintTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params
    // while still returning the root itself; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_custom_group_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomGroupEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out on a null lookup leaves id naming the first
    // missing view, checked in the order cancel, confirm, edit field, hint, title.
    missingId: {
      id = R.id.cancel_materialBtn;
      MaterialButton cancelMaterialBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelMaterialBtn == null) {
        break missingId;
      }

      id = R.id.confirm_materialBtn;
      MaterialButton confirmMaterialBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmMaterialBtn == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.hint_textView;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new DialogCustomGroupEditBinding((ConstraintLayout) rootView, cancelMaterialBtn,
          confirmMaterialBtn, editText, hintTextView, titleTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view, for example the hint text, was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
