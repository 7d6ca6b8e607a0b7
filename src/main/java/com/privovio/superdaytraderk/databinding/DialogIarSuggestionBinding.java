/*
 * Holds typed references to a dialog layout with title and message text plus cancel and confirm
 * buttons under a ConstraintLayout root. Both inflate overloads finish in bind, which can also be
 * applied to a view inflated elsewhere; it finds the four children once and throws on the first
 * missing one, so every returned field is non-null.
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

import com.privovio.superdaytraderk.R;
import com.google.android.material.button.MaterialButton;

public final class DialogIarSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelMaterialBtn;

  @NonNull
  public final MaterialButton confirmMaterialBtn;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private so that only bind, after checking each view, creates instances.
   */
  private DialogIarSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelMaterialBtn, @NonNull MaterialButton confirmMaterialBtn,
      @NonNull TextView messageTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelMaterialBtn = cancelMaterialBtn;
    this.confirmMaterialBtn = confirmMaterialBtn;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIarSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIarSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attaching is left to the code below, so the inflated
    // root, not the parent, comes back; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_iar_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIarSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the break path reads the id of the view that
    // returned null; the order is cancel, confirm, message, title.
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

      id = R.id.message_textView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new DialogIarSuggestionBinding((ConstraintLayout) rootView, cancelMaterialBtn,
          confirmMaterialBtn, messageTextView, titleTextView);
    }
    // The resource name makes the message identify the view, so a missing confirm button names its
    // id in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
