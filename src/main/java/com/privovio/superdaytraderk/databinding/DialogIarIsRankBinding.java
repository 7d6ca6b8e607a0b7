/*
 * Holds typed references to a dialog layout with a title, a message and positive and negative
 * buttons under a ConstraintLayout root. Both inflate overloads end in bind, which can also be
 * called on an existing view; it resolves the four children once and throws if one is absent, so
 * no field of a returned instance is null.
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

public final class DialogIarIsRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final MaterialButton negativeMaterialBtn;

  @NonNull
  public final MaterialButton positiveMaterialBtn;

  @NonNull
  public final TextView titleTextView;

  private DialogIarIsRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageTextView, @NonNull MaterialButton negativeMaterialBtn,
      @NonNull MaterialButton positiveMaterialBtn, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.negativeMaterialBtn = negativeMaterialBtn;
    this.positiveMaterialBtn = positiveMaterialBtn;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIarIsRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIarIsRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the root instead of the parent while keeping
    // the parent's layout params; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_iar_is_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIarIsRankBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set ahead of each lookup, a break leaves it naming the first view not found,
    // checked message, negative, positive, title in turn.
    missingId: {
      id = R.id.message_textView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.negative_materialBtn;
      MaterialButton negativeMaterialBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeMaterialBtn == null) {
        break missingId;
      }

      id = R.id.positive_materialBtn;
      MaterialButton positiveMaterialBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveMaterialBtn == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new DialogIarIsRankBinding((ConstraintLayout) rootView, messageTextView,
          negativeMaterialBtn, positiveMaterialBtn, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
