/*
 * Binds one authorization-verification item: a checkbox and three text views inside a
 * ConstraintLayout root. inflate builds the tree from chat_layout_authorization_verify_item and
 * passes it to bind, which resolves each child by id in a fixed order and stops at the first one
 * missing. Callers read the public fields directly; each is set once in the private constructor
 * and is non-null by construction.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class ChatLayoutAuthorizationVerifyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView authorizationRequestTextView;

  @NonNull
  public final TextView requestInfoTextView;

  @NonNull
  public final TextView usernameTextView;

  private ChatLayoutAuthorizationVerifyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreeCheckBox, @NonNull TextView authorizationRequestTextView,
      @NonNull TextView requestInfoTextView, @NonNull TextView usernameTextView) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.authorizationRequestTextView = authorizationRequestTextView;
    this.requestInfoTextView = requestInfoTextView;
    this.usernameTextView = usernameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutAuthorizationVerifyItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutAuthorizationVerifyItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the root handed to bind is the item itself; with attachToParent true
    // it is added next, which requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_layout_authorization_verify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutAuthorizationVerifyItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, reported below.
    int id;
    // id holds the lookup in progress, so after a break it names exactly the view that was absent.
    missingId: {
      id = R.id.agree_checkBox;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.authorization_request_textView;
      TextView authorizationRequestTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorizationRequestTextView == null) {
        break missingId;
      }

      id = R.id.request_info_textView;
      TextView requestInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestInfoTextView == null) {
        break missingId;
      }

      id = R.id.username_textView;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all four children were found.
      return new ChatLayoutAuthorizationVerifyItemBinding((ConstraintLayout) rootView, agreeCheckBox,
          authorizationRequestTextView, requestInfoTextView, usernameTextView);
    }
    // With both the checkbox and the username view missing, the checkbox is checked first, so the
    // message names agree_checkBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
