/*
 * Wraps the two-option dialog layout and keeps direct references to its title, message and two
 * MaterialButtons, so callers need no view lookups. Either inflate overload inflates the layout
 * and passes its root to bind. bind finds each required child by ID, throws if one is absent, and
 * otherwise calls the private constructor. bind can also be called on its own with a root that is
 * already inflated. Every reference is final, so an instance always points at the one view tree it
 * was bound to.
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

public final class DialogTwoOptionBinding implements ViewBinding {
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
   * Private, so bind is the only way to get an instance, and each field is non-null once it
   * exists.
   */
  private DialogTwoOptionBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogTwoOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the addView
    // below does the attaching; passing attachToParent true with a null parent fails at that
    // addView call.
    View root = inflater.inflate(R.layout.dialog_two_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoOptionBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it names the view that was not found.
    int id;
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogTwoOptionBinding((ConstraintLayout) rootView, cancelMaterialBtn,
          confirmMaterialBtn, messageTextView, titleTextView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
