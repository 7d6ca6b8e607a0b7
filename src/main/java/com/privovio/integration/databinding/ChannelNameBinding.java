/*
 * Inflates or binds the channel_name layout, whose root is itself a TextView, so there are no
 * child views to look up. bind checks only that the root is non-null and then casts it.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.integration.R;

public final class ChannelNameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ChannelNameBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the TextView is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.channel_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelNameBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time; this check throws
    // NullPointerException with the message "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a TextView; any other view type throws ClassCastException.
    return new ChannelNameBinding((TextView) rootView);
  }
}
